/*
 * Lets work on one thread be cancelled from another thread. The worker thread registers a monitor
 * with setThreadLocalInstance, another thread calls interrupt on the same object, and the worker's
 * later calls to checkCancellation then throw OperationCanceledException. The token is state
 * shared between those threads, but the thread-local slot is not.
 */
package com.aspose.python.pdf.multithreading;

import com.aspose.python.pdf.internal.ms.System.ThreadStatic;

public class InterruptMonitor implements IInterruptMonitor {
    private CancellationTokenSource cancellationSource = new CancellationTokenSource();

    @Override
    public final CancellationTokenSource getCancellationToken(){
        return cancellationSource;
    }

    @ThreadStatic
    private static final ThreadLocal<IInterruptMonitor> threadLocalInstance = new ThreadLocal<>();

    public static IInterruptMonitor getThreadLocalInstance(){
        return threadLocalInstance.get();
    }
    public static void setThreadLocalInstance(IInterruptMonitor value){
        threadLocalInstance.set(value);
    }

    @Override
    public void interrupt(){
        this.cancellationSource.cancel();
    }

    /**
     * Does nothing when the calling thread has no monitor registered, so code running without a
     * monitor is never cancelled.
     */
    static void checkCancellation(){
        if (InterruptMonitor.getThreadLocalInstance() != null){
            InterruptMonitor.getThreadLocalInstance().getCancellationToken().throwIfCancellationRequested();
        }
    }

    @Override
    public final void dispose(){
        InterruptMonitor.setThreadLocalInstance(null);
        this.cancellationSource = null;
    }
}
