package com.aspose.python.pdf.internal.handlers;

import com.aspose.python.pdf.internal.html.dom.events.DOMEventHandler;
import com.aspose.python.pdf.internal.html.dom.events.Event;
import com.aspose.python.pdf.internal.html.dom.events.IEventListener;

/**
 * Lets a DOMEventHandler stand as an event listener: the event goes to the handler with the
 * current target as sender. Two wrappers of one handler are equal, so a handler can be removed
 * with a new wrapper.
 */
public class DOMEventHandlerListener implements IEventListener {
    private final DOMEventHandler handler;

    public DOMEventHandlerListener(DOMEventHandler handler) {
        this.handler = handler;
    }

    public DOMEventHandler getHandler() {
        return handler;
    }

    @Override
    public void handleEvent(Event evt) {
        handler.invoke(evt.getCurrentTarget(), evt);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DOMEventHandlerListener && ((DOMEventHandlerListener) obj).handler == handler;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(handler);
    }
}
