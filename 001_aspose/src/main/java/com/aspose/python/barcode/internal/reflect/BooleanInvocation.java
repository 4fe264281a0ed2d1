/*
 * Abstract boolean test over a runtime type and an instance that can also run asynchronously.
 * beginEvaluate hands AsyncRunner a task that runs test and stores the outcome as this object's
 * result. endEvaluate passes the handle to AsyncRunner.end and then converts that stored result to
 * boolean.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

/**
 * <p>Boolean test on a type and an instance that can be evaluated asynchronously.
 */
public abstract class BooleanInvocation extends IdentifiedObject {
    public abstract boolean test(RuntimeType type, Object instance);

    /** Starts evaluating {@link #test} for {@code type} and {@code instance} asynchronously. */
    public final AsyncResult beginEvaluate(
        final RuntimeType type, final Object instance, AsyncCallback callback, Object state)
    {
        return AsyncRunner.begin(new TaskAction(this, callback, state) {
            @Override
            public void run() {
                BooleanInvocation.this.setResult(BooleanInvocation.this.test(type, instance));
            }
        });
    }

    public final boolean endEvaluate(AsyncResult result) {
        AsyncRunner.end(this, result);
        // NumberUtil turns the boxed value stored by setResult back into a primitive boolean.
        return NumberUtil.convertTo(getResult(), boolean.class);
    }
}
