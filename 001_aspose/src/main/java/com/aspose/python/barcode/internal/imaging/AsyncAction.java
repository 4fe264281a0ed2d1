/*
 * Lets a subclass's execute run asynchronously: beginExecute wraps it in a TaskAction carrying the
 * callback and state and hands it to AsyncRunner.begin. endExecute gives the returned AsyncResult
 * back to AsyncRunner.end for this same instance.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

abstract class AsyncAction extends IdentifiedObject
{

	public abstract void execute();

	public final AsyncResult beginExecute(AsyncCallback callback, Object asyncState)
	{
		return AsyncRunner.begin(new TaskAction(this, callback, asyncState)
		{
			@Override
			public void run()
			{
				AsyncAction.this.execute();
			}
		});
	}

	public final void endExecute(AsyncResult asyncResult)
	{
		AsyncRunner.end(this, asyncResult);
	}
}
