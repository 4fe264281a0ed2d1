/*
 * Runs compute on a parameter asynchronously through AsyncRunner. schedule starts a task that
 * stores compute(param) with setResult on this operation. complete passes the AsyncResult from
 * schedule to AsyncRunner.end and then returns the stored result, so the two are called in that
 * order.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

abstract class DeferredOperation<TResult, TInit> extends IdentifiedObject
{
    public abstract TResult compute(TInit param);

    public final AsyncResult schedule(TInit param, AsyncCallback asyncCallback, Object state)
    {
        return AsyncRunner.begin(new TaskAction(this, asyncCallback, state)
        {
            @Override
            public void run()
            {
                // The result is kept on the operation instance itself, not on the AsyncResult.
                DeferredOperation.this.setResult(DeferredOperation.this.compute(param));
            }
        });
    }

    public final TResult complete(AsyncResult asyncResult)
    {
        AsyncRunner.end(this, asyncResult);
        // Unchecked cast of the stored result to TResult.
        return (TResult) getResult();
    }
}
