/*
 * An event handler that passes each event to every handler in its owner list, in the list's
 * iteration order.
 */
package com.aspose.python.pdf.internal.imaging.internal.streams2;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;

import java.util.Iterator;

class InvocationDispatcher extends EventHandler {
    
    final HandlerInitializer owner;
    
    InvocationDispatcher(HandlerInitializer owner) {
        this.owner = owner;
    }
    
    @Override
    public void invoke(Object sender, EventArgs args) {
        // A handler that throws ends the loop, so the handlers after it do not receive that event.
        Iterator iterator = this.owner.iterator();
        
        while(iterator.hasNext()) {
            EventHandler handler = (EventHandler)iterator.next();
            handler.invoke(sender, args);
        }
    }
}
