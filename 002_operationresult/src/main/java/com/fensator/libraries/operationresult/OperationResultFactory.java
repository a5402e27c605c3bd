/*
 * Builds OperationResult objects. Each status maps to its own subclass, and the overloads that
 * take a string attach one message with code -1 through the protected helper.
 */
package com.fensator.libraries.operationresult;

import com.fensator.libraries.operationresult.impl.ErrorOperationResult;
import com.fensator.libraries.operationresult.impl.SuccessOperationResult;
import com.fensator.libraries.operationresult.impl.WarningOperationResult;

public class OperationResultFactory {
	
	public static OperationResult createOperationResult(ResultStatus status){
		// Switching on a null status throws NullPointerException. Each of the three constants maps
		// to the subclass whose constructor fixes that status.
		switch (status) {
			case SUCCESS:
				return new SuccessOperationResult();
			case WARNING:
				return new WarningOperationResult();
			case ERROR:
				return new ErrorOperationResult();
			default:
				return null;
		}
	}
	
	/**
	 * Creates the empty result first, then attaches a single message. Being protected, it lets
	 * same-package code and subclasses pass a code other than -1.
	 */
	protected static OperationResult createOperationResult(ResultStatus status, Integer messageCode, String message){
		OperationResult operationResult = createOperationResult(status);
		operationResult.addMessage(messageCode, message);
		return operationResult;
	}	
	
	public static OperationResult createSuccessOperationResult(){
		return createOperationResult(ResultStatus.SUCCESS);
	}
	
	public static OperationResult createSuccessOperationResult (String message){
		return createOperationResult(ResultStatus.SUCCESS, -1, message);	
	}	
	
	public static OperationResult createErrorOperationResult(){
		return createOperationResult(ResultStatus.ERROR);
	}
	
	public static OperationResult createErrorOperationResult(String message){
		return createOperationResult(ResultStatus.ERROR, -1, message);
	}
	
	public static OperationResult createWarningOperationResult(){
		return createOperationResult(ResultStatus.WARNING);
	}
	
	public static OperationResult createWarningOperationResult(String message){
		return createOperationResult(ResultStatus.WARNING, -1, message);
	}
	
}
