package com.aspose.python.barcode.internal.security2;

import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.BtTask;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.TaskAction;
import com.aspose.python.barcode.internal.symbology2.Certificate;
import com.aspose.python.barcode.internal.symbology2.CertificateChain;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Enables asynchronous invocation.
 */
public abstract class AsyncVerification extends IdentifiedObject {

    /**
     * Override this method to provide task execution logic.
     */
    public abstract boolean verify(Object instance, Certificate signed, CertificateChain context, int options);

    /**
     * Starts asynchronous task execution.
     *
     * @param callback A callback to notify upon task completion.
     * @param state    A state object to pass to the callback.
     * @return The object representing the task execution progress.
     */
    public final AsyncResult beginVerify(final Object instance, final Certificate signed, final CertificateChain context, final int options, BtTask callback, final Object state) {
        return com.aspose.python.barcode.internal.threading.AsyncRunner.begin(new TaskAction(this, callback, state) {
            @Override
            public void run() {
                // The boolean is boxed because the result is stored as an Object.
                AsyncVerification.this.setResult(Boolean.valueOf(AsyncVerification.this.verify(instance, signed, context, options)));
            }

        });
    }

    /**
     * Awaits for asynchronous task completion.
     *
     * @param result An object returned from <code>beginVerify</code> method
     */
    public final boolean endVerify(AsyncResult result) {
        // Wait for completion first; the result is only set once verify has returned.
        com.aspose.python.barcode.internal.threading.AsyncRunner.end(this, result);
        // Unboxes the stored Boolean back to a primitive boolean.
        return NumberUtil.unbox(getResult(), boolean.class).booleanValue();
    }
}
