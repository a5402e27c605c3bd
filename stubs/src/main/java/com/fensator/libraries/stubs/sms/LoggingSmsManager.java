/*
 * Stand-in for an SMS gateway, which can't be had here: it sends nothing, it logs each number and
 * text that it is given.
 */
package com.fensator.libraries.stubs.sms;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.operationresult.OperationResultFactory;
import com.fensator.libraries.services.sms.manager.SmsManager;

import org.apache.log4j.Logger;

public class LoggingSmsManager implements SmsManager {

    Logger LOGGER = Logger.getLogger(LoggingSmsManager.class);

    /**
     * Success for a message with a phone number; a warning, for that message alone, without one.
     */
    @Override
    public OperationResult sendSmsMessage(String phoneNumber, String content) {
        if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
            return OperationResultFactory.createWarningOperationResult("No phone number");
        }
        LOGGER.info(String.format("SMS to %s: %s", phoneNumber, content));
        // This never yields an error, so SmsSenderWorker never closes on it.
        return OperationResultFactory.createSuccessOperationResult();
    }
}
