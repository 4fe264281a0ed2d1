/*
 * Runs a subclass's test asynchronously and hands back its boolean outcome: the task boxes the
 * result with setResult, and endTest finishes the call through AsyncRunner.end before unboxing
 * getResult.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class AsyncPredicate<T> extends IdentifiedObject
{

	public abstract boolean test(T obj);

	public final AsyncResult beginTest(final T obj, AsyncCallback callback, Object asyncState)
	{
		return AsyncRunner.begin(new TaskAction(this, callback, asyncState)
		{
			@Override
			public void run()
			{
				AsyncPredicate.this.setResult(Boolean.valueOf(AsyncPredicate.this.test(obj)));
			}
		});
	}

	public final boolean endTest(AsyncResult asyncResult)
	{
		AsyncRunner.end(this, asyncResult);
		// The result is read only after AsyncRunner.end, so this must be given the AsyncResult
		// that beginTest returned on this instance.
		return NumberUtil.unboxValue(getResult(), boolean.class);
	}
}
