/*
 * Loads and stores configuration through a ConfigDao, which has to be set before use. Reading
 * copies every entity into a new name-to-value map. Writing looks up each map entry by name, then
 * inserts a new entity or updates the existing one. Spring's @Transactional on the class runs each
 * public method in a transaction when the bean is called through a Spring proxy.
 */
package com.fensator.libraries.services.configuration.readerwriter;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.operationresult.impl.SuccessOperationResult;
import com.fensator.libraries.services.configuration.dao.ConfigDao;
import com.fensator.libraries.services.configuration.entity.ConfigEntity;
import com.fensator.libraries.services.configuration.entity.HibernateConfigEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Transactional;

@Transactional
public class DatabaseConfigReaderWriter extends AbstractConfigReaderWriter {
	
	protected ConfigDao configDao;
	
	@Override
	public OperationResult readConfiguration() {
		Map<String, String> parameters = new HashMap<String, String>();
		List<ConfigEntity> configurations = configDao.getList();
		for(ConfigEntity configuration : configurations) {
			// If two rows share a name, the one later in list order overwrites the earlier one in
			// the map.
			parameters.put(configuration.getName(), configuration.getValue());
		}
		
		OperationResult operationResult = new SuccessOperationResult();
		operationResult.setValue(AbstractConfigReaderWriter.READ_CONFIGURATION__PARAMETERS, parameters);
		return operationResult;		
	}

	@Override
	public OperationResult writeConfiguration(Map<String, String> parameters) {
		// Entries are only added or updated; database rows whose names are not in the map stay
		// untouched.
		for(Map.Entry<String, String> parameter : parameters.entrySet()) {
			ConfigEntity configuration = configDao.getConfigByName(parameter.getKey());
			if(configuration == null) {
				configuration = new HibernateConfigEntity();
				configuration.setName(parameter.getKey());
				configuration.setValue(parameter.getValue());
				configDao.save(configuration);
			} else {
				configuration.setValue(parameter.getValue());
				configDao.update(configuration);
			}
		}
		
		return new SuccessOperationResult();
	}

	public void setConfigDao(ConfigDao configDao) {
		this.configDao = configDao;
	}

}
