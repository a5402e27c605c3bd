package com.fensator.libraries.services.email.entity.enums;

/**
 * The enumeration status for the emails.
 *
 */
public enum EmailStatus {
    /**
     * Lowercase names are what the status column, DAO query and valueOf expect.
     */
    pending,
    sent;
}
