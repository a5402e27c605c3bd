/*
 * Looks up configuration rows by name through the JPA entity manager inherited from the base DAO,
 * and passes HibernateConfigEntity.class to that base DAO.
 */
package com.fensator.libraries.services.configuration.dao;

import com.fensator.libraries.dao.impl.HibernateAbstractDao;
import com.fensator.libraries.services.configuration.entity.ConfigEntity;
import com.fensator.libraries.services.configuration.entity.HibernateConfigEntity;

import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;

public class HibernateConfigDao extends HibernateAbstractDao<ConfigEntity, Integer> implements ConfigDao {

	public HibernateConfigDao() {
		super(HibernateConfigEntity.class);
	}
	
	@Override
	public ConfigEntity getConfigByName(String name) {
		TypedQuery<ConfigEntity> query = entityManager.createQuery("SELECT c FROM Config AS c WHERE c.name = :name", ConfigEntity.class);
		query.setParameter("name", name);
		// Capping the result at one row keeps getSingleResult from throwing when several rows
		// share a name, and the first returned row is used.
		query.setMaxResults(1);
		try {
			return query.getSingleResult();
		} catch (NoResultException e) {
            return null;
        }
	}

}
