/*
 * Data access for stored emails, keyed by Integer, with a lookup of the emails still pending.
 */
package com.fensator.libraries.services.email.dao;

import com.fensator.libraries.dao.Dao;
import com.fensator.libraries.services.email.entity.EmailEntity;

import java.util.List;

public interface EmailDao extends Dao<EmailEntity, Integer> {

    public List<EmailEntity> getPendingEmails();
}
