/*
 * Forwards work to AsyncRunner: startAsync gives AsyncRunner.begin a TaskAction built from this
 * object, the started callback and its state, whose run method calls applyValue with the given
 * state and the marker cast to T. schedule hands the resulting AsyncResult to AsyncRunner.end.
 */
package com.aspose.python.barcode.internal.arrays;

public abstract class AsyncOperation<T extends DefaultMarker> extends IdentifiedObject {

    public abstract void applyValue(Object state, T marker);

    public final AsyncResult startAsync(final Object state, final DefaultMarker marker, AsyncCallback started, Object startedState) {
        return com.aspose.python.barcode.internal.threading.AsyncRunner.begin(new com.aspose.python.barcode.internal.threading.TaskAction(this, started, startedState) {
            @Override
            public void run() {
                applyValue(state, (T) marker);
            }
        });
    }

    public final void schedule(AsyncResult result) {
        com.aspose.python.barcode.internal.threading.AsyncRunner.end(this, result);
    }
}
