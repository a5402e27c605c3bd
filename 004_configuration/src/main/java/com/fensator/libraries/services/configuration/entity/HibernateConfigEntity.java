package com.fensator.libraries.services.configuration.entity;

import com.fensator.libraries.entities.impl.hibernate.HibernateAbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The persistent class for the config table, queried as Config; VALUE is a reserved word in H2, so
 * the value column is named config_value.
 */
@Entity(name = "Config")
@Table(name = "config")
public class HibernateConfigEntity extends HibernateAbstractEntity<Integer> implements ConfigEntity {

	@Column(name = "name")
	protected String name;

	/**
	 * JPQL keeps using the field name value; only SQL sees config_value.
	 */
	@Column(name = "config_value")
	protected String value;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}
}
