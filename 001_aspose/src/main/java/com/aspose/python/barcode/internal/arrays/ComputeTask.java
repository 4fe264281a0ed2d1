/*
 * Runs compute on one input asynchronously. schedule starts it through AsyncRunner, with the
 * caller's callback and state, and stores the output with setResult. run then passes the returned
 * handle to AsyncRunner.end and reads that stored result back, so schedule must come before run.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class ComputeTask<TInput, TOutput> extends IdentifiedObject
{
    public abstract TOutput compute(TInput input);
    
    public final AsyncResult schedule(final TInput input, final AsyncCallback callback, final Object state) {
        return AsyncRunner.begin(new TaskAction(this, callback, state) {
			
			@Override
			public void run() {
				ComputeTask.this.setResult(ComputeTask.this.compute(input));
			}
		});
    }
    
    public final TOutput run(final AsyncResult asyncResult) {
        AsyncRunner.end(this, asyncResult);
        return (TOutput)this.getResult();
    }
}
