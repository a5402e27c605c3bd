/*
 * Data access contract for configuration entries with integer ids, adding a lookup by name.
 */
package com.fensator.libraries.services.configuration.dao;

import com.fensator.libraries.dao.Dao;
import com.fensator.libraries.services.configuration.entity.ConfigEntity;

public interface ConfigDao extends Dao<ConfigEntity, Integer> {
	ConfigEntity getConfigByName(String name);
}
