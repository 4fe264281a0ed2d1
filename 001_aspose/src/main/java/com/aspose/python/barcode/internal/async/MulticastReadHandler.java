/*
 * Passes each ReadArgs event to every ReadHandler in owner.handlers in turn; a handler that throws
 * skips those after it.
 */
package com.aspose.python.barcode.internal.async;

import java.util.Iterator;

class MulticastReadHandler extends ReadHandler {
    final ReadMulticast owner;

    MulticastReadHandler(ReadMulticast owner) {
        this.owner = owner;
    }

    public void handle(Object sender, ReadArgs args) {
        for (Iterator iterator = owner.handlers.iterator(); iterator.hasNext();) {
            ReadHandler handler = (ReadHandler) iterator.next();
            handler.handle(sender, args);
        }
    }
}
