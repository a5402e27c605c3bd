/*
 * Contract for reading pending emails and changing one email's status, each returning an
 * OperationResult.
 */
package com.fensator.libraries.services.email.domain;

import com.fensator.libraries.operationresult.OperationResult;

public interface EmailService {

    /**
     * Result key under which the pending email list is stored.
     */
    public static String GET_PENDING_EMAILS__EMAILS = "GET_PENDING_MASS_EMAILS_MASS_EMAILS_PARAMETER";

    public OperationResult getPendingEmails();

    public OperationResult updateEmailStatus(Integer emailId, String status);
}
