/*
 * Contract for a store of named string parameters with typed getters and chainable setters, loaded
 * and saved through a pluggable ConfigReaderWriter that has to be set before loading.
 */
package com.fensator.libraries.services.configuration.domain;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.services.configuration.exceptions.ParameterDoesNotExists;
import com.fensator.libraries.services.configuration.readerwriter.ConfigReaderWriter;

public interface ConfigService {
	Boolean parameterExists(String name);
	
	/**
	 * Declares ParameterDoesNotExists for a name that is not present.
	 */
	String getStringParameter(String name) throws ParameterDoesNotExists;
	Integer getIntegerParameter(String name);
	Double getDoubleParameter(String name);
	Boolean getBooleanParameter(String name);

	/**
	 * Each setter returns the service itself so that calls can be chained.
	 */
	ConfigService setStringParameter(String name, String value);
	ConfigService setIntegerParameter(String name, Integer value);
	ConfigService setDoubleParameter(String name, Double value);
	ConfigService setBooleanParameter(String name, Boolean value);
	
	OperationResult loadConfiguration();
	OperationResult saveConfiguration();
	
	void setConfigReaderWriter(ConfigReaderWriter configReaderWriter);	
}
