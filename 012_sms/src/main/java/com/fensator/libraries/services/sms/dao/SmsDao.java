/*
 * Dao for SMS messages keyed by Integer, adding a query by pending status to the generic
 * operations.
 */
package com.fensator.libraries.services.sms.dao;

import com.fensator.libraries.dao.Dao;
import com.fensator.libraries.services.sms.entity.SmsMessageEntity;

import java.util.List;

public interface SmsDao extends Dao<SmsMessageEntity, Integer> {

    /**
     * SMS messages still in pending status.
     */
    public List<SmsMessageEntity> getPendingSmsMessages();
}
