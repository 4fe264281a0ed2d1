/*
 * A handler list that, when constructed, sets its dispatcher's handler to an InvocationDispatcher
 * over itself.
 */
package com.aspose.python.pdf.internal.imaging.internal.streams2;

import com.aspose.python.pdf.internal.util.HandlerList;

class HandlerInitializer extends HandlerList {
    
    final EventDispatcher dispatcher;
    
    HandlerInitializer(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.dispatcher.handler = new InvocationDispatcher(this);
    }
}
