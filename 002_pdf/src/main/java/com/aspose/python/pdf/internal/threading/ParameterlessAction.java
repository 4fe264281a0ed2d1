package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;

/**
 * A no-argument action that runs directly through invoke or on AsyncInvoker through beginInvoke and
 * endInvoke.
 */
public abstract class ParameterlessAction extends Delegate {

	public abstract void invoke();

	/**
	 * callback and object go only to AsyncTask. The task body calls invoke with no arguments.
	 */
	public final ValueHolder beginInvoke(final AsyncCallback callback, final Object object) {
		return AsyncInvoker.begin(new AsyncTask(this, callback, object) {
			@Override
			public void run() {
				ParameterlessAction.this.invoke();
			}
		});
	}

	public final void endInvoke(ValueHolder asyncResult) {
		AsyncInvoker.end(this, asyncResult);
	}
}
