/*
 * Gives the SMS service read access to a message's number and text, and lets it change status.
 */
package com.fensator.libraries.services.sms.entity;

import com.fensator.libraries.entities.Entity;

/**
 * Persisted SMS message keyed by Integer.
 */
public interface SmsMessageEntity extends Entity<Integer> {

    public String getPhoneNumber();

    public String getContent();

    public void setStatus(SmsMessageStatus status);
}
