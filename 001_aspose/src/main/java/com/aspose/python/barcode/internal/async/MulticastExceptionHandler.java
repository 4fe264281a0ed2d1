/*
 * Forwards each completion event through invoke to every CompletedHandler in owner.handlers, in
 * iteration order. The collection is read on each call, so additions take effect on the next
 * event, and a throwing handler stops the rest.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.async2.CompletedArgs;
import com.aspose.python.barcode.internal.async2.CompletedHandler;

import java.util.Iterator;

class MulticastExceptionHandler extends CompletedHandler {
    final ExceptionMulticast owner;

    MulticastExceptionHandler(ExceptionMulticast owner) {
        this.owner = owner;
    }

    public void invoke(Object sender, CompletedArgs args) {
        for (Iterator iterator = owner.handlers.iterator(); iterator.hasNext();) {
            CompletedHandler handler = (CompletedHandler) iterator.next();
            handler.invoke(sender, args);
        }
    }
}
