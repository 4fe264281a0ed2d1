package com.aspose.python.pdf.internal.events;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Delegate;

/**
 * An event: the handlers to call, in the order they were added. A subclass may route add and
 * remove elsewhere (e.g. to a DOM listener registry).
 *
 * @param <T> the handler type.
 */
public class MulticastEvent<T extends Delegate> {
    protected final GenericList<T> invocationList = new GenericList<T>();

    public void add(Delegate handler) {
        if (handler != null)
            invocationList.addItem((T) handler);
    }

    /**
     * Removes the last registration of the handler, as removing from a .NET event does.
     */
    public void remove(Delegate handler) {
        int index = invocationList.lastIndexOf(handler);
        if (index >= 0)
            invocationList.removeAt(index);
    }

    /**
     * The handlers, in the order they were added, for raising the event.
     */
    public GenericList<T> getInvocationList() {
        return invocationList;
    }

    public boolean isEmpty() {
        return invocationList.size() == 0;
    }
}
