/*
 * JPA implementation of EmailDao built on the shared Hibernate base DAO, which is given the mapped
 * HibernateEmailEntity class.
 */
package com.fensator.libraries.services.email.dao;

import com.fensator.libraries.dao.impl.HibernateAbstractDao;
import com.fensator.libraries.services.email.entity.EmailEntity;
import com.fensator.libraries.services.email.entity.HibernateEmailEntity;

import java.util.List;

import javax.persistence.TypedQuery;

public class HibernateEmailDao extends HibernateAbstractDao<EmailEntity, Integer> implements EmailDao {

    public HibernateEmailDao() {
        super(HibernateEmailEntity.class);
    }

    @Override
    public List<EmailEntity> getPendingEmails() {
        // The query names the entity "emails" set on HibernateEmailEntity and matches the stored
        // status text 'pending'; when nothing matches, the result is an empty list.
        TypedQuery<EmailEntity> query = this.entityManager.createQuery("SELECT e FROM emails AS e WHERE e.status = 'pending'", EmailEntity.class);
        return query.getResultList();
    }
}
