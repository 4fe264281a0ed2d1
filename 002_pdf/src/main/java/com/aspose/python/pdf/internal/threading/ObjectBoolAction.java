/*
 * Wraps a callback that takes a state object and a timed-out flag, run directly through invoke or
 * on AsyncInvoker through beginInvoke.
 */
package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;

public abstract class ObjectBoolAction extends Delegate {

	public abstract void invoke(Object state, boolean timedOut);

	public final ValueHolder beginInvoke(final Object state, final boolean timedOut, final AsyncCallback callback) {
		return AsyncInvoker.begin(new AsyncTask(this, callback, state) {
			@Override
			public void run() {
				// The final state and flag are captured, so the later run sees the values given to
				// beginInvoke.
				ObjectBoolAction.this.invoke(state, timedOut);
			}
		});
	}

	public final void endInvoke(ValueHolder asyncResult) {
		AsyncInvoker.end(this, asyncResult);
	}
}
