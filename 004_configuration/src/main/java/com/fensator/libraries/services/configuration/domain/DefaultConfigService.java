/*
 * Keeps configuration as a name-to-string map that loadConfiguration fills from the injected
 * reader/writer and saveConfiguration hands back to it. Typed getters parse the stored string and
 * typed setters format values into it. Every get, set or save therefore needs a successful load
 * first, because until then the map is null. Booleans are stored as "1" or "0".
 */
package com.fensator.libraries.services.configuration.domain;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.operationresult.ResultStatus;
import com.fensator.libraries.operationresult.impl.SuccessOperationResult;
import com.fensator.libraries.services.configuration.exceptions.ParameterDoesNotExists;
import com.fensator.libraries.services.configuration.readerwriter.AbstractConfigReaderWriter;
import com.fensator.libraries.services.configuration.readerwriter.ConfigReaderWriter;

import java.util.Map;

public class DefaultConfigService implements ConfigService {

	protected ConfigReaderWriter configReaderWriter;
	/**
	 * This is the map object the reader/writer returned, so setters change it in place; with
	 * StaticConfigReaderWriter they also change that writer's own map.
	 */
	private Map<String, String> parameters;
	
	@Override
	public OperationResult loadConfiguration() {		
		OperationResult operationResult = configReaderWriter.readConfiguration();
		// On error the earlier map stays in place and the error result is returned unchanged.
		if(operationResult.getStatus() == ResultStatus.ERROR) {
			return operationResult;
		}
		
		parameters = (Map)operationResult.getValue(AbstractConfigReaderWriter.READ_CONFIGURATION__PARAMETERS);
		return new SuccessOperationResult();
	}
	
	@Override
	public OperationResult saveConfiguration() {
		return configReaderWriter.writeConfiguration(parameters);
	}

	@Override
	public Boolean parameterExists(String name) {
		return parameters.containsKey(name);
	}
	
	@Override
	public String getStringParameter(String name) throws ParameterDoesNotExists {
		if(!this.parameterExists(name)) {
			throw new ParameterDoesNotExists(name);
		}
		return parameters.get(name);
	}

	@Override
	public Integer getIntegerParameter(String name) {
		Integer value = null;
		try {
			value = Integer.parseInt(this.getStringParameter(name));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public Double getDoubleParameter(String name) {
		Double value = null;
		try {
			value = Double.parseDouble(this.getStringParameter(name));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public Boolean getBooleanParameter(String name) {
		Boolean value = null;
		try {
			// Only the exact string "1" gives true, so "true" or "yes" give false.
			value = this.getStringParameter(name).equals("1");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public ConfigService setStringParameter(String name, String value) {
		parameters.put(name, value);
		return this;
	}

	@Override
	public ConfigService setIntegerParameter(String name, Integer value) {
		// The value must not be null, because toString is called on it.
		parameters.put(name, value.toString());
		return this;
	}

	@Override
	public ConfigService setDoubleParameter(String name, Double value) {
		parameters.put(name, value.toString());
		return this;
	}

	@Override
	public ConfigService setBooleanParameter(String name, Boolean value) {
		// Unboxing means a null value cannot be stored; true becomes "1" and false becomes "0",
		// matching getBooleanParameter.
		parameters.put(name, value ? "1" : "0");
		return this;
	}

	@Override
	public void setConfigReaderWriter(ConfigReaderWriter configReaderWriter) {
		this.configReaderWriter = configReaderWriter;
	}


}
