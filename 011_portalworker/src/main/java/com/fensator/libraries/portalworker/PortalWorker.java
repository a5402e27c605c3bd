package com.fensator.libraries.portalworker;

import com.fensator.libraries.worker.Worker;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Runs the workers set in the Spring configuration, each on its own thread, and wakes them about
 * once a second so that each checks its conditions again.
 */
public class PortalWorker {
	Logger LOGGER = Logger.getLogger(PortalWorker.class);

	protected List<Worker> workers = new ArrayList<Worker>();

	/**
	 * Returns once every worker's thread has ended, that is once every worker was closed.
	 */
	public void run() {
		List<Thread> threads = new ArrayList<Thread>();
		for (Worker worker : workers) {
			// init runs on this thread before the worker's own thread starts.
			worker.init();
			Thread thread = new Thread(worker, worker.toString());
			thread.start();
			threads.add(thread);
			LOGGER.info(String.format("worker %s started", worker));
		}

		// A worker's loop checks its conditions only when woken through its lock.
		for (Thread thread : threads) {
			// Threads are joined one at a time; on each pass every worker is woken, including
			// workers whose threads have already ended.
			while (thread.isAlive()) {
				for (Worker worker : workers) {
					synchronized (worker.getLock()) {
						worker.getLock().notify();
					}
				}
				try {
					thread.join(1000);
				} catch (InterruptedException e) {
					// Returns at once when interrupted, while worker threads may still be running.
					return;
				}
			}
		}
		LOGGER.info("all workers ended");
	}

	public void setWorkers(List<Worker> workers) {
		this.workers = workers;
	}
}
