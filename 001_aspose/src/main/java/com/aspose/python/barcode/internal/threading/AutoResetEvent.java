package com.aspose.python.barcode.internal.threading;

/**
 * This class is a thin wrapper around ResetEvent.
 */
public final class AutoResetEvent extends ResetEvent {
    public AutoResetEvent(boolean initialState) {
        // The initial state is forwarded as the starting signaled flag.
        super(initialState, 1);
    }
}
