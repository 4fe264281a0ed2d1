package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;

/**
 * ContextAction describes a strongly typed callback method to use in conjunction with a
 * strong-copy of a thread's ExecutionContext.
 */
public abstract class ContextAction
        extends IdentifiedObject {
    /**
     * Runs the callback method in an ExecutionContext.
     *
     * @param state the state argument to pass to the method.
     */
    public abstract void execute(Object state);

    public final AsyncResult beginInvoke(Object state, AsyncCallback callback, Object owner) {
        return AsyncRunner.begin(new TaskAction(this, callback, owner) {
            @Override
            public void run() {
                com.aspose.python.barcode.internal.threading.ContextAction.this.execute(state);
            }
        });
    }

    public final void endInvoke(AsyncResult ar) {
        AsyncRunner.end(this, ar);
    }
}
