/*
 * Serves a fixed in-memory map as configuration and answers every write with an error result.
 */
package com.fensator.libraries.services.configuration.readerwriter;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.operationresult.impl.ErrorOperationResult;
import com.fensator.libraries.operationresult.impl.SuccessOperationResult;

import java.util.HashMap;
import java.util.Map;

public class StaticConfigReaderWriter extends AbstractConfigReaderWriter {

	/**
	 * Returned by reference rather than copied, so the service's setters change this map directly.
	 */
	Map<String, String> configuration = new HashMap<String, String>();
	
	@Override
	public OperationResult readConfiguration() {
		OperationResult operationResult = new SuccessOperationResult();
		operationResult.setValue(AbstractConfigReaderWriter.READ_CONFIGURATION__PARAMETERS, configuration);
		return operationResult;
	}

	@Override
	public OperationResult writeConfiguration(Map<String, String> parameters) {
		// Always an error, so saveConfiguration with this backend never persists anything,
		// although in-memory changes remain.
		return new ErrorOperationResult();
	}

	public void setConfiguration(Map<String, String> configuration) {
		this.configuration = configuration;
	}

}
