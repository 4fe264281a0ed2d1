package com.aspose.python.pdf.internal.imaging.internal.runtime;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * A weak reference to a listener, made for the listener list it is added to: it drops the entries
 * of that list whose listeners were collected, so the list does not grow with dead entries.
 * The caller holds the list's lock.
 */
public class WeakListenerReference<T> extends WeakReference<T> {
    public WeakListenerReference(T listener, List<? extends Reference<?>> owner) {
        super(listener);
        Iterator<? extends Reference<?>> entries = owner.iterator();
        while (entries.hasNext()) {
            if (entries.next().get() == null) {
                entries.remove();
            }
        }
    }
}
