/*
 * Runs an action through AsyncRunner in a begin/end pattern, with subclasses supplying the work in
 * invoke. beginInvoke wraps invoke in an AsyncTask that carries the caller's callback and state,
 * and endInvoke hands the returned AsyncResult back to AsyncRunner.finish.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncTask;
import com.aspose.python.pdf.internal.runtime.InvokeArgument;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.system.AsyncResult;

public abstract class AsyncAction extends Delegate {
    public abstract void invoke(InvokeArgument argument);

    public final AsyncResult beginInvoke(InvokeArgument contex, AsyncCallback callback, Object state) {
        return AsyncRunner.run(new AsyncTask<AsyncResult>(this, callback, state){
            @Override
            public final void run() {
                // The qualified AsyncAction.this is needed because a bare this here would be the
                // anonymous AsyncTask rather than the action.
                AsyncAction.this.invoke(contex);
            }
        }
        );
    }

    public final void endInvoke(AsyncResult result) {
        AsyncRunner.finish(this, result);
    }
}
