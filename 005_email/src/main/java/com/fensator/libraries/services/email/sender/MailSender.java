/*
 * Contract for delivering an already processed EmailMessage; implementations get their settings
 * from the ConfigService set beforehand.
 */
package com.fensator.libraries.services.email.sender;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.services.configuration.domain.ConfigService;
import com.fensator.libraries.services.email.message.EmailMessage;

public interface MailSender {

    public void setConfigService(ConfigService configService);

    public OperationResult sendEmailMessage(EmailMessage emailMessage);
}
