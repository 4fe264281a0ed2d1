/*
 * Lets a callback that takes a state object run synchronously through invoke, or as an AsyncTask
 * on AsyncInvoker whose ValueHolder is then passed to endInvoke.
 */
package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;

/**
 * A one-argument action that runs directly or asynchronously through AsyncInvoker.
 */
public abstract class ObjectCallbackAction extends Delegate {

	public abstract void invoke(Object object);

	public final ValueHolder beginInvoke(final Object state, final AsyncCallback callback) {
		// AsyncInvoker receives this delegate, the completion callback and state, and run forwards
		// that same state to invoke.
		return AsyncInvoker.begin(new AsyncTask(this, callback, state) {
			@Override
			public void run() {
				ObjectCallbackAction.this.invoke(state);
			}
		});
	}

	public final void endInvoke(ValueHolder asyncResult) {
		AsyncInvoker.end(this, asyncResult);
	}
}
