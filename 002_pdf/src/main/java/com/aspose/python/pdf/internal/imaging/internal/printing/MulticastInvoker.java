/*
 * Forwards one event to each handler in the source delegate's invocation list, in list order, with
 * the same sender and arguments; the list is read again on every call.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import java.util.Iterator;

class MulticastInvoker extends DelegateHandler {
    final MulticastDelegate source;

    MulticastInvoker(MulticastDelegate source) {
        this.source = source;
    }

    @Override
    public void invoke(Object sender, EventArgs args)
    {
        for (Iterator iterator = this.source.invocationList.iterator(); iterator.hasNext(); ) {
            DelegateHandler handler = (DelegateHandler) iterator.next();
            handler.invoke(sender, args);
        }
    }
}
