/*
 * Maps an SMS message onto the sms_messages table through JPA annotations, keyed by Integer
 * through its base class. Phone number and content are exposed read-only; status is the only field
 * the interface lets callers change, and it is stored as the enum constant's name.
 */
package com.fensator.libraries.services.sms.entity;

import com.fensator.libraries.entities.impl.hibernate.HibernateAbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

/**
 * The persistent class for the sms_messages database table.
 */
@Entity
@Table(name = "sms_messages")
public class HibernateSmsMessageEntity extends HibernateAbstractEntity<Integer> implements SmsMessageEntity {

    @Column(name = "phone_number")
    protected String phoneNumber;

    @Column(name = "content")
    protected String content;

    /**
     * Stored as the constant name ("pending", "sent" or "error").
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "status")
    protected SmsMessageStatus status;

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * Changes only the field; persisting it is left to the DAO update call.
     */
    @Override
    public void setStatus(SmsMessageStatus status) {
        this.status = status;
    }
}
