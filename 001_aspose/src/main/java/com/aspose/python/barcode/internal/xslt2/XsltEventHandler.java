/*
 * Base event handler that keeps a list of child handlers and can run handle either directly or
 * asynchronously through AsyncRunner. scheduleHandle starts the work and returns an AsyncResult,
 * which is later passed to dispatch to finish the call.
 */
package com.aspose.python.barcode.internal.xslt2;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

import java.util.ArrayList;
import java.util.List;

public abstract class XsltEventHandler extends IdentifiedObject
{
    private final List<XsltEventHandler> childHandlers;

    public abstract void handle(Object value, TypeDescriptor type);

    /**
     * Wraps handle in a TaskAction together with the callback and state, then starts it through
     * AsyncRunner.begin. The value and type are captured as final locals for the task.
     */
    public final AsyncResult scheduleHandle(final Object value, final TypeDescriptor type, AsyncCallback callback, Object state) {
        return AsyncRunner.begin(new TaskAction(this, callback, state) {
            @Override
            public void run() {
                handle(value, type);
            }
        });
    }

    public final void dispatch(AsyncResult result) {
        // Passes this handler and the result from scheduleHandle to AsyncRunner.end.
        AsyncRunner.end(this, result);
    }

    public void addChild(XsltEventHandler handler) {
        // The list accepts duplicates, and removeChild drops only the first matching entry, as
        // ArrayList.remove does.
        childHandlers.add(handler);
    }

    public boolean hasChildren() {
        // ForwardingHandler redirects add and remove elsewhere, so for it this stays false.
        return childHandlers.size() > 0;
    }

    public void removeChild(XsltEventHandler handler) {
        childHandlers.remove(handler);
    }

    public XsltEventHandler() {
        childHandlers = new ArrayList<XsltEventHandler>();
    }
}
