/*
 * Sends one email by filling an EmailMessage, running it through the processor and then giving
 * that same object to the mail sender; the first ERROR result stops the chain and is returned as
 * is.
 */
package com.fensator.libraries.services.email.manager;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.operationresult.ResultStatus;
import com.fensator.libraries.operationresult.impl.SuccessOperationResult;
import com.fensator.libraries.services.email.message.EmailMessage;

import java.util.Map;

public class DefaultEmailManager extends AbstractEmailManager {

    @Override
    public OperationResult sendEmailMessage(String receiverName, String receiverEmail, String subject, String contentPlain, String contentHtml) {
        return this.sendEmailMessage(receiverName, receiverEmail, subject, contentPlain, contentHtml, null);
    }

    public OperationResult sendEmailMessage(String receiverName, String receiverEmail, String subject, String contentPlain, String contentHtml, Map<String, String> headers) {

        EmailMessage emailMessage = new EmailMessage();
        emailMessage.setTo(receiverEmail);
        emailMessage.setToName(receiverName);
        emailMessage.setSubject(subject);
        emailMessage.setContentPlain(contentPlain);
        emailMessage.setContentHtml(contentHtml);
        emailMessage.setHeaders(headers);

        // The value the processor returns is ignored and the original object is sent, so
        // processors must change the message in place, as the template processor does with the
        // HTML body.
        OperationResult operationResult = this.emailProcessor.process(emailMessage);
        if (operationResult.getStatus() == ResultStatus.ERROR) {
            return operationResult;
        }

        operationResult = this.mailSender.sendEmailMessage(emailMessage);
        if (operationResult.getStatus() == ResultStatus.ERROR) {
            return operationResult;
        }

        // A fresh success result is returned, so values set by the processor or the sender are not
        // passed back to the caller.
        return new SuccessOperationResult();
    }
}
