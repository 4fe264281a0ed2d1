/*
 * Runs an int computation asynchronously. beginCompute schedules compute through AsyncRunner and
 * stores the boxed value on this instance. endCompute calls AsyncRunner.end and then unboxes that
 * value.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class IntegerAsync extends IdentifiedObject
{
    public abstract int compute(ComputeArgs args);

    public final AsyncResult beginCompute(final ComputeArgs args, AsyncCallback callback, Object state)
    {
        return AsyncRunner.begin(new TaskAction(this, callback, state)
        {
            @Override
            public void run()
            {
                // The value is boxed because the result slot holds an Object; since the slot lives
                // on this instance, a second begin before the first end overwrites it.
                IntegerAsync.this.setResult(Integer.valueOf(IntegerAsync.this.compute(args)));
            }
        });
    }

    public final int endCompute(AsyncResult result)
    {
        AsyncRunner.end(this, result);
        return ((Integer) getResult()).intValue();
    }
}
