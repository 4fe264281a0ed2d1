package com.aspose.python.pdf.internal.eventing;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Delegate;

/**
 * The handlers of an event in the order they were added. A subclass may route addDelegate and
 * removeDelegate elsewhere (e.g. to a DOM listener registry).
 *
 * @param <T> the handler type.
 */
public class DelegateList<T extends Delegate> {
    protected final GenericList<T> handlers = new GenericList<T>();

    public void addDelegate(Delegate handler) {
        if (handler != null)
            handlers.addItem((T) handler);
    }

    /**
     * Removes the last registration of the handler, as removing from a .NET event does.
     */
    public void removeDelegate(Delegate handler) {
        int index = handlers.lastIndexOf(handler);
        if (index >= 0)
            handlers.removeAt(index);
    }

    public boolean isEmpty() {
        return handlers.size() == 0;
    }
}
