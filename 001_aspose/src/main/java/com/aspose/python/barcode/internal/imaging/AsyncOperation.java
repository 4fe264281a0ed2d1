/*
 * Runs process on a background task through AsyncRunner and stores its outcome on this object:
 * startAsync wraps process in a TaskAction whose run passes the value to setResult, and
 * awaitResult calls AsyncRunner.end and then reads that one stored result back.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

abstract class AsyncOperation<TResult, T> extends IdentifiedObject
{
    public abstract TResult process(T t);

    public final AsyncResult startAsync(T t, AsyncCallback continuation, Object state) {
        return AsyncRunner.begin(new TaskAction(this, continuation, state) {
            @Override
            public void run() {
                // AsyncOperation.this is needed because inside the anonymous TaskAction a plain
                // this would name the task, not the operation.
                AsyncOperation.this.setResult(AsyncOperation.this.process(t));
            }
        });
    }

    public final TResult awaitResult(AsyncResult ar) {
        AsyncRunner.end(this, ar);
        return (TResult)getResult();
    }
}
