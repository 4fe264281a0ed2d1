/*
 * Runs a subclass's execute body through AsyncRunner: toTask captures the state and error, wraps a
 * call to execute in a TaskAction and passes it to AsyncRunner.begin; start hands the returned
 * AsyncResult, with this operation, to AsyncRunner.end.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class AsyncFileOperation extends IdentifiedObject{

    public abstract void execute(Object state, WrappedException error);

    public final AsyncResult toTask(final Object state, final WrappedException error, AsyncCallback callback, Object callbackState) {
        return AsyncRunner.begin(new TaskAction(this, callback, callbackState) {
            @Override
            public void run() {
                // The qualified this calls the outer operation's execute, not a method of the
                // anonymous TaskAction.
                AsyncFileOperation.this.execute(state, error);
            }
        });
    }

    public final void start(AsyncResult task) {
        AsyncRunner.end(this, task);
    }



}
