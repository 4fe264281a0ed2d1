/*
 * Relays each EncodedChunkError event to every ChunkHandler in owner.handlers, in iteration order;
 * a throwing handler stops delivery to the later ones.
 */
package com.aspose.python.barcode.internal.async;

import java.util.Iterator;

class MulticastChunkHandler extends ChunkHandler {
    final ChunkMulticast owner;

    MulticastChunkHandler(ChunkMulticast owner) {
        this.owner = owner;
    }

    public void handle(Object sender, EncodedChunkError args) {
        for (Iterator iterator = owner.handlers.iterator(); iterator.hasNext();) {
            ChunkHandler handler = (ChunkHandler) iterator.next();
            handler.handle(sender, args);
        }
    }
}
