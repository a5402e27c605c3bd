/*
 * Contract for an operation's outcome: a status, an integer code, values stored under string keys,
 * and a message list, with a check for each status.
 */
package com.fensator.libraries.operationresult;

import java.util.List;

public interface OperationResult {

	ResultStatus getStatus();
	void setStatus(ResultStatus status);
	
	Integer getCode();
	void setCode(Integer code);

	Object getValue(String key);
	void setValue(String key, Object value);

	void addMessage(Integer code, String content);
	List<Message> getMessages();
	Message getFirstMessage();

	boolean isSuccess();
	boolean isWarning();
	boolean isError();

}
