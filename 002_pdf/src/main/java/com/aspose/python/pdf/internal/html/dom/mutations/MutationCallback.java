/*
 * Defines a delegate that receives a batch of mutation records together with the observer that
 * collected them. beginInvoke wraps invoke in an AsyncTask that AsyncInvoker starts, and endInvoke
 * passes the returned holder back to AsyncInvoker to finish the call.
 */
package com.aspose.python.pdf.internal.html.dom.mutations;

import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;
import com.aspose.python.pdf.internal.threading.AsyncInvoker;
import com.aspose.python.pdf.internal.threading.AsyncTask;

public abstract class MutationCallback extends Delegate {
    public abstract void invoke(Iterable<MutationRecord> mutations, MutationObserver observer);

    /**
     * The arguments are captured as finals so the task can call invoke later on this same delegate
     * instance.
     */
    public ValueHolder beginInvoke(final Iterable<MutationRecord> mutations, final MutationObserver observer, AsyncCallback callback, Object state) {
        return AsyncInvoker.begin(new AsyncTask(this, callback, state) {
            @Override
            public void run() {
                MutationCallback.this.invoke(mutations, observer);
            }
        });
    }

    public void endInvoke(ValueHolder result) {
        AsyncInvoker.end(this, result);
    }
}
