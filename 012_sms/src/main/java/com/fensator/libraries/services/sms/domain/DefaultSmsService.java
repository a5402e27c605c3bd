/*
 * Serves SMS messages through an SmsDao: pending messages are fetched and returned in a success
 * result, and a status change loads one message by id, sets its status and writes it back.
 * setSmsDao must be called first, as both methods use that field.
 */
package com.fensator.libraries.services.sms.domain;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.operationresult.impl.SuccessOperationResult;
import com.fensator.libraries.services.sms.dao.SmsDao;
import com.fensator.libraries.services.sms.entity.SmsMessageEntity;
import com.fensator.libraries.services.sms.entity.SmsMessageStatus;

public class DefaultSmsService implements SmsService {

    private SmsDao smsDao;

    @Override
    public OperationResult getPendingSmsMessages() {
        OperationResult operationResult = new SuccessOperationResult();
        // Callers read the list back with this same key.
        operationResult.setValue(SmsService.GET_PENDING_SMS__SMS, this.smsDao.getPendingSmsMessages());
        return operationResult;
    }

    @Override
    public OperationResult updateSmsMessageStatus(Integer smsMessageId, SmsMessageStatus status) {
        SmsMessageEntity smsMessage = this.smsDao.findByPk(smsMessageId);
        smsMessage.setStatus(status);
        this.smsDao.update(smsMessage);
        return new SuccessOperationResult();
    }

    public void setSmsDao(SmsDao smsDao) {
        this.smsDao = smsDao;
    }
}
