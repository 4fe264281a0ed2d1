/*
 * Runs a subclass's evaluate() as a task on AsyncRunner and returns its answer as a boolean. Call
 * schedule first and keep its AsyncResult. Then pass that same token to execute, which ends the
 * task through AsyncRunner.end and unboxes the Boolean that the task stored with setResult.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

// Boolean predicate that can be evaluated through the asynchronous task runner
public abstract class DeferredBoolean extends IdentifiedObject {
    public abstract boolean evaluate();

    public final AsyncResult schedule(AsyncCallback callback, Object state) {
        return AsyncRunner.begin(new TaskAction(this, callback, state) {
            @Override
            public void run() {
                DeferredBoolean.this.setResult(Boolean.valueOf(DeferredBoolean.this.evaluate()));
            }
        });
    }

    public final boolean execute(AsyncResult asyncResult) {
        AsyncRunner.end(this, asyncResult);
        Object result = this.getResult();
        return ((Boolean) result).booleanValue();
    }
}
