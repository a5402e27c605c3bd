package com.fensator.libraries.services.sms.domain;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.services.sms.entity.SmsMessageStatus;

public interface SmsService {

    /**
     * Result key under which getPendingSmsMessages stores the pending SMS list.
     */
    public static String GET_PENDING_SMS__SMS = "GET_PENDING_SMS__SMS";

    /**
     * The list is stored in the result under GET_PENDING_SMS__SMS.
     */
    public OperationResult getPendingSmsMessages();

    public OperationResult updateSmsMessageStatus(Integer smsMessageId, SmsMessageStatus status);
}
