/*
 * Loads a Spring context from the classpath file spring-config.xml, takes the PortalWorker bean
 * out of it and runs that worker.
 */
package com.fensator.libraries.test;

import com.fensator.libraries.portalworker.PortalWorker;

import java.sql.SQLException;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Tester
 */
public class Application {
	public static void main(String[] args) throws ClassNotFoundException, SQLException {
		ApplicationContext applicationContext = new ClassPathXmlApplicationContext("spring-config.xml");
		// Lookup by type needs exactly one PortalWorker bean defined in the context.
		PortalWorker portalWorker = applicationContext.getBean(PortalWorker.class);
		portalWorker.run();
	}
}
