/*
 * Runs execute asynchronously with no result. schedule starts it through AsyncRunner with the
 * callback and state, and run passes the returned handle to AsyncRunner.end.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class VoidTask extends IdentifiedObject
{
    public abstract void execute();
    
    public final AsyncResult schedule(final AsyncCallback callback, final Object state) {
        return AsyncRunner.begin(new TaskAction(this, callback, state) {
			
			@Override
			public void run() {
				VoidTask.this.execute();
			}
		});
    }
    
    public final void run(final AsyncResult asyncResult) {
        AsyncRunner.end(this, asyncResult);
    }
}
