/*
 * Forwards each WriteArgs event to every WriteHandler in owner.handlers, in iteration order; a
 * throwing handler stops the later ones.
 */
package com.aspose.python.barcode.internal.async;

import java.util.Iterator;

class MulticastWriteHandler extends WriteHandler {
    final WriteMulticast owner;

    MulticastWriteHandler(WriteMulticast owner) {
        this.owner = owner;
    }

    public void handle(Object sender, WriteArgs args) {
        for (Iterator iterator = owner.handlers.iterator(); iterator.hasNext();) {
            WriteHandler handler = (WriteHandler) iterator.next();
            handler.handle(sender, args);
        }
    }
}
