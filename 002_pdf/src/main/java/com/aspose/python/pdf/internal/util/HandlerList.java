package com.aspose.python.pdf.internal.util;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.Iterator;

/**
 * The handlers of an event (a .NET event field), in the order they were added. The owner's
 * dispatcher, usually made in a subclass's initializer, calls each handler of the invocation list.
 *
 * @param <T> the handler type.
 */
public class HandlerList<T> implements Iterable<T> {
    protected final GenericList<T> invocationList = new GenericList<T>();

    public void add(T handler) {
        if (handler != null) {
            invocationList.addItem(handler);
        }
    }

    /** Removes the last registration of the handler, as removing from a .NET event does. */
    public void remove(T handler) {
        int index = invocationList.lastIndexOf(handler);
        if (index >= 0) {
            invocationList.removeAt(index);
        }
    }

    @Override
    public Iterator<T> iterator() {
        return invocationList.iterator();
    }
}
