package com.fensator.libraries.services.sms.manager;

import com.fensator.libraries.operationresult.OperationResult;

public interface SmsManager {

    /**
     * Sends one text to one number. A warning marks only this message as failed; an error means
     * the gateway can't be used, and SmsSenderWorker closes itself on it.
     */
    public OperationResult sendSmsMessage(String phoneNumber, String content);
}
