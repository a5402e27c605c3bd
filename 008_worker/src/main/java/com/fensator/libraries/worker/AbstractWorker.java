package com.fensator.libraries.worker;

import org.apache.log4j.Logger;

public abstract class AbstractWorker implements Worker {
    static Logger LOGGER = Logger.getLogger(AbstractWorker.class);

    protected volatile boolean shutDown = false;
    protected final Object lock = new Object();

    @Override
    public void init() {
    }

    @Override
    public boolean isShuttingDown() {
        return this.shutDown;
    }

    @Override
    public final void run() {
        // continuously process and wait for events
        while (!isShuttingDown()) {
            // while conditions are not fulfilled, wait for events
            while (!isShuttingDown() && !checkConditions()) {
                // Each wait ends only on a notify on the lock (from close or from a holder of
                // getLock) or on an interrupt; the shutdown flag and the conditions are checked
                // again after every wake. The flag is checked once more under the lock, so a close
                // that came before the wait is not missed.
                try {
                    synchronized (lock) {
                        if (!isShuttingDown()) {
                            lock.wait();
                        }
                    }
                } catch (InterruptedException ignored) {
                }
            }

            // execute
            process();
        }
    }

    @Override
    public void close() {
        // The flag is set before notifying so the woken run loop sees it and leaves.
        this.shutDown = true;
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public Object getLock() {
        return lock;
    }
}
