package com.aspose.python.pdf.internal.pipeline;

/**
 * A stage of a conversion pipe: it runs on its own (run) and puts what it makes into its pipe
 * under rising keys, then completes the pipe (apsconvert.ApsPageConverter puts APS pages).
 */
public interface PipeWorker<T> extends Runnable {
    Pipe<T> getPipe();

    void setPipe(Pipe<T> value);

    /** How many threads may run the worker at once. */
    int getWorkerCount();

    /** How long, in milliseconds, the worker may take. */
    void setTimeout(long value);
}
