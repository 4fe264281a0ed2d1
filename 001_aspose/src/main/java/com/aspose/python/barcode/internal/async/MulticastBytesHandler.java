/*
 * Passes each EncodedDataError event to every BytesHandler in owner.handlers in turn; an exception
 * from one handler skips those after it.
 */
package com.aspose.python.barcode.internal.async;

import java.util.Iterator;

class MulticastBytesHandler extends BytesHandler {
    final BytesMulticast owner;

    MulticastBytesHandler(BytesMulticast owner) {
        this.owner = owner;
    }

    public void handle(Object sender, EncodedDataError args) {
        for (Iterator iterator = owner.handlers.iterator(); iterator.hasNext();) {
            BytesHandler handler = (BytesHandler) iterator.next();
            handler.handle(sender, args);
        }
    }
}
