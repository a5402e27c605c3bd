/*
 * A result fixed at ERROR, assigned after the parent constructor has run.
 */
package com.fensator.libraries.operationresult.impl;

import com.fensator.libraries.operationresult.ResultStatus;

public class ErrorOperationResult extends AbstractOperationResult {

	public ErrorOperationResult() {
		super();
		this.status = ResultStatus.ERROR;		
	}
	
}
