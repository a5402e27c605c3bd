/*
 * Contract for sending one email to a single recipient, given a name, an address, a subject and
 * plain and HTML bodies, with configuration injected first.
 */
package com.fensator.libraries.services.email.manager;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.services.configuration.domain.ConfigService;

public interface EmailManager {

    public void setConfigService(ConfigService configService);

    public OperationResult sendEmailMessage(String receiverName, String receiverEmail, String subject, String contentPlain, String contentHtml);
}
