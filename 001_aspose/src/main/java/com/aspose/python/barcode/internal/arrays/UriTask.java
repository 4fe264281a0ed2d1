/*
 * Runs a subclass's run(args) through AsyncRunner: startTask wraps the call in a TaskAction with
 * the callback and state and hands it to AsyncRunner.begin, and finishTask later passes that
 * returned AsyncResult to AsyncRunner.end.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class UriTask extends IdentifiedObject
{
    public abstract void run(String[] args);

    public final AsyncResult startTask(final String[] args, AsyncCallback btTask, Object state)
    {
        return AsyncRunner.begin(new TaskAction(this, btTask, state)
        {
            @Override
            public void run()
            {
                UriTask.this.run(args);
            }
        });
    }

    public final void finishTask(AsyncResult r)
    {
        AsyncRunner.end(this, r);
    }
}
