/*
 * Wraps an abstract boolean test, accept, in a delegate that can run it off the calling thread.
 * enqueue gives AsyncRunner a task that runs accept on the item and stores the answer with
 * pushResult; awaitResult blocks on the returned AsyncResult and then reads back the stored value.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.async.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.async.AsyncTask;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.system.AsyncResult;

public abstract class Pen<T> extends Delegate
{
	public abstract boolean accept(T item);

	public final AsyncResult enqueue(final T item, AsyncCallback callback, Object state)
	{
		return AsyncRunner.runAsync(new AsyncTask(this, callback, state){
			public void execute()
			{
				Pen.this.pushResult(Pen.this.accept(item));
			}	
		});
	}
	
	public final boolean awaitResult(AsyncResult result)
	{
		AsyncRunner.waitFor(this, result);
		// peekResult returns an Object, so TypeChecks.cast converts it to the boolean result.
		return (boolean)TypeChecks.cast(peekResult(), boolean.class);
	}
}
