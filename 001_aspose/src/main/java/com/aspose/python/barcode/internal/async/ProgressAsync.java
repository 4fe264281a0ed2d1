/*
 * Abstract progress handler with a begin/end pair. beginProgress schedules onProgress with the
 * given sender and event arguments through AsyncRunner. endProgress passes the AsyncResult back to
 * AsyncRunner.end.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class ProgressAsync extends IdentifiedObject
{
    public abstract void onProgress(Object sender, ProgressEventArgs args);

    public final AsyncResult beginProgress(final Object sender, final ProgressEventArgs args, AsyncCallback callback, Object asyncState)
    {
        return AsyncRunner.begin(new TaskAction(this, callback, asyncState)
        {
            @Override
            public void run()
            {
                // Nothing is stored with setResult, so endProgress has no value to return.
                onProgress(sender, args);
            }
        });
    }

    public final void endProgress(AsyncResult asyncResult)
    {
        AsyncRunner.end(this, asyncResult);
    }
}
