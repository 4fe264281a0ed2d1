package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;

/**
 * A one-argument action that runs directly or asynchronously through AsyncInvoker. ThreadTimer uses
 * it as its callback.
 */
public abstract class ObjectAction extends Delegate {

	public abstract void invoke(Object object);

	/**
	 * state is passed both to AsyncTask and as the argument to invoke.
	 */
	public final ValueHolder beginInvoke(final Object state, final AsyncCallback callback) {
		return AsyncInvoker.begin(new AsyncTask(this, callback, state) {
			@Override
			public void run() {
				ObjectAction.this.invoke(state);
			}
		});
	}

	public final void endInvoke(ValueHolder asyncResult) {
		AsyncInvoker.end(this, asyncResult);
	}

}
