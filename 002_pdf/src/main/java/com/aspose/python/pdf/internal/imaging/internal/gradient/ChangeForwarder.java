package com.aspose.python.pdf.internal.imaging.internal.gradient;

import com.aspose.python.pdf.internal.interop.Event;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;

/**
 * The handler a gradient raises its change through: it passes the change on to every handler
 * added to the gradient's event, in the order they were added.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class ChangeForwarder extends EventHandler {
    private final Event<EventHandler> event;

    ChangeForwarder(Event<EventHandler> event) {
        this.event = event;
    }

    @Override
    public void invoke(Object sender, EventArgs e) {
        for (EventHandler handler : event.getInvocationList()) {
            handler.invoke(sender, e);
        }
    }
}
