/*
 * Forwards each EncodedBlockError event to every BlockHandler in owner.handlers, in iteration
 * order; a handler that throws stops delivery to the rest.
 */
package com.aspose.python.barcode.internal.async;

import java.util.Iterator;

class MulticastBlockHandler extends BlockHandler {
    final BlockMulticast owner;

    MulticastBlockHandler(BlockMulticast owner) {
        this.owner = owner;
    }

    public void handle(Object sender, EncodedBlockError args) {
        for (Iterator iterator = owner.handlers.iterator(); iterator.hasNext();) {
            BlockHandler handler = (BlockHandler) iterator.next();
            handler.handle(sender, args);
        }
    }
}
