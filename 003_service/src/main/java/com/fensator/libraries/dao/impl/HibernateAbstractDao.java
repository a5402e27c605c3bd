/*
 * JPA Dao whose EntityManager is injected by the container; the entity class given by the subclass
 * drives getList's criteria query and findByPk's lookup.
 */
package com.fensator.libraries.dao.impl;

import com.fensator.libraries.dao.Dao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.CriteriaQuery;

import org.springframework.transaction.annotation.Transactional;

/**
 * JPA Dao over the entity class given by the subclass; TEntity may be an interface that the class
 * implements. One transaction per call.
 */
@Transactional
public abstract class HibernateAbstractDao<TEntity, TPrimaryKey> implements Dao<TEntity, TPrimaryKey> {

	@PersistenceContext
	protected EntityManager entityManager;

	protected Class<TEntity> entityClass;

	@SuppressWarnings("unchecked")
	protected HibernateAbstractDao(Class<? extends TEntity> entityClass) {

		// The unchecked cast lets a subclass typed on an interface pass its implementing class;
		// results then come back typed as the interface.
		this.entityClass = (Class<TEntity>) entityClass;

	}

	@Override
	public List<TEntity> getList() {

		CriteriaQuery<TEntity> query = entityManager.getCriteriaBuilder().createQuery(entityClass);
		return entityManager.createQuery(query.select(query.from(entityClass))).getResultList();

	}

	@Override
	public TEntity findByPk(TPrimaryKey pk) {

		return entityManager.find(entityClass, pk);

	}

	@Override
	public void save(TEntity entity) {

		entityManager.persist(entity);

	}

	@Override
	public void update(TEntity entity) {

		entityManager.merge(entity);

	}

	@Override
	public void delete(TEntity entity) {

		// remove accepts only a managed instance, so a detached entity is merged first and the
		// managed copy that merge returns is removed.
		entityManager.remove(entityManager.contains(entity) ? entity : entityManager.merge(entity));

	}

}
