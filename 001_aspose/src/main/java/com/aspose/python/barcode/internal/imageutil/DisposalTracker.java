/*
 * Keeps a static registry, keyed by StateHolder, of render handlers and of disposable targets.
 * setReferent with a target installs a DefaultRenderHelper over the holder's source and records
 * the target if it is a CloseableIterator. With a null target it drops the records, clears the
 * handler, releases the source and then disposes every target collected for that holder. All map
 * changes happen under one shared lock, while disposal runs after the lock is released.
 */
package com.aspose.python.barcode.internal.imageutil;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MemoryUtils;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.imaging.DefaultRenderHelper;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imaging.StateHolder;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class DisposalTracker {
    /**
     * Maps each attached holder to itself; entries are added in attach and removed on detach.
     */
    private static final HashDictionary<Object, Object> referents = new HashDictionary<Object, Object>();
    private static final HashDictionary<Object, GenericList2<Object>> disposables =
            new HashDictionary<Object, GenericList2<Object>>();
    private static final Object lock = new Object();

    public static void setReferent(StateHolder object, Object target) {
        GenericList2<Object> toDispose = new GenericList2<Object>();
        synchronized (lock) {
            // A null target means detach, the only path that disposes anything.
            if (target == null) {
                if (disposables.containsKey(object)) {
                    // The holder's whole list is added as one element, so toDispose is a list of
                    // lists and the loop below unwraps two levels.
                    toDispose.add(disposables.get(object));
                    disposables.removeKey(object);
                }
                referents.removeKey(object);
                object.setHandler(null);
                MemoryUtils.release(object.getSource());
            } else {
                attach(object, target);
            }
        }
        // Dispose the collected objects outside the lock, then the iterators themselves if disposable.
        Iterator iterator = toDispose.getEnumerator();
        try {
            while (iterator.hasNext()) {
                // Each element is one holder's list, whose items are the CloseableIterator targets
                // recorded in attach.
                Iterator itemIterator = ((GenericList2<Object>) iterator.next()).getEnumerator();
                try {
                    while (itemIterator.hasNext()) {
                        ((CloseableIterator) itemIterator.next()).dispose();
                    }
                } finally {
                    // Runs even if a dispose throws; the enumerator itself is disposed only when
                    // it is a CloseableIterator.
                    if (NumberUtil.asType(itemIterator, CloseableIterator.class) != null) {
                        ((CloseableIterator) itemIterator).dispose();
                    }
                }
            }
        } finally {
            if (NumberUtil.asType(iterator, CloseableIterator.class) != null) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Called only under the lock. A new handler replaces the old one on every call. Targets that
     * are not CloseableIterator get a handler but are never disposed here.
     */
    private static void attach(StateHolder object, Object target) {
        RasterImage2 source = object.getSource();
        DefaultRenderHelper handler = new DefaultRenderHelper(source, (Acceptor) target);
        referents.set(object, object);
        object.setHandler(handler);

        CloseableIterator disposable = NumberUtil.asType(target, CloseableIterator.class);
        if (disposable != null) {
            GenericList2<Object> toDispose;
            if (disposables.containsKey(object)) {
                toDispose = disposables.get(object);
            } else {
                toDispose = new GenericList2<Object>();
                disposables.set(object, toDispose);
            }
            // Attaching the same disposable twice records it once. Different disposables
            // accumulate, and all of them are disposed together on detach.
            if (!toDispose.contains(disposable)) {
                toDispose.add(disposable);
            }
        }
    }
}
