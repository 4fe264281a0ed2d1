/*
 * Abstract handler for text results with a begin/end pair. beginText schedules onText through
 * AsyncRunner, passing along the caller's callback and state. endText hands the returned
 * AsyncResult back to AsyncRunner.end.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class StringAsync extends IdentifiedObject
{
    public abstract void onText(Object sender, StringResult args);

    public final AsyncResult beginText(final Object sender, final StringResult args, AsyncCallback callback, Object asyncState)
    {
        return AsyncRunner.begin(new TaskAction(this, callback, asyncState)
        {
            @Override
            public void run()
            {
                // The task captures sender and args and delivers them unchanged; nothing is stored
                // with setResult, so endText has no value to return.
                onText(sender, args);
            }
        });
    }

    public final void endText(AsyncResult asyncResult)
    {
        AsyncRunner.end(this, asyncResult);
    }
}
