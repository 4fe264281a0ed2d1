package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.imaging.internal.async.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.async.AsyncTask;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.system.AsyncResult;

/**
 * An action taking a state and a timed-out flag, matching the callback shape used by
 * WaitThreadPool.
 */
public abstract class ObjectBoolAction extends Delegate {

	public abstract void invoke(Object state, boolean timedOut);

	/**
	 * timedOut is captured when beginInvoke is called and passed unchanged. state goes to both
	 * AsyncTask and invoke.
	 */
	public final AsyncResult beginInvoke(final Object state, final boolean timedOut, final AsyncCallback callback) {
		return AsyncRunner.runAsync(new AsyncTask(this, callback, state) {
			@Override
			public void run() {
				ObjectBoolAction.this.invoke(state, timedOut);
			}
		});
	}

	public final void endInvoke(AsyncResult asyncResult) {
		AsyncRunner.endAsync(this, asyncResult);
	}
}
