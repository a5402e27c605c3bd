/*
 * Unchecked error for a configuration name missing from the map.
 */
package com.fensator.libraries.services.configuration.exceptions;

public class ParameterDoesNotExists extends RuntimeException {

	public ParameterDoesNotExists(String key) {
		super("Parameter " + key +" not provided");
	}
}
