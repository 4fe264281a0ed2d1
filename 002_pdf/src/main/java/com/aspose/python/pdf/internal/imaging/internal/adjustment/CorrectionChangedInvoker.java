package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.pdf.internal.events.MulticastEvent;
import com.aspose.python.pdf.internal.ms.System.EventHandler;

/**
 * Raises a correction change: calls every handler of the event, in the order they were added.
 */
class CorrectionChangedInvoker extends EventHandler<CorrectionChangedEventArgs> {
    private final MulticastEvent<EventHandler<CorrectionChangedEventArgs>> event;

    CorrectionChangedInvoker(MulticastEvent<EventHandler<CorrectionChangedEventArgs>> event) {
        this.event = event;
    }

    @Override
    public void invoke(Object sender, CorrectionChangedEventArgs e) {
        for (EventHandler<CorrectionChangedEventArgs> handler : event.getInvocationList()) {
            handler.invoke(sender, e);
        }
    }
}
