/*
 * Sends queued SMS messages in batches. checkConditions refills an in-memory queue from the SMS
 * service only when the queue is empty, then reports whether there is work to do. process then
 * sends each queued message through the manager and records its sent or error status through the
 * service. The queue is the state the two methods share, and it starts empty, so checkConditions
 * must run before process can send anything. Both collaborators are assigned only through the
 * setters.
 */
package com.fensator.libraries.workers.smssender;

import com.fensator.libraries.operationresult.Message;
import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.operationresult.ResultStatus;
import com.fensator.libraries.services.sms.domain.SmsService;
import com.fensator.libraries.services.sms.entity.SmsMessageEntity;
import com.fensator.libraries.services.sms.entity.SmsMessageStatus;
import com.fensator.libraries.services.sms.manager.SmsManager;
import com.fensator.libraries.worker.AbstractWorker;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class SmsSenderWorker extends AbstractWorker {
    Logger LOGGER = Logger.getLogger(SmsSenderWorker.class);
    private SmsManager smsManager;
    private SmsService smsService;
    /**
     * Batch filled by checkConditions and drained by process; it is refilled only once it is
     * empty.
     */
    private ArrayList<SmsMessageEntity> pendingSmsMessages = new ArrayList<>();

    public void process() {
        for (SmsMessageEntity smsMessage : pendingSmsMessages) {
            //wyślij sms
            OperationResult sendSmsOperationResult = smsManager.sendSmsMessage(smsMessage.getPhoneNumber(), smsMessage.getContent());

            // Any unsuccessful send marks the message as error. Only when isError is also true
            // does the worker shut down; other failures move on to the next message.
            if (!sendSmsOperationResult.isSuccess()) {
                for (Message message : sendSmsOperationResult.getMessages()) {
                    LOGGER.error(message.toString());
                }

                //uaktualnij status na ERROR w przypadku wystąpienia błędu
                OperationResult updateStatusOperationResult = smsService.updateSmsMessageStatus(smsMessage.getId(), SmsMessageStatus.error);
                if (!updateStatusOperationResult.isSuccess()) {
                    for (Message message : updateStatusOperationResult.getMessages())
                        LOGGER.error(message.toString());
                }

                //jeśli błąd jest krytyczny nie pozwalaj wykonać metody process więcej niż jeden raz
                if(sendSmsOperationResult.isError()){
                    close();
                    LOGGER.error("Wy\u0139\u201a\u00c4\u2026czenie workera SmsSenderWorker z powodu powa\u0139\u013dnego b\u0139\u201a\u00c4\u2122du");
                    // Returning here skips the clear below, so the whole batch stays queued,
                    // including messages already handled.
                    return;
                }
            } else {
                //uaktualnij status jesli wysylka sie powiodla
                OperationResult updateStatusOperationResult = smsService.updateSmsMessageStatus(smsMessage.getId(), SmsMessageStatus.sent);
                if (!updateStatusOperationResult.isSuccess())
                    for (Message message : updateStatusOperationResult.getMessages())
                        LOGGER.error(message.toString());
                else
                    LOGGER.info(String.format("Sms id=%d sent",smsMessage.getId()));
            }
        }

        // Emptying the queue makes the next checkConditions call fetch fresh pending messages.
        pendingSmsMessages.clear();
    }

    public boolean checkConditions() {
        if (pendingSmsMessages.isEmpty()) {
            //jeśli nie ma żadnego sms w kolejce pobierz ponownie kolejke
            OperationResult operationResult = smsService.getPendingSmsMessages();
            // Only an ERROR status stops the refill; any other status goes on to read the returned
            // list.
            if (operationResult.getStatus() == ResultStatus.ERROR) {
                for (Message message : operationResult.getMessages())
                    LOGGER.error(message.toString());

                return false;
            }

            List<SmsMessageEntity> smsMessages = (List<SmsMessageEntity>) operationResult.getValue(SmsService.GET_PENDING_SMS__SMS);
            pendingSmsMessages.addAll(smsMessages);
        }

        LOGGER.info("Queue sms length: "+pendingSmsMessages.size());
        // With zero pending messages this returns false, so process is not needed.
        return !pendingSmsMessages.isEmpty();
    }

    @Override
    public String toString() {
        return SmsSenderWorker.class.getSimpleName();
    }


    public void setSmsManager(SmsManager smsManager) {
        this.smsManager = smsManager;
    }

    public void setSmsService(SmsService smsService) {
        this.smsService = smsService;
    }
}
