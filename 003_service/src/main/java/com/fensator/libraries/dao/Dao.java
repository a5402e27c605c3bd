package com.fensator.libraries.dao;

import java.util.List;

/**
 * Storage of one entity type keyed by TPrimaryKey.
 */
public interface Dao<TEntity, TPrimaryKey> {

	List<TEntity> getList();

	/**
	 * Returns null when no entity has this key.
	 */
	TEntity findByPk(TPrimaryKey pk);

	/**
	 * Stores a new entity; changes to a stored one go through update.
	 */
	void save(TEntity entity);

	void update(TEntity entity);

	void delete(TEntity entity);

}
