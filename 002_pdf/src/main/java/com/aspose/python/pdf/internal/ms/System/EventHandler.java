package com.aspose.python.pdf.internal.ms.System;

/**
 * A handler of an event: invoke receives the object that raised the event and the event's data.
 *
 * @param <TEventArgs> the type of the event's data.
 */
public abstract class EventHandler<TEventArgs extends EventArgs> extends Delegate {
    public abstract void invoke(Object sender, TEventArgs e);
}
