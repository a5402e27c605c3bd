/*
 * Plain holder for one outgoing email: recipient address and display name, subject, separate
 * plain-text and HTML bodies, and extra headers. Each setter stores the value as given, with no
 * checks.
 */
package com.fensator.libraries.services.email.message;

import java.util.Map;

/**
 * One email on its way from the manager through the processor to the sender.
 */
public class EmailMessage {

    /**
     * Recipient address; toName is the display name that goes with it.
     */
    private String to;

    private String toName;

    private String subject;

    private String contentPlain;

    private String contentHtml;

    /**
     * Extra headers; null when there are none.
     */
    private Map<String, String> headers;

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContentPlain() {
        return contentPlain;
    }

    public void setContentPlain(String contentPlain) {
        this.contentPlain = contentPlain;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
