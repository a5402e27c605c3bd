/*
 * A CronWorker subclass whose process step only writes one fixed info line to the log.
 */
package com.fensator.libraries.test.worker;

import com.fensator.libraries.worker.CronWorker;

import org.apache.log4j.Logger;

/**
 * 例子
 */
public class CronWorkerExample extends CronWorker {
	Logger LOGGER = Logger.getLogger(CronWorkerExample.class);

	@Override
	public void process() {
		LOGGER.info("cron worker test");
	}
}
