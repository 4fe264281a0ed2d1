package com.aspose.python.pdf.internal.interop;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Delegate;

/**
 * A .NET event as seen from Java: the handlers to call, in the order they were added. A
 * subclass may route add and remove elsewhere.
 *
 * @param <T> the handler type.
 */
public class Event<T extends Delegate> {
    protected final GenericList<T> handlers = new GenericList<T>();

    public void add(Delegate handler) {
        if (handler != null)
            handlers.addItem((T) handler);
    }

    /**
     * Removes the last registration of the handler, as removing from a .NET event does.
     */
    public void remove(Delegate handler) {
        int index = handlers.lastIndexOf(handler);
        if (index >= 0)
            handlers.removeAt(index);
    }

    /**
     * The handlers, in the order they were added: a copy, so handlers added or removed while
     * they run are not seen by that run.
     */
    public GenericList<T> getInvocationList() {
        GenericList<T> result = new GenericList<T>();
        result.addRange(handlers);
        return result;
    }
}
