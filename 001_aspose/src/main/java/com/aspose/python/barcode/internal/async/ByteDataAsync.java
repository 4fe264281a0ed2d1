/*
 * Abstract handler for byte-data results with a begin/end pair. beginBytes schedules onBytes
 * through AsyncRunner, passing along the caller's callback and state. endBytes hands the returned
 * AsyncResult back to AsyncRunner.end.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class ByteDataAsync extends IdentifiedObject
{
    public abstract void onBytes(Object sender, ByteDataResult args);

    public final AsyncResult beginBytes(final Object sender, final ByteDataResult args, AsyncCallback callback, Object asyncState)
    {
        return AsyncRunner.begin(new TaskAction(this, callback, asyncState)
        {
            @Override
            public void run()
            {
                // The task captures sender and args and delivers them unchanged; nothing is stored
                // with setResult, so endBytes has no value to return.
                onBytes(sender, args);
            }
        });
    }

    public final void endBytes(AsyncResult asyncResult)
    {
        AsyncRunner.end(this, asyncResult);
    }
}
