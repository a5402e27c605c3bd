/*
 * SMS Dao on JPA: the generic methods come from the base Dao over HibernateSmsMessageEntity, and
 * the pending query selects rows by status through a bound parameter.
 */
package com.fensator.libraries.services.sms.dao;

import com.fensator.libraries.dao.impl.HibernateAbstractDao;
import com.fensator.libraries.services.sms.entity.HibernateSmsMessageEntity;
import com.fensator.libraries.services.sms.entity.SmsMessageEntity;
import com.fensator.libraries.services.sms.entity.SmsMessageStatus;

import java.util.List;

import javax.persistence.TypedQuery;

public class HibernateSmsDao extends HibernateAbstractDao<SmsMessageEntity, Integer> implements SmsDao {

    public HibernateSmsDao() {
        super(HibernateSmsMessageEntity.class);
    }

    @Override
    public List<SmsMessageEntity> getPendingSmsMessages() {
        // The query refers to the entity as HibernateSmsMessageEntity and returns results typed as
        // the SmsMessageEntity interface.
        TypedQuery<SmsMessageEntity> query = this.entityManager.createQuery("SELECT s FROM HibernateSmsMessageEntity AS s WHERE s.status = :status", SmsMessageEntity.class);
        query.setParameter("status", SmsMessageStatus.pending);
        return query.getResultList();
    }
}
