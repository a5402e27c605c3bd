/*
 * Pass-through processor that leaves the message untouched and always reports success.
 */
package com.fensator.libraries.services.email.processor;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.operationresult.impl.SuccessOperationResult;
import com.fensator.libraries.services.email.message.EmailMessage;

public class NullEmailProcessor extends AbstractEmailProcessor {

    @Override
    public OperationResult process(EmailMessage emailMessage) {
        OperationResult operationResult = new SuccessOperationResult();
        // The message is returned under the shared key, so callers read it the same way as from
        // any other processor.
        operationResult.setValue(AbstractEmailProcessor.PROCESS__MAIL_MESSAGE, emailMessage);
        return operationResult;
    }

}
