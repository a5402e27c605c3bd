/*
 * Declares the service contract for one Dao, entity and key type; entities must be both Entity and
 * Serializable.
 */
package com.fensator.libraries.service;

import com.fensator.libraries.dao.Dao;
import com.fensator.libraries.entities.Entity;

import java.io.Serializable;
import java.util.List;

public interface Service<TDao extends Dao<TEntity, TPrimaryKey>, TEntity extends Entity & Serializable, TPrimaryKey> {

	List<TEntity> getAll();

	TEntity findById(TPrimaryKey id);

	void update(TEntity entity);

	void save(TEntity entity);

	void delete(TEntity entity);

}
