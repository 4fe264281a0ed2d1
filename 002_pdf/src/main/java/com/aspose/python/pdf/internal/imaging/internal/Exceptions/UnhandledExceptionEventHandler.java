/*
 * Delegate type for unhandled-exception callbacks: subclasses implement invoke, beginInvoke runs
 * that invoke through AsyncRunner as an AsyncTask, and endInvoke hands the returned AsyncResult
 * back to AsyncRunner.finish.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncTask;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.system.AsyncResult;
import com.aspose.python.pdf.internal.ms.System.Delegate;

public abstract class UnhandledExceptionEventHandler extends Delegate {
    public abstract void invoke(Object sender, UnhandledExceptionEventArgs e);

    public final AsyncResult beginInvoke(final Object sender, final UnhandledExceptionEventArgs e, AsyncCallback callback, Object state) {
        return AsyncRunner.start(new AsyncTask(this, callback, state) {
            @Override
            public void run() {
                // sender and e are final so the anonymous task can capture them; the call goes to
                // this handler's own invoke.
                UnhandledExceptionEventHandler.this.invoke(sender, e);
            }
        });
    }

    public final void endInvoke(AsyncResult result) {
        AsyncRunner.finish(this, result);
    }
}
