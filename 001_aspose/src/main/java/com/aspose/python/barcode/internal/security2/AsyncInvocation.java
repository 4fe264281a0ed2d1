package com.aspose.python.barcode.internal.security2;

import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.BtTask;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.TaskAction;
import com.aspose.python.barcode.internal.symbology2.Certificate;
import com.aspose.python.barcode.internal.symbology2.CertificateCollection;

/**
 * Enables asynchronous invocation.
 */
public abstract class AsyncInvocation extends IdentifiedObject {

    /**
     * Override this method to provide task execution logic.
     */
    public abstract Certificate invoke(Object instance, String methodName, CertificateCollection params, Certificate context, String[] options);

    /**
     * Starts asynchronous task execution.
     *
     * @param callback   A callback to notify upon task completion.
     * @param state      A state object to pass to the callback.
     * @return The object representing the task execution progress.
     */
    public final AsyncResult beginInvoke(final Object instance, final String methodName, final CertificateCollection params, final Certificate context, final String[] options, BtTask callback, final Object state) {
        return com.aspose.python.barcode.internal.threading.AsyncRunner.begin(new TaskAction(this, callback, state) {
            @Override
            public void run() {
                // The result is stored on this object with setResult, where endInvoke reads it
                // back.
                AsyncInvocation.this.setResult(AsyncInvocation.this.invoke(instance, methodName, params, context, options));
            }

        });
    }

    /**
     * Awaits for asynchronous task completion.
     *
     * @param result An object returned from <code>beginInvoke</code> method
     */
    public final Certificate endInvoke(AsyncResult result) {
        // end must finish first; reading getResult() before completion could return a value that
        // is not yet set.
        com.aspose.python.barcode.internal.threading.AsyncRunner.end(this, result);
        // The stored result must be a Certificate or null, or this cast throws ClassCastException.
        return ((Certificate) (getResult()));
    }
}
