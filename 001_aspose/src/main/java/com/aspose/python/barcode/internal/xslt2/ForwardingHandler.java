/*
 * Root handler for a HandlerList. handle broadcasts each event to every handler in the owner's
 * items, in list order. Adding and removing children go to the argument list's public handler
 * instead, which must be non-null at that time.
 */
package com.aspose.python.barcode.internal.xslt2;

class ForwardingHandler extends XsltEventHandler {
    final HandlerList owner;

    ForwardingHandler(HandlerList controller) {
        this.owner = controller;
    }

    @Override
    public void handle(Object value, TypeDescriptor type) {
        for (XsltEventHandler current : this.owner.items) {
            current.handle(value, type);
        }
    }

    @Override
    public void addChild(XsltEventHandler argument) {
        // Delegates instead of using the inherited child list, so this handler's own children stay
        // empty.
        this.owner.argumentList.handler.addChild(argument);
    }

    @Override
    public void removeChild(XsltEventHandler argument) {
        this.owner.argumentList.handler.removeChild(argument);
    }
}
