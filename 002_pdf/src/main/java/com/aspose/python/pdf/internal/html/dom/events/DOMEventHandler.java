/*
 * Defines a delegate-style event handler whose invoke can also run asynchronously: beginInvoke
 * wraps a call to invoke in an AsyncTask handed to AsyncInvoker and returns a ValueHolder, which
 * the caller later passes to endInvoke.
 */
package com.aspose.python.pdf.internal.html.dom.events;

import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;
import com.aspose.python.pdf.internal.threading.AsyncInvoker;
import com.aspose.python.pdf.internal.threading.AsyncTask;

public abstract class DOMEventHandler extends Delegate {


	public abstract void invoke(final Object sender, final Event e);

	public final ValueHolder beginInvoke(final Object sender, final Event e, AsyncCallback callback, Object object) {
		return AsyncInvoker.begin(new AsyncTask(this, callback, object) {
			@Override
			public void run() {
				DOMEventHandler.this.invoke(sender, e);
			}
		});
	}

	public final void endInvoke(ValueHolder result) {
		AsyncInvoker.end(this, result);
	}



}
