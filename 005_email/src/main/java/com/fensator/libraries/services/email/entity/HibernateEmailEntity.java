/*
 * JPA mapping of EmailEntity onto the emails table, with one column per property and the Integer
 * key handled by HibernateAbstractEntity. HibernateEmailDao's query uses the entity name "emails"
 * that is set on the class, so changing that name breaks the query.
 */
package com.fensator.libraries.services.email.entity;

import com.fensator.libraries.entities.impl.hibernate.HibernateAbstractEntity;
import com.fensator.libraries.services.email.entity.enums.EmailStatus;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

/**
 * The persistent class for the emails database table.
 * 
 */
@Entity(name = "emails")
@Table(name = "emails")
public class HibernateEmailEntity extends HibernateAbstractEntity<Integer> implements EmailEntity, Serializable {

    /**
     * Each field maps to the column named in its annotation, and no length or nullability limits
     * are declared here.
     */
    @Column(name = "address")
    protected String address;

    @Column(name = "name")
    protected String name;

    @Column(name = "subject")
    protected String subject;

    /**
     * The status is stored as the constant's name, for example "pending", not as its ordinal.
     * Reordering EmailStatus therefore keeps existing rows valid, but renaming a constant does
     * not, and the pending-email query compares against this text.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "status")
    protected EmailStatus status;

    @Column(name = "content_plain")
    protected String contentPlain;

    @Column(name = "content_html")
    protected String contentHtml;

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public EmailStatus getStatus() {
        return status;
    }

    @Override
    public void setStatus(EmailStatus status) {
        this.status = status;
    }

    @Override
    public String getContentPlain() {
        return contentPlain;
    }

    @Override
    public void setContentPlain(String contentPlain) {
        this.contentPlain = contentPlain;
    }

    @Override
    public String getContentHtml() {
        return contentHtml;
    }

    @Override
    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }
}
