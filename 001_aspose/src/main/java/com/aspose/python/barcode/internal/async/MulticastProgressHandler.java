/*
 * Calls onProgress on every ProgressAsync in owner.handlers for each progress event, in iteration
 * order; an exception from one handler stops delivery to the rest.
 */
package com.aspose.python.barcode.internal.async;

import java.util.Iterator;

class MulticastProgressHandler extends ProgressAsync {
    final ProgressMulticast owner;

    MulticastProgressHandler(ProgressMulticast owner) {
        this.owner = owner;
    }

    public void onProgress(Object sender, ProgressEventArgs args) {
        for (Iterator iterator = owner.handlers.iterator(); iterator.hasNext();) {
            ProgressAsync handler = (ProgressAsync) iterator.next();
            handler.onProgress(sender, args);
        }
    }
}
