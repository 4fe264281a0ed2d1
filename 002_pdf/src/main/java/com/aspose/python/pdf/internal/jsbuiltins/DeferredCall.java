/*
 * Wraps a two-argument callback so it can run through the scheduler: schedule submits a task that
 * calls invoke with the captured arguments and returns the holder for that task, and dispatch
 * waits on such a holder.
 */
package com.aspose.python.pdf.internal.jsbuiltins;

import com.aspose.python.pdf.internal.delegates.ScheduledTask;
import com.aspose.python.pdf.internal.delegates.Scheduler;

/**
 * Base class for deferred callbacks. Used for asynchronous execution.
 */
abstract class DeferredCall<T1, T2> extends com.aspose.python.pdf.internal.ms.System.CallBase {
	public abstract void invoke(T1 a, T2 b);

	public final com.aspose.python.pdf.internal.ms.System.ValueHolder schedule(final T1 a, final T2 b,
			com.aspose.python.pdf.internal.ms.System.AsyncCallback callback, Object callbackState) {
		return Scheduler.submit(new ScheduledTask(this, callback, callbackState) {
			@Override
			public void run() {
				DeferredCall.this.invoke(a, b);
			}
		});
	}

	public final void dispatch(com.aspose.python.pdf.internal.ms.System.ValueHolder task) {
		Scheduler.waitFor(this, task);
	}
}
