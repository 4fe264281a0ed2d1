/*
 * Calls onBytes on every ByteDataAsync in owner.handlers for each result, in iteration order; an
 * exception from one handler stops the later ones.
 */
package com.aspose.python.barcode.internal.async;

import java.util.Iterator;

class MulticastRequestHandler extends ByteDataAsync {
    final ByteDataMulticast owner;

    MulticastRequestHandler(ByteDataMulticast owner) {
        this.owner = owner;
    }

    public void onBytes(Object sender, ByteDataResult result) {
        for (Iterator iterator = owner.handlers.iterator(); iterator.hasNext();) {
            ByteDataAsync handler = (ByteDataAsync) iterator.next();
            handler.onBytes(sender, result);
        }
    }
}
