/*
 * Presents another IDictionary through the same interface by forwarding every call to the wrapped
 * instance, so reads and writes go straight to that dictionary. Every IDictionary member is final,
 * so subclasses cannot change how calls are forwarded. The exceptions are enumerator() and
 * iterator(), which both route through getIterator(). All three enumeration entry points,
 * getEnumerator, enumerator and iterator, end up returning the inner dictionary's getIterator()
 * result.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IDictionary;
import com.aspose.python.barcode.internal.collections.IDictionaryEnumerator;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.util3.Flagged;

import java.util.Iterator;

public class DictionaryWrapper implements IDictionary {
    /**
     * The wrapped dictionary; the wrapper keeps no state of its own beyond this reference.
     */
    protected final IDictionary inner;

    /**
     * The dictionary is stored as given, so later changes made through either reference are seen
     * by both.
     */
    public DictionaryWrapper(IDictionary dictionary) {
        this.inner = dictionary;
    }

    @Override
    public final boolean isFixedSize() {
        return inner.isFixedSize();
    }

    @Override
    public final boolean isSynchronized() {
        return inner.isSynchronized();
    }

    @Override
    public final ICollection keys() {
        return inner.keys();
    }

    @Override
    public final int size() {
        return inner.size();
    }

    @Override
    public final boolean isReadOnly() {
        return inner.isReadOnly();
    }

    @Override
    public final Object syncRoot() {
        return inner.syncRoot();
    }

    @Override
    public final ICollection values() {
        return inner.values();
    }

    @Override
    public final Object getItem(Object key) {
        return inner.getItem(key);
    }

    @Override
    public final void setItem(Object key, Object value) {
        inner.setItem(key, value);
    }

    @Override
    public final void removeItem(Object key) {
        inner.removeItem(key);
    }

    @Override
    public final void copyTo(SystemArray array, int index) {
        inner.copyTo(array, index);
    }

    /**
     * Returns the inner dictionary's key/value enumerator rather than calling an inner
     * getEnumerator, so every enumeration path here shares one source.
     */
    @Flagged
    public final IEnumerator getEnumerator() {
        return inner.getIterator();
    }

    @Override
    public final void addItem(Object key, Object value) {
        inner.addItem(key, value);
    }

    @Override
    public final void clear() {
        inner.clear();
    }

    @Override
    public final boolean containsKey(Object key) {
        return inner.containsKey(key);
    }

    @Override
    public final IDictionaryEnumerator getIterator() {
        return inner.getIterator();
    }

    /**
     * Delegates to getIterator, so it yields the same dictionary enumerator as getEnumerator.
     */
    @Override
    public IEnumerator enumerator() {
        return getIterator();
    }

    /**
     * The dictionary enumerator is returned directly as a java.util.Iterator, which lets for-each
     * loops walk the inner dictionary.
     */
    @Override
    public Iterator iterator() {
        return getIterator();
    }
}
