package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

/**
 * Represents the method that will handle asynchronous operation completion
 * notifications.
 *
 */
public abstract class CompletedHandler extends IdentifiedObject {
	abstract public void invoke(Object sender, CompletedArgs asyncArgs);

	/**
	 * Runs invoke through AsyncRunner rather than directly. Sender and asyncArgs are captured as
	 * final, so the task uses exactly the values passed here.
	 */
	public final AsyncResult beginInvoke(final Object sender,
			final CompletedArgs asyncArgs, AsyncCallback callback, Object asyncState) {
		return AsyncRunner
				.begin(new TaskAction(this, callback, asyncState) {
					@Override
					public void run() {
						CompletedHandler.this.invoke(sender, asyncArgs);
					}
				});
	}

	/**
	 * Hands the AsyncResult from beginInvoke back to AsyncRunner.end, together with this
	 * handler.
	 */
	public final void endInvoke(AsyncResult result) {
		AsyncRunner.end(this, result);
	}
}
