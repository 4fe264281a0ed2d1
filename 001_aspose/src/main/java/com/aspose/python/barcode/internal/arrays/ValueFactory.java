/*
 * Creates a resource provider from an owner and named data, either directly or asynchronously.
 * beginCreateValue runs createValue through AsyncRunner and stores the result on this factory, and
 * endCreateValue calls AsyncRunner.end before reading that result back.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class ValueFactory extends IdentifiedObject
{
    public abstract com.aspose.python.barcode.internal.reflect.ResourceProvider createValue(Object owner, NamedData contentInfo);
    public final AsyncResult beginCreateValue(final Object owner, final NamedData data, AsyncCallback callback, Object asyncState)
    {
		return AsyncRunner.begin(new TaskAction(this, callback, asyncState) {
			@Override
			public void run() {
				ValueFactory.this.setResult(ValueFactory.this.createValue(owner, data));
			}
		});
    }
    
    public final com.aspose.python.barcode.internal.reflect.ResourceProvider endCreateValue(AsyncResult result)
    {
        AsyncRunner.end(this, result);
        return (com.aspose.python.barcode.internal.reflect.ResourceProvider)getResult();
    }
    
}
