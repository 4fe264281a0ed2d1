/*
 * Runs a one-argument operation either directly through invoke or on AsyncRunner, with the result
 * kept on the operation object. invokeAsync stores invoke's return value through setResult, and
 * endInvoke waits for the task before reading it back. Since there is a single result slot per
 * instance, finish one asynchronous call with endInvoke before starting another.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

abstract class UnaryAsyncOperation<T, TResult> extends IdentifiedObject {
    public abstract TResult invoke(T a1);

    public final AsyncResult invokeAsync(final T arg1, final AsyncCallback btTask, final Object dataObject) {
        return AsyncRunner.begin(new TaskAction(this, btTask, dataObject) {
            @Override
            public void run() {
                UnaryAsyncOperation.this.setResult(UnaryAsyncOperation.this.invoke(arg1));
            }
        });
    }

    public final TResult endInvoke(final AsyncResult asyncResult) {
        AsyncRunner.end(this, asyncResult);
        // The unchecked cast relies on the stored result having come from invoke on this instance.
        return (TResult) getResult();
    }
}
