/*
 * Base for email managers that holds the three collaborators a send needs: configuration, a
 * message processor and a mail sender, each injected by setter.
 */
package com.fensator.libraries.services.email.manager;

import com.fensator.libraries.services.configuration.domain.ConfigService;
import com.fensator.libraries.services.email.processor.EmailProcessor;
import com.fensator.libraries.services.email.sender.MailSender;

public abstract class AbstractEmailManager implements EmailManager {

    protected ConfigService configService;

    /**
     * DefaultEmailManager runs this before mailSender, so both must be set before the first send.
     */
    protected EmailProcessor emailProcessor;

    protected MailSender mailSender;

    @Override
    public void setConfigService(ConfigService configService) {
        this.configService = configService;
    }

    public void setEmailProcessor(EmailProcessor emailProcessor) {
        this.emailProcessor = emailProcessor;
    }

    public void setMailSender(MailSender mailSender) {
        this.mailSender = mailSender;
    }

}
