/*
 * Forwards each BoundsEventArgs event to every RecordHandler in owner.handlers, in iteration
 * order; a throwing handler stops delivery to the rest.
 */
package com.aspose.python.barcode.internal.async;

import java.util.Iterator;

class MulticastRecordHandler extends RecordHandler {
    final RecordMulticast owner;

    MulticastRecordHandler(RecordMulticast owner) {
        this.owner = owner;
    }

    public void handle(Object sender, BoundsEventArgs args) {
        for (Iterator iterator = owner.handlers.iterator(); iterator.hasNext();) {
            RecordHandler handler = (RecordHandler) iterator.next();
            handler.handle(sender, args);
        }
    }
}
