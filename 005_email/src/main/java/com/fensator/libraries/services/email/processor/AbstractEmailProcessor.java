/*
 * Base for processors that keeps the injected ConfigService and defines the result key for the
 * processed message.
 */
package com.fensator.libraries.services.email.processor;

import com.fensator.libraries.services.configuration.domain.ConfigService;

public abstract class AbstractEmailProcessor implements EmailProcessor {

    public static final String PROCESS__MAIL_MESSAGE = "PROCESS__MAIL_MESSAGE";

    protected ConfigService configService;

    @Override
    public void setConfigService(ConfigService configService) {
        this.configService = configService;
    }

}
