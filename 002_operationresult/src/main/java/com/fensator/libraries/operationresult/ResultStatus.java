/*
 * The three outcomes an OperationResult can carry, each with its own subclass.
 */
package com.fensator.libraries.operationresult;

public enum ResultStatus {
	SUCCESS,
	WARNING,
	ERROR
}
