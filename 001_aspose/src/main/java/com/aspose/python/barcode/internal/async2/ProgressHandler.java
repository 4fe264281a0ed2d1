package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

/**
 * Represents the method that handles the ProgressChanged event of a
 * BackgroundWorker.
 *
 */
public abstract class ProgressHandler extends IdentifiedObject {
	abstract public void report(Object sender, ProgressArgs args);

	/**
	 * Runs report through AsyncRunner rather than directly. Sender and args are captured as final,
	 * so the task uses exactly the values passed here.
	 */
	public final AsyncResult beginReport(final Object sender,
			final ProgressArgs args, AsyncCallback callback, Object asyncState) {
		return AsyncRunner
				.begin(new TaskAction(this, callback, asyncState) {
					@Override
					public void run() {
						ProgressHandler.this.report(sender, args);
					}
				});
	}

	/**
	 * Hands the AsyncResult from beginReport back to AsyncRunner.end, together with this
	 * handler.
	 */
	public final void endReport(AsyncResult result) {
		AsyncRunner.end(this, result);
	}
}
