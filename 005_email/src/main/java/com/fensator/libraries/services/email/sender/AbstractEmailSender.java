/*
 * Base for mail senders that keeps the ConfigService from which a subclass reads its connection
 * settings.
 */
package com.fensator.libraries.services.email.sender;

import com.fensator.libraries.services.configuration.domain.ConfigService;

public abstract class AbstractEmailSender implements MailSender {

    protected ConfigService configService;

    @Override
    public void setConfigService(ConfigService configService) {
        this.configService = configService;
    }

}
