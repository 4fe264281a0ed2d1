/*
 * Base for EncodedChunkError handlers: subclasses provide handle, and beginHandle starts a
 * TaskAction through AsyncRunner that calls it, returning the AsyncResult that attach later ends.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class ChunkHandler extends IdentifiedObject {
    public abstract void handle(Object sender, EncodedChunkError args);

    public final AsyncResult beginHandle(
            final Object sender,
            final EncodedChunkError args,
            final AsyncCallback task,
            final Object state) {

        // The TaskAction is built with this handler, the callback and the state; the captured
        // sender and args reach handle unchanged when run executes.
        return AsyncRunner.begin(new TaskAction(this, task, state) {
            @Override
            public void run() {
                handle(sender, args);
            }
        });
    }

    /**
     * Hands the result from beginHandle back to AsyncRunner.end.
     */
    public final void attach(AsyncResult result) {
        AsyncRunner.end(this, result);
    }
}
