/*
 * Decides when a subclass's process runs by a cron schedule: init works out the first due time,
 * and checkConditions, called by the inherited run loop each time it wakes, reports true once that
 * time has passed and moves it on to the next cron match. Conditions are checked only when the
 * loop wakes, so the lock must be notified for a due time to be seen.
 */
package com.fensator.libraries.worker;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.springframework.scheduling.support.CronTrigger;
import org.springframework.scheduling.support.SimpleTriggerContext;

public abstract class CronWorker extends AbstractWorker {
	Logger LOGGER = Logger.getLogger(CronWorker.class);

	/**
	 * Six fields with seconds first: second 0 of every tenth minute, so a check at 12:03:20 gives
	 * 12:10:00 as the next time.
	 */
	protected String cronExpression = "0 */10 * * * *"; // default schedule
	protected boolean executeAtStart = false;			// execute at start, then wait for next execution time

	protected CronTrigger cronTrigger;
	protected SimpleTriggerContext cronTriggerContext;
	protected DateTime nextExecutionTime = null;

	@Override
	public void init() {
		super.init();
		
		this.cronTrigger = new CronTrigger(cronExpression);
		this.cronTriggerContext = new SimpleTriggerContext();
		
		DateTime now = DateTime.now();
		if (executeAtStart) {
			// execute at start, the next execution is calculated on the first check
			nextExecutionTime = now.minus(1);	// already in the past, so the first check executes immediately
		} else {
			nextExecutionTime = new DateTime(this.cronTrigger.nextExecutionTime(this.cronTriggerContext));
			LOGGER.info(this.nextExecutionTime.toString());
		}
	}

	@Override
	public boolean checkConditions() {
		// Rebuilt on each check, so an expression set after init applies to the next time
		// computed.
		cronTrigger = new CronTrigger(cronExpression);
		if (this.nextExecutionTime.isBeforeNow()) {
			nextExecutionTime = new DateTime(this.cronTrigger.nextExecutionTime(this.cronTriggerContext));
			LOGGER.info(String.format("conditions fulfilled, next execution at %s", nextExecutionTime.toString()));
			return true;
		} else {
			LOGGER.info(String.format("conditions not fulfilled, execution at %s", nextExecutionTime.toString()));
			return false;
		}
	}
	
	public void setCronExpression(String cronExpression) {
		this.cronExpression = cronExpression;
	}

	public void setExecuteAtStart(boolean executeAtStart) {
		this.executeAtStart = executeAtStart;
	}
}
