/*
 * Raises an event to every handler in syncLock. Building that list points handler at a dispatcher
 * that walks the list, and raise calls that dispatcher while holding the list's monitor.
 */
package com.aspose.python.pdf.internal.imaging.internal.streams2;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.util.HandlerList;

public class EventDispatcher<TArgs extends EventArgs> {
    public final HandlerList<EventHandler<TArgs>> syncLock = new HandlerInitializer(this);
    EventHandler<TArgs> handler;

    public void raise(Object sender, TArgs args) {
        synchronized (syncLock) {
            EventHandler<TArgs> temp = this.handler;
            if (temp != null) {
                temp.invoke(sender, args);
            }
        }
    }
}
