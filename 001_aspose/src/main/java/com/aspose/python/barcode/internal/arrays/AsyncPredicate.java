package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 Checks conditions for elements
 
 @param <T> The type of element to check
*/
public abstract class AsyncPredicate<T> extends IdentifiedObject
{
    /**
     Checks conditions related to element
     
     @param t  Element
     @return <c>true</c> if element matches conditions
    */
    public abstract boolean evaluate(T t);
    
    /**
     * Runs evaluate through AsyncRunner and stores the outcome as a boxed Boolean with setResult.
     * endEvaluate reads it back.
     */
    public final AsyncResult beginEvaluate(final T t, AsyncCallback callback, Object asyncState)
    {        
    	return AsyncRunner.begin(new TaskAction(this, callback, asyncState) {
			@Override
			public void run() {
				AsyncPredicate.this.setResult(Boolean.valueOf(AsyncPredicate.this.evaluate(t)));
			}
    	});
    }
    
    public final boolean endEvaluate(AsyncResult result)
    {
        AsyncRunner.end(this, result);
        // Unboxes the stored result, so it must be a Boolean.
        return NumberUtil.unbox(getResult(), boolean.class).booleanValue();
    }
}
