/*
 * Lets a subclass's synchronous invoke be started through AsyncRunner and finished later.
 * beginInvoke wraps a call to invoke in an anonymous TaskAction that captures the token and
 * arguments. endInvoke hands the returned AsyncResult back to AsyncRunner.end together with this
 * action.
 */
package com.aspose.python.barcode.internal.mail;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.async2.CompletedArgs;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class AsyncAction extends IdentifiedObject {
    public abstract void invoke(Object userToken, CompletedArgs e);

    public final AsyncResult beginInvoke(final Object userToken, final CompletedArgs e, AsyncCallback callback, final Object asyncState) {
        // The parameters are final so the anonymous TaskAction can capture them. This action, the
        // callback and the state go to the TaskAction constructor.
        return AsyncRunner.begin(new TaskAction(this, callback, asyncState) {
            @Override
            public void run() {
                AsyncAction.this.invoke(userToken, e);
            }
        });
    }

    public final void endInvoke(AsyncResult result) {
        AsyncRunner.end(this, result);
    }
}
