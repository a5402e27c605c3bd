/*
 * Unit tests for the worker base classes. The cron and minute-interval workers fire on their first
 * check only when told to run at start, and the default cron schedule steps ten minutes.
 * AbstractWorker's run loop waits on its lock until woken, processes when its conditions hold, and
 * ends after close.
 */
package com.fensator.libraries.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.joda.time.DateTime;
import org.junit.Test;
import org.springframework.scheduling.support.SimpleTriggerContext;

public class WorkersTest {

	static class TestCronWorker extends CronWorker {
		@Override
		public void process() {
		}
	}

	static class TestMinutesIntervalWorker extends MinutesIntervalWorker {
		@Override
		public void process() {
		}
	}

	@Test
	public void cronWorkerFiresAtStartOnlyWhenAsked() {
		TestCronWorker atStart = new TestCronWorker();
		// Midnight on the first of January, so during the test only the start flag can make the
		// first check true.
		atStart.setCronExpression("0 0 0 1 1 *");
		atStart.setExecuteAtStart(true);
		atStart.init();
		TestCronWorker onSchedule = new TestCronWorker();
		onSchedule.setCronExpression("0 0 0 1 1 *");
		onSchedule.init();

		assertTrue(atStart.checkConditions());
		assertFalse(atStart.checkConditions());
		assertFalse(onSchedule.checkConditions());
	}

	@Test
	public void cronWorkerDefaultScheduleFiresOnceEveryTenMinutes() {
		TestCronWorker worker = new TestCronWorker();
		worker.init();
		// From 12:10:00 the next default firing is 12:20:00, ten minutes on.
		Date tenPast = new DateTime(2026, 1, 1, 12, 10, 0).toDate();

		assertEquals(new DateTime(2026, 1, 1, 12, 20, 0).toDate(),
				worker.cronTrigger.nextExecutionTime(new SimpleTriggerContext(tenPast, tenPast, tenPast)));
	}

	@Test
	public void minutesIntervalWorkerFiresAtStartOnlyWhenAsked() {
		TestMinutesIntervalWorker atStart = new TestMinutesIntervalWorker();
		atStart.setExecuteAtStart(true);
		atStart.init();
		TestMinutesIntervalWorker onInterval = new TestMinutesIntervalWorker();
		onInterval.init();

		assertTrue(atStart.checkConditions());
		assertFalse(atStart.checkConditions());
		assertFalse(onInterval.checkConditions());
	}

	@Test(timeout = 10000)
	public void runWaitsForItsConditionsProcessesAndEndsAfterClose() throws InterruptedException {
		final int[] processed = {0};
		final boolean[] ready = {false};
		AbstractWorker worker = new AbstractWorker() {
			@Override
			public boolean checkConditions() {
				return ready[0];
			}

			@Override
			public void process() {
				processed[0]++;
				close();
			}
		};
		Thread thread = new Thread(worker);
		thread.start();
		// Not ready yet, so after 300 ms the loop must still be waiting, with nothing processed.
		thread.join(300);
		assertEquals(0, processed[0]);

		ready[0] = true;
		// The loop checks again only when notified, so the test keeps notifying through the lock
		// until process closes the worker and the thread ends.
		while (thread.isAlive()) {
			synchronized (worker.getLock()) {
				worker.getLock().notify();
			}
			thread.join(100);
		}
		assertEquals(1, processed[0]);
		assertTrue(worker.isShuttingDown());
	}

	@Test(timeout = 10000)
	public void runEndsWhenClosedBeforeItWaits() {
		AbstractWorker worker = new AbstractWorker() {
			@Override
			public boolean checkConditions() {
				close();
				return false;
			}

			@Override
			public void process() {
			}
		};

		// Closing inside the first check must make run return on the calling thread instead of
		// waiting; the timeout catches a hang.
		worker.run();
	}
}
