/*
 * Runs a subclass's invoke through AsyncRunner: beginInvoke wraps the argument in a TaskAction
 * whose run calls invoke, and endInvoke hands the returned AsyncResult back to AsyncRunner.end.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class AsyncAction<T> extends IdentifiedObject {
    public abstract void invoke(T obj);

    public final AsyncResult beginInvoke(T obj, AsyncCallback callback, Object state) {
        return AsyncRunner.begin(new TaskAction(this, callback, state) {
            @Override public void run() {
                AsyncAction.this.invoke(obj);
            }
        });
    }

    public final void endInvoke(AsyncResult ar) {
        AsyncRunner.end(this, ar);
    }
}
