/*
 * Follows the same begin/end pattern as an action without arguments, except that beginExecute
 * captures the argument in the TaskAction so execute receives it when the task runs. endExecute
 * must be given the AsyncResult that beginExecute returned.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

abstract class AsyncActionWithArg<T> extends IdentifiedObject
{

	public abstract void execute(T arg);

	public final AsyncResult beginExecute(final T arg, AsyncCallback callback, Object asyncState)
	{
		return AsyncRunner.begin(new TaskAction(this, callback, asyncState)
		{
			@Override
			public void run()
			{
				AsyncActionWithArg.this.execute(arg);
			}
		});
	}

	public final void endExecute(AsyncResult asyncResult)
	{
		AsyncRunner.end(this, asyncResult);
	}
}
