/*
 * Email service that reads and updates stored emails through an injected EmailDao and wraps each
 * outcome in an OperationResult; setEmailDao must be called before either service method.
 */
package com.fensator.libraries.services.email.domain;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.operationresult.impl.SuccessOperationResult;
import com.fensator.libraries.services.email.dao.EmailDao;
import com.fensator.libraries.services.email.entity.EmailEntity;
import com.fensator.libraries.services.email.entity.enums.EmailStatus;

import java.util.List;

public class DefaultEmailService implements EmailService {

    private EmailDao emailDao;

    @Override
    public OperationResult getPendingEmails() {
        List<EmailEntity> emails = this.emailDao.getPendingEmails();
        OperationResult operationResult = new SuccessOperationResult();
        // Callers read the list back with this same key; an empty list still yields a success
        // result.
        operationResult.setValue(EmailService.GET_PENDING_EMAILS__EMAILS, emails);
        return operationResult;
    }

    @Override
    public OperationResult updateEmailStatus(Integer emailId, String status) {
        EmailEntity email = this.emailDao.findByPk(emailId);
        // The status string must equal an EmailStatus constant name exactly, such as "sent"; any
        // other value makes valueOf throw IllegalArgumentException before anything is saved.
        email.setStatus(EmailStatus.valueOf(status));
        this.emailDao.update(email);
        return new SuccessOperationResult();
    }

    public void setEmailDao(EmailDao emailDao) {
        this.emailDao = emailDao;
    }
}
