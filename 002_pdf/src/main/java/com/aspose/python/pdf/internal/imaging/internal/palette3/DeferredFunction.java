/*
 * Runs compute on another thread and collects its result. createTask submits a task through
 * AsyncRunner.beginInvoke whose body passes compute's result to pushResult. execute waits through
 * endInvoke on the AsyncResult that createTask returned, then reads the result back with
 * peekResult, so each execute needs a createTask before it.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.system.AsyncResult;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncTask;

public abstract class DeferredFunction<TResult, TInit> extends Delegate
{
	public abstract TResult compute(TInit init);

	public final AsyncResult createTask(final TInit init, AsyncCallback callback, Object state)
	{
		return AsyncRunner.beginInvoke(new AsyncTask<Object>(this, callback, state)
		{
			@Override
			public void run()
			{
				DeferredFunction.this.pushResult(DeferredFunction.this.compute(init));
			}
		});
	}

	public final TResult execute(AsyncResult asyncResult)
	{
		AsyncRunner.endInvoke(this, asyncResult);
		return (TResult)peekResult();
	}
}
