/*
 * Offers generic get, find, save, update and delete by passing each call straight to the Dao held
 * in a protected field, returning its result unchanged; subclasses only supply their Dao.
 */
package com.fensator.libraries.service;

import com.fensator.libraries.dao.Dao;
import com.fensator.libraries.entities.Entity;

import java.io.Serializable;
import java.util.List;

public abstract class AbstractService<TDao extends Dao<TEntity, TPrimaryKey>, TEntity extends Entity & Serializable, TPrimaryKey>

		implements Service<TDao, TEntity, TPrimaryKey> {

	/**
	 * Each method reads this field at call time, so a subclass that reassigns it redirects every
	 * call.
	 */
	protected TDao dao;

	protected AbstractService(TDao dao) {

		this.dao = dao;

	}

	@Override
	public List<TEntity> getAll() {

		return dao.getList();

	}

	@Override
	public TEntity findById(TPrimaryKey id) {

		return dao.findByPk(id);

	}

	@Override
	public void update(TEntity entity) {

		dao.update(entity);

	}

	@Override
	public void save(TEntity entity) {

		dao.save(entity);

	}

	@Override
	public void delete(TEntity entity) {

		dao.delete(entity);

	}

}
