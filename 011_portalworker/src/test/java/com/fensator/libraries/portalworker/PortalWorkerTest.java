/*
 * Checks that PortalWorker inits each worker once, runs each one and returns after all have
 * closed; OnceWorker's conditions always hold and its process closes it, so each processes exactly
 * once.
 */
package com.fensator.libraries.portalworker;

import static org.junit.Assert.assertEquals;

import com.fensator.libraries.worker.AbstractWorker;
import com.fensator.libraries.worker.Worker;

import java.util.Arrays;

import org.junit.Test;

public class PortalWorkerTest {

	static class OnceWorker extends AbstractWorker {
		int inits;
		int processed;

		@Override
		public void init() {
			inits++;
		}

		@Override
		public boolean checkConditions() {
			return true;
		}

		@Override
		public void process() {
			processed++;
			close();
		}
	}

	/**
	 * The timeout fails the test if run never returns, such as when a worker is never woken or
	 * never closed.
	 */
	@Test(timeout = 10000)
	public void runInitsAndRunsEachWorkerAndReturnsOnceAllClosed() {
		OnceWorker first = new OnceWorker();
		OnceWorker second = new OnceWorker();
		PortalWorker portalWorker = new PortalWorker();
		portalWorker.setWorkers(Arrays.<Worker>asList(first, second));

		portalWorker.run();

		assertEquals(1, first.inits);
		assertEquals(1, first.processed);
		assertEquals(1, second.inits);
		assertEquals(1, second.processed);
	}
}
