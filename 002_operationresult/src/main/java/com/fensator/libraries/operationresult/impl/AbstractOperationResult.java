/*
 * Holds the state every operation result shares: a status, a code, a map of named values and an
 * ordered list of messages. The success, warning and error checks compare the status with ==
 * against the three ResultStatus constants, so a null status makes all three false. addMessage
 * appends, and getMessages returns the live list, so callers see later additions and can change
 * it.
 */
package com.fensator.libraries.operationresult.impl;

import com.fensator.libraries.operationresult.Message;
import com.fensator.libraries.operationresult.NullMessage;
import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.operationresult.ResultStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Common state of the results; each subclass assigns its own status in its constructor.
 */
public abstract class AbstractOperationResult implements OperationResult {

	protected ResultStatus status;
	protected Integer code;
	/**
	 * Keys are chosen by callers; setValue with an existing key replaces the earlier value, and
	 * getValue returns null for a key never set.
	 */
	protected Map<String, Object> values = new HashMap<String, Object>();
	protected List<Message> messages = new ArrayList<Message>();

	@Override
	public ResultStatus getStatus() {
		return status;
	}

	@Override
	public void setStatus(ResultStatus status) {
		this.status = status;
	}

	@Override
	public Integer getCode() {
		return code;
	}

	@Override
	public void setCode(Integer code) {
		this.code = code;
	}

	@Override
	public Object getValue(String key) {
		return values.get(key);
	}

	@Override
	public void setValue(String key, Object value) {
		values.put(key, value);
	}

	@Override
	public void addMessage(Integer code, String content) {
		Message message = new Message();
		message.setCode(code);
		message.setContent(content);
		messages.add(message);
	}

	@Override
	public List<Message> getMessages() {
		return messages;
	}

	/**
	 * A NullMessage when the result holds no message.
	 */
	@Override
	public Message getFirstMessage() {
		return messages.isEmpty() ? new NullMessage() : messages.get(0);
	}

	@Override
	public boolean isSuccess() {
		return status == ResultStatus.SUCCESS;
	}

	@Override
	public boolean isWarning() {
		return status == ResultStatus.WARNING;
	}

	@Override
	public boolean isError() {
		return status == ResultStatus.ERROR;
	}
}
