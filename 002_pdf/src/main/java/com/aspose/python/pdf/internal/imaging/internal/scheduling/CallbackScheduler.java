package com.aspose.python.pdf.internal.imaging.internal.scheduling;

import com.aspose.python.pdf.internal.threading.StateCallback;

/**
 * Delivers callbacks in the context it was made for, without waiting for them.
 */
public interface CallbackScheduler {
    void post(StateCallback callback, Object state);
}
