/*
 * Passes one print call on to each handler in a PrintDocument.HandlerList, giving all of them the
 * same sender and region, so the list acts as a single PrintHandler.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.xslt2.HandlerList;

import java.util.Iterator;

/**
 * Chains print handlers of a handler list.
 */
class ChainedPrintHandler extends PrintHandler {
    /**
     * Referenced print handler list.
     */
    final PrintDocument.HandlerList chain;

    ChainedPrintHandler(final PrintDocument.HandlerList handlers) {
        this.chain = handlers;
    }

    @Override
    public void handle(Object _sender, PrinterRegion _args) {
        // Handlers run one after another on the calling thread, so an exception from one skips the
        // rest. The list is kept by reference, so handlers added later are still called.
        for (Iterator iterator = this.chain.items.iterator(); iterator.hasNext();) {
            PrintHandler handler = (PrintHandler) iterator.next();
            handler.handle(_sender, _args);
        }
    }
}
