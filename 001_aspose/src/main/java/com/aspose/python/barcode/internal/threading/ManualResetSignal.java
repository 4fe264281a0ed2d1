/*
 * Passes the caller's initial signaled state to ResetEvent along with a fixed second argument of
 * 0.
 */
package com.aspose.python.barcode.internal.threading;

public final class ManualResetSignal extends ResetEvent {
    public ManualResetSignal(boolean initialState) {
        super(initialState, 0);
    }
}
