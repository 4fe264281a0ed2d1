/*
 * Subclasses supply invoke, which gets an argument and an ExceptionHolder; invokeAsync wraps one
 * call in a TaskAction given to AsyncRunner.begin, and start passes the returned AsyncResult back
 * to AsyncRunner.end.
 */
package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;

public abstract class TwoArgTask extends IdentifiedObject {
    public abstract void invoke(Object argument, ExceptionHolder error);

    /**
     * Here owner, not state, goes to TaskAction; state and error are captured by run and must not
     * be reassigned in this method for that capture to compile.
     */
    public final AsyncResult invokeAsync(Object state, ExceptionHolder error, AsyncCallback completion, Object owner) {
        return com.aspose.python.barcode.internal.threading.AsyncRunner.begin(new com.aspose.python.barcode.internal.threading.TaskAction(this, completion,
                owner) {
                    @Override
                    public void run() {
                        TwoArgTask.this.invoke(state, error);
                    }
                });
    }

    public final void start(AsyncResult result) {
        com.aspose.python.barcode.internal.threading.AsyncRunner.end(this, result);
    }
}
