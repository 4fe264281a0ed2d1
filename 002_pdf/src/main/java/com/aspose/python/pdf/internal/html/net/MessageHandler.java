/*
 * Base class for one link in a handler chain. invoke does the work and may call next to pass the
 * context on to a later matching handler in the owning collection. The collection records itself
 * as owner when the handler is added or set, so next relies on that having happened.
 */
package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.collections.ItemCollection;

public abstract class MessageHandler {
    private MessageHandlerCollection messageHandlers;
    private ItemCollection<MessageFilter> filters;

    protected MessageHandler() {
        this.setFilters(new ItemCollection<>());
    }

    public ItemCollection<MessageFilter> getFilters() {
        return this.filters;
    }

    private void setFilters(ItemCollection<MessageFilter> value) {
        this.filters = value;
    }

    protected void next(INetworkOperationContext context) {
        this.messageHandlers.next(context, this);
    }

    public abstract void invoke(INetworkOperationContext context);

    public void set(MessageHandlerCollection messageHandlers) {
        this.messageHandlers = messageHandlers;
    }
}
