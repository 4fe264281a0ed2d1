/*
 * Runs a two-argument operation either directly through invoke or on AsyncRunner, with the result
 * kept on the operation object itself. invokeAsync starts a task that stores invoke's return value
 * through setResult, and endInvoke waits for that task and reads the value back. Because there is
 * one result slot per instance, each invokeAsync should be paired with its endInvoke before the
 * same instance is started again.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

abstract class BinaryAsyncOperation<T1, T2, TResult> extends IdentifiedObject {
    public abstract TResult invoke(T1 a1, T2 a2);

    public final AsyncResult invokeAsync(final T1 arg1, final T2 arg2, final AsyncCallback callback, final Object dataObject) {
        return AsyncRunner.begin(new TaskAction(this, callback, dataObject) {
            @Override
            public void run() {
                BinaryAsyncOperation.this.setResult(BinaryAsyncOperation.this.invoke(arg1, arg2));
            }
        });
    }

    public final TResult endInvoke(final AsyncResult asyncResult) {
        AsyncRunner.end(this, asyncResult);
        // The unchecked cast assumes the stored result came from invoke on this instance.
        return (TResult) getResult();
    }
}
