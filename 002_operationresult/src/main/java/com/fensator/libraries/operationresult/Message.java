package com.fensator.libraries.operationresult;

/**
 * One message of an operation result: a code and a content.
 */
public class Message {

	private Integer code;
	private String content;

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		// With %d a null code prints as "null", so toString never throws on an unset code.
		return String.format("[%d] %s", code, content);
	}
}
