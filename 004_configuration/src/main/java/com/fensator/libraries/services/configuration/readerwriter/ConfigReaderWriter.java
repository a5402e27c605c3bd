/*
 * Storage backend contract: reading returns parameters inside an OperationResult, and writing
 * persists a name-to-value map.
 */
package com.fensator.libraries.services.configuration.readerwriter;

import com.fensator.libraries.operationresult.OperationResult;

import java.util.Map;

public interface ConfigReaderWriter {

	public OperationResult readConfiguration();
	public OperationResult writeConfiguration(Map<String, String> parameters);

}
