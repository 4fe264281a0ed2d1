/*
 * Passes each TextFailure event to every TextHandler in owner.handlers in turn; an exception from
 * one handler skips those after it.
 */
package com.aspose.python.barcode.internal.async;

import java.util.Iterator;

class MulticastTextHandler extends TextHandler {
    final TextMulticast owner;

    MulticastTextHandler(TextMulticast owner) {
        this.owner = owner;
    }

    public void handle(Object sender, TextFailure args) {
        for (Iterator iterator = owner.handlers.iterator(); iterator.hasNext();) {
            TextHandler handler = (TextHandler) iterator.next();
            handler.handle(sender, args);
        }
    }
}
