package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.imaging.internal.async.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.async.AsyncTask;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.system.AsyncResult;

/**
 * A no-argument action that runs directly through invoke or on AsyncRunner through beginInvoke and
 * endInvoke.
 */
public abstract class ParameterlessAction extends Delegate {

	public abstract void invoke();

	/**
	 * callback and object go only to AsyncTask. The task body calls invoke with no arguments.
	 */
	public final AsyncResult beginInvoke(final AsyncCallback callback, final Object object) {
		return AsyncRunner.runAsync(new AsyncTask(this, callback, object) {
			@Override
			public void run() {
				ParameterlessAction.this.invoke();
			}
		});
	}

	public final void endInvoke(AsyncResult asyncResult) {
		AsyncRunner.endAsync(this, asyncResult);
	}
}
