/*
 * Runs the subclass's boolean test() through AsyncRunner: createTask starts an AsyncTask that
 * stores the outcome with pushResult, and runTask, given that task's AsyncResult, waits for it and
 * reads the value back.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncTask;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.system.AsyncResult;

public abstract class ConditionalTask extends Delegate {
    public abstract boolean test();

    public final AsyncResult createTask(AsyncCallback callback, Object state) {
        return AsyncRunner.run(new AsyncTask(this, callback, state) {
			@Override
			public void run() {
				ConditionalTask.this.pushResult(ConditionalTask.this.test());
			}
        });
    }

    public final boolean runTask(AsyncResult result) {
        AsyncRunner.waitFor(this, result);
        // The cast relies on the Boolean pushed by createTask's task.
        return (Boolean) peekResult();
    }
}
