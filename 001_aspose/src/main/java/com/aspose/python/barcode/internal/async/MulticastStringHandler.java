/*
 * Calls onText on every StringAsync in owner.handlers for each result, in iteration order; a
 * handler that throws stops delivery to the rest.
 */
package com.aspose.python.barcode.internal.async;

import java.util.Iterator;

class MulticastStringHandler extends StringAsync {
    final StringMulticast owner;

    MulticastStringHandler(StringMulticast owner) {
        this.owner = owner;
    }

    public void onText(Object sender, StringResult result) {
        for (Iterator iterator = owner.handlers.iterator(); iterator.hasNext();) {
            StringAsync handler = (StringAsync) iterator.next();
            handler.onText(sender, result);
        }
    }
}
