/*
 * Storage-independent view of one email record: recipient address and name, subject, delivery
 * status, and plain and HTML bodies, with an Integer key from Entity.
 */
package com.fensator.libraries.services.email.entity;

import com.fensator.libraries.entities.Entity;
import com.fensator.libraries.services.email.entity.enums.EmailStatus;

import java.io.Serializable;

public interface EmailEntity extends Entity<Integer>, Serializable {

    public String getAddress();

    public void setAddress(String address);

    public String getName();

    public void setName(String name);

    public String getSubject();

    public void setSubject(String subject);

    /**
     * The status is one of the EmailStatus values, pending or sent.
     */
    public EmailStatus getStatus();

    public void setStatus(EmailStatus status);

    public String getContentPlain();

    public void setContentPlain(String contentPlain);

    public String getContentHtml();

    public void setContentHtml(String contentHtml);
}
