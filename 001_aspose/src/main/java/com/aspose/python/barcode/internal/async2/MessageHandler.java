package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

/**
 * Base class for all classes that observe a message source.
 *
 */
public abstract class MessageHandler extends IdentifiedObject {
	/**
	 * Handles a message notification sent by message source.
	 *
	 * @param sender The code that generates the message.
	 * @param args The specified event data.
	 */
	abstract public void handle(Object sender, MessageArgs args);

	/**
	 * Runs handle through AsyncRunner rather than on the caller's thread. Sender and args are
	 * captured as final, so the task sees the same objects the caller passed.
	 */
	public final AsyncResult beginHandle(final Object sender, final MessageArgs args,
			AsyncCallback callback, Object asyncState) {
		return AsyncRunner
				.begin(new TaskAction(this, callback, asyncState) {
					@Override
					public void run() {
						MessageHandler.this.handle(sender, args);
					}
				});
	}

	/**
	 * Hands the AsyncResult from beginHandle back to AsyncRunner.end, together with this
	 * handler.
	 */
	public final void endHandle(AsyncResult result) {
		AsyncRunner.end(this, result);
	}
}
