package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.imaging.internal.async.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.async.AsyncTask;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.system.AsyncResult;

/**
 * A one-argument action that runs directly or asynchronously through AsyncRunner.
 */
public abstract class ObjectCallbackAction extends Delegate {

	public abstract void invoke(Object object);

	/**
	 * state is passed both to AsyncTask and as the argument to invoke.
	 */
	public final AsyncResult beginInvoke(final Object state, final AsyncCallback callback) {
		return AsyncRunner.runAsync(new AsyncTask(this, callback, state) {
			@Override
			public void run() {
				ObjectCallbackAction.this.invoke(state);
			}
		});
	}

	public final void endInvoke(AsyncResult asyncResult) {
		AsyncRunner.endAsync(this, asyncResult);
	}
}
