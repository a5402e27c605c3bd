package com.fensator.libraries.services.sms.entity;

/**
 * The status of an SMS message; lowercase names are what the status column and the DAO query
 * hold.
 */
public enum SmsMessageStatus {
    /**
     * The names are stored as written, so a change of case or spelling stops them from matching
     * stored rows.
     */
    pending,
    sent,
    error;
}
