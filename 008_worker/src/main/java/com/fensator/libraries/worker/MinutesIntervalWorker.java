/*
 * Runs a subclass's process at most once per minutesInterval minutes: checkConditions, called by
 * the inherited run loop when it wakes, compares the last execution time with now and records a
 * new one whenever it reports true.
 */
package com.fensator.libraries.worker;

import java.time.LocalDateTime;

import org.apache.log4j.Logger;

public abstract class MinutesIntervalWorker extends AbstractWorker {
	Logger LOGGER = Logger.getLogger(MinutesIntervalWorker.class);
	
	protected Integer minutesInterval = 10;
	protected LocalDateTime lastExecution;
	protected boolean executeAtStart = false;
	
	@Override
	public void init() {
		super.init();
		if (!executeAtStart) {
			lastExecution = LocalDateTime.now();
		}
	}
	
	@Override
	public boolean checkConditions() {
		// Null here only when executeAtStart was set before init, so the first check passes at
		// once.
		if (lastExecution == null) {
			lastExecution = LocalDateTime.now();
			LOGGER.info("execution at start");
			return true;
		} else {
			// With lastExecution 12:00 and an interval of 10 this is 12:10; a check at 12:10:30
			// passes and stores 12:10:30, so the next due time shifts by how late the check came.
			LocalDateTime nextExecution = lastExecution.plusMinutes(minutesInterval);
			if (nextExecution.isBefore(LocalDateTime.now())) {
				lastExecution = LocalDateTime.now();
				LOGGER.info("conditions fulfilled");
				return true;
			} else {
				LOGGER.info(String.format("conditions not fulfilled, execution at %s", nextExecution.toString()));
				return false;
			}
		}
	}

	public void setMinutesInterval(Integer minutesInterval) {
		this.minutesInterval = minutesInterval;
	}

	public void setExecuteAtStart(boolean executeAtStart) {
		this.executeAtStart = executeAtStart;
	}
}
