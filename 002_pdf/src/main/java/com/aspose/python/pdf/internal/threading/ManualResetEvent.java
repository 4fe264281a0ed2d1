package com.aspose.python.pdf.internal.threading;

/**
 * An event that stays signaled until it is reset (a manual-reset EventWaitHandle): waitOne blocks
 * while it is not signaled, set wakes every waiter.
 */
public class ManualResetEvent extends EventWaitHandle {
    public ManualResetEvent(boolean initialState) {
        super(initialState, 1);
    }
}
