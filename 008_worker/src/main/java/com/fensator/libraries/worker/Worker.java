package com.fensator.libraries.worker;

/**
 * Call init once before run; run blocks its thread until close. checkConditions may change state,
 * so it belongs to the run loop.
 */
public interface Worker extends Runnable {
    /* prepare for running, can be used to load data into memory */
    void init();

    /* perform the required action */
    void process();

    /* returns the implementation of the lock object */
    Object getLock();

    /* checked in the run loop, when woken by the lock;
    processing happens only once the conditions are fulfilled
    */
    boolean checkConditions();

    /* true once shutdown has been requested */
    boolean isShuttingDown();

    /* loop until shutdown: wait on the lock until the conditions
    * are fulfilled, then call process
    * */
    @Override
    void run();

    /* called to initiate shutdown */
    void close();

    /* returns the name of the worker for logging purposes */
    @Override
    String toString();
}
