/*
 * A persisted configuration row with an integer id, holding one name and its string value.
 */
package com.fensator.libraries.services.configuration.entity;

import com.fensator.libraries.entities.Entity;

public interface ConfigEntity extends Entity<Integer> {
	String getName();
	void setName(String name);
	String getValue();
	void setValue(String value);
}
