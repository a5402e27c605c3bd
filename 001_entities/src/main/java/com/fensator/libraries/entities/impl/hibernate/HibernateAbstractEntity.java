package com.fensator.libraries.entities.impl.hibernate;

import com.fensator.libraries.entities.Entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * Base of the JPA entities: holds the id, which the database generates (an identity column), so a
 * row inserted with plain SQL gets one too.
 */
@MappedSuperclass
public abstract class HibernateAbstractEntity<TPrimaryKey> implements Entity<TPrimaryKey> {

    /**
     * The database assigns the id on insert, so it stays null until the entity is stored.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    protected TPrimaryKey id;

    @Override
    public void setId(TPrimaryKey id) {
        this.id = id;
    }

    @Override
    public TPrimaryKey getId() {
        return id;
    }

    /**
     * True while the entity has not been stored yet.
     */
    @Override
    public Boolean isNew() {
        // The id is the only marker of being stored, so an id set by hand makes a new entity look
        // stored.
        return id == null;
    }
}
