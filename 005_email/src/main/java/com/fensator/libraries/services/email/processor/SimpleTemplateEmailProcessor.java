/*
 * Wraps a message's HTML body in a template file read from disk by putting the body in place of a
 * content tag. A read failure becomes an ERROR result with code -1 and the exception's message.
 */
package com.fensator.libraries.services.email.processor;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.operationresult.impl.ErrorOperationResult;
import com.fensator.libraries.operationresult.impl.SuccessOperationResult;
import com.fensator.libraries.services.email.message.EmailMessage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SimpleTemplateEmailProcessor extends AbstractEmailProcessor {

    /**
     * Relative paths resolve against the working directory; the file is reread on every call, so
     * edits apply from the next message on.
     */
    private String templatePath;

    /**
     * The tag is matched literally, not as a pattern, and can be changed through setContentTag.
     */
    private String contentTag = "[[content]]";

    @Override
    public OperationResult process(EmailMessage emailMessage) {

        File templateFile = new File(this.templatePath);

        try {

            // The bytes are decoded with the platform default charset.
            String template = new String(Files.readAllBytes(Paths.get(templateFile.getAbsolutePath())));
            // Only the HTML body is templated; the plain text, and a message without an HTML body,
            // stay as given. Example: template "<b>[[content]]</b>" and body "Hi" give "<b>Hi</b>".
            if (emailMessage.getContentHtml() != null) {
                // Every occurrence of the tag is replaced, so a tag used twice repeats the body,
                // and a template without the tag discards the body and sends the template alone.
                emailMessage.setContentHtml(template.replace(this.contentTag, emailMessage.getContentHtml()));
            }

        } catch (IOException e) {

            OperationResult operationResult = new ErrorOperationResult();
            operationResult.addMessage(-1, e.getLocalizedMessage());
            return operationResult;
        }

        OperationResult operationResult = new SuccessOperationResult();
        operationResult.setValue(AbstractEmailProcessor.PROCESS__MAIL_MESSAGE, emailMessage);
        return operationResult;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }
}
