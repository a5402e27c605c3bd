/*
 * Step that prepares an EmailMessage before sending and reports either success or an ERROR result
 * that halts the send.
 */
package com.fensator.libraries.services.email.processor;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.services.configuration.domain.ConfigService;
import com.fensator.libraries.services.email.message.EmailMessage;

public interface EmailProcessor {

    public void setConfigService(ConfigService configService);

    public OperationResult process(EmailMessage emailMessage);
}
