/*
 * Base for reader/writers, sharing the result key that carries the parameters they read.
 */
package com.fensator.libraries.services.configuration.readerwriter;

public abstract class AbstractConfigReaderWriter implements ConfigReaderWriter {

	public final static String READ_CONFIGURATION__PARAMETERS = "READ_CONFIGURATION__PARAMETERS";
}
