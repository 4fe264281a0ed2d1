package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

/**
 * Represents the method that handles the DoWork event of a BackgroundWorker.
 *
 */
public abstract class DoWorkHandler extends IdentifiedObject {
	abstract public void run(Object sender, DoWorkArgs args);

	/**
	 * Runs this handler through AsyncRunner instead of calling it directly. Sender and args are
	 * captured as they are, so the task sees the same args object the caller holds.
	 */
	public final AsyncResult beginRun(final Object sender,
			final DoWorkArgs args, AsyncCallback callback, Object asyncState) {
		return AsyncRunner
				.begin(new TaskAction(this, callback, asyncState) {
					@Override
					public void run() {
						DoWorkHandler.this.run(sender, args);
					}
				});
	}

	/**
	 * Hands the result from beginRun back to AsyncRunner.end, together with this handler.
	 */
	public final void endRun(AsyncResult result) {
		AsyncRunner.end(this, result);
	}
}
