package com.aspose.python.pdf.internal.graphics;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A static event: the listeners added to it, in the order they were added. The multicast handler
 * built over it forwards each event to every listener.
 */
public class StaticFieldHolder<T> {
    final CopyOnWriteArrayList<T> invocationList = new CopyOnWriteArrayList<T>();

    public void add(T listener) {
        if (listener != null) {
            invocationList.add(listener);
        }
    }

    public void remove(T listener) {
        invocationList.remove(listener);
    }
}
