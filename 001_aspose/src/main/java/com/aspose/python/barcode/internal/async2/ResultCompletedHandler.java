package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

/**
 * Represents the method that will handle the RunWorkerCompleted event of a
 * BackgroundWorker.
 *
 */
public abstract class ResultCompletedHandler extends IdentifiedObject {
	abstract public void report(Object sender, ResultCompletedArgs args);

	/**
	 * Runs report through AsyncRunner rather than directly. Sender and args are captured as final,
	 * so the task uses exactly the values passed here.
	 */
	public final AsyncResult beginReport(final Object sender,
			final ResultCompletedArgs args, AsyncCallback callback, Object asyncState) {
		return AsyncRunner
				.begin(new TaskAction(this, callback, asyncState) {
					@Override
					public void run() {
						ResultCompletedHandler.this.report(sender, args);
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
