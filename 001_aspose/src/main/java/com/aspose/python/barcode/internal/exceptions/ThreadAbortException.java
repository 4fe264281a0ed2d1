package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.threading.ManagedThread;

/**
 * The exception that is thrown when an attempt is made to abort a thread.
 */
@Immutable
public final class ThreadAbortException extends SystemException {
    public ThreadAbortException() {
        super("Thread was being aborted");
    }

    /**
     * Reads the data of whichever managed thread calls this, not state stored in the exception.
     */
    public Object getAbortState() {
        return ManagedThread.getCurrent().getData();
    }
}
