/*
 * Holds a one-way cancellation flag that any thread may set and that cooperating code polls or
 * turns into an OperationCanceledException; nothing in the class resets it.
 */
package com.aspose.python.pdf.multithreading;

import com.aspose.python.pdf.exceptions.OperationCanceledException;

import java.util.concurrent.atomic.AtomicBoolean;

public class CancellationTokenSource {
    /**
     * An AtomicBoolean makes a cancel() on one thread visible to pollers on another thread.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    public boolean isCancellationRequested(){
        return cancelled.get();
    }

    public void cancel(){
        cancelled.set(true);
    }

    public void throwIfCancellationRequested(){
        if (cancelled.get())
            throw new OperationCanceledException();
    }

    /**
     * Interrupts the given thread directly; it neither reads nor sets the cancellation flag.
     */
    public void doInterrupt(Thread thread){
        thread.interrupt();
    }
}
