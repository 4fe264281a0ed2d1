package com.aspose.python.pdf.internal.ms.System;

/**
 * A handler of an event: invoke receives the object that raised the event and the event's data.
 * The handlers implement it as invoke or as handle; each passes to the other, so a handler
 * overrides one of them.
 *
 * @param <TEventArgs> the type of the event's data.
 */
public abstract class EventHandler<TEventArgs extends EventArgs> extends Delegate {
    public void invoke(Object sender, TEventArgs e) {
        handle(sender, e);
    }

    public void handle(Object sender, TEventArgs e) {
        invoke(sender, e);
    }
}
