/*
 * Contract for objects with a settable and readable generic primary key.
 */
package com.fensator.libraries.entities;

public interface Entity<TPrimaryKey>
{
    void setId(TPrimaryKey id);
    TPrimaryKey getId();
    Boolean isNew();
}
