package com.fensator.libraries.workers.emailsender;

import com.fensator.libraries.operationresult.Message;
import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.operationresult.ResultStatus;
import com.fensator.libraries.services.email.domain.EmailService;
import com.fensator.libraries.services.email.entity.EmailEntity;
import com.fensator.libraries.services.email.manager.EmailManager;
import com.fensator.libraries.worker.AbstractWorker;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class EmailSenderWorker extends AbstractWorker {

    Logger LOGGER = Logger.getLogger(EmailSenderWorker.class);

    private ArrayList<EmailEntity> queue;

    private EmailManager emailManager;

    private EmailService emailService;

    /**
     * The queue starts empty, so the first checkConditions call loads pending emails.
     */
    public EmailSenderWorker() {
        this.queue = new ArrayList<>();
    }

    @Override
    public void process() {

        // Send every email in queue
        for (EmailEntity email : this.queue) {

            // On an error return below, every entry stays queued, including ones already sent
            // earlier in this pass; the next checkConditions call drops them.
            OperationResult operationResult = emailManager.sendEmailMessage(
                    email.getName(),
                    email.getAddress(),
                    email.getSubject(),
                    email.getContentPlain(),
                    email.getContentHtml());

            // Check if it return error
            if (operationResult.getStatus() == ResultStatus.ERROR) {
                for (Message message : operationResult.getMessages()) {
                    LOGGER.error(message.getContent());
                }

                // Do not continue when it return error
                return;
            }

            // Update email status
            operationResult = this.emailService.updateEmailStatus(email.getId(), "sent");
            if (operationResult.getStatus() == ResultStatus.ERROR) {
                for (Message message : operationResult.getMessages()) {
                    LOGGER.error(message.getContent());
                }

                // Do not continue when it return error
                return;
            }
            LOGGER.info(String.format("Email id=%d sent", email.getId()));
        }
        // Clear email queue
        this.queue.clear();
    }

    @Override
    public boolean checkConditions() {
        // If queue empty then check in database
        if (this.queue.isEmpty()) {
            // Load all pending emails
            OperationResult operationResult = this.emailService.getPendingEmails();
            if (operationResult.getStatus() == ResultStatus.ERROR) {
                for (Message message : operationResult.getMessages()) {
                    LOGGER.error(message.getContent());
                }

                // False indicate pendingEmails is not loaded successfully
                return false;
            }
            // The pending list is read from the result under this key and appended to the empty
            // queue.
            List<EmailEntity> emails = (List<EmailEntity>) operationResult.getValue(EmailService.GET_PENDING_EMAILS__EMAILS);
            this.queue.addAll(emails);
        } else {
            // Emails left from a pass that stopped on an error are dropped, and the run loop waits
            // for the next wake; the emails still pending are loaded again then, so none already
            // marked sent goes out twice and a failing one is not retried without a pause.
            this.queue.clear();
            return false;
        }
        LOGGER.info("Queue email length: " + this.queue.size());
        // False means there is nothing to send, or that loading failed.
        return !this.queue.isEmpty();
    }

    @Override
    public String toString() {
        return EmailSenderWorker.class.getSimpleName();
    }

    /**
     * Must be set before process runs, since sending calls it without a null check.
     */
    public void setEmailManager(EmailManager emailManager) {
        this.emailManager = emailManager;
    }

    /**
     * Must be set before checkConditions or process runs, since both call it.
     */
    public void setEmailService(EmailService emailService) {
        this.emailService = emailService;
    }
}
