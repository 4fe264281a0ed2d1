package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;

/**
 * ContextRunner describes a strongly typed callback method to use in conjunction with a
 * strong-copy of a thread's ExecutionContext.
 */
public abstract class ContextRunner extends IdentifiedObject {
    /**
     * Runs the callback method in the ExecutionContext.
     *
     * @param state the state argument to pass to the method.
     */
    public abstract void invoke(Object state);

    /**
     * Schedules invoke(state) through AsyncRunner; keep the returned AsyncResult for endInvoke.
     */
    public final AsyncResult beginInvoke(Object state, AsyncCallback callback, Object owner) {
        return AsyncRunner.begin(new TaskAction(this, callback, owner) {
            @Override
            public void run() {
                ContextRunner.this.invoke(state);
            }
        });
    }

    /**
     * Pass the AsyncResult that beginInvoke returned for this same runner.
     */
    public final void endInvoke(AsyncResult ar) {
        AsyncRunner.end(this, ar);
    }
}
