/*
 * Wraps a GenericList, by default a new GenericList2, and forwards each operation to it. add3 goes
 * through insert, setAt through insertItem, and contains2 through indexOf2 and removeAt, so
 * subclasses such as KeyedCollection can hook those few methods. A sync root object is resolved
 * lazily and shared with the two adapter views, asCollection and asIList, which work on the
 * wrapped list directly.
 */
package com.aspose.python.barcode.internal.lists;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections.IList;
import com.aspose.python.barcode.internal.collections2.GenericEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

@Immutable
public class SynchronizedList<T> implements GenericList<T> {
    /**
     * Guards only the one-time creation of a fallback sync root.
     */
    private final Object lock = new Object();
    private GenericList<T> inner;
    /**
     * Set eagerly by the default constructor from the GenericList2; the wrapping constructor
     * leaves it null until resolveSyncRoot fills it.
     */
    private Object syncRoot;

    public SynchronizedList() {
        GenericList2<T> internal = new GenericList2<T>();
        syncRoot = internal.getSyncRoot();
        inner = internal;
    }

    public SynchronizedList(GenericList<T> list) {
        if (list == null) {
            throw new ArgumentNullException("list");
        }
        inner = list;
    }

    /**
     * Appends by inserting at the current size, so an overridden insert sees every add.
     */
    @Override
    public void add3(T item) {
        insert(inner.size(), item);
    }

    @Override
    public void clear() {
        inner.clear();
    }

    @Override
    public boolean remove2(T item) {
        return inner.remove2(item);
    }

    @Override
    public void copyTo(T[] dest, int index) {
        inner.copyTo(dest, index);
    }

    @Override
    public GenericEnumerator<T> getTypedEnumerator() {
        return inner.getTypedEnumerator();
    }

    protected GenericList<T> getInner() {
        return inner;
    }

    /**
     * Looks up the item's position and removes it through removeAt, returning true only when it
     * was found. With duplicates, the position that indexOf2 returns is the one removed.
     */
    @Override
    public boolean contains2(T item) {
        int i = this.indexOf2(item);
        if (i == -1) {
            return false;
        } else {
            this.removeAt(i);
            return true;
        }
    }

    @Override
    public int indexOf2(T item) {
        return inner.indexOf2(item);
    }

    @Override
    public void insert(int index, T item) {
        inner.insert(index, item);
    }

    @Override
    public void removeAt(int index) {
        inner.removeAt(index);
    }

    @Override
    public int size() {
        return inner.size();
    }

    @Override
    public T getAt(int index) {
        return inner.getAt(index);
    }

    /**
     * Routes through insertItem so that a subclass can act before the slot is replaced.
     */
    @Override
    public void setAt(int index, T value) {
        insertItem(index, value);
    }

    protected void insertItem(int i, T value) {
        inner.setAt(i, value);
    }

    @Override
    public boolean isReadOnly() {
        return inner.isReadOnly();
    }

    public Object getSyncRoot() {
        return resolveSyncRoot();
    }

    /**
     * Prefers the wrapped list's own sync root when that list is an ICollection. Otherwise it
     * creates one object, checking again inside the lock so that two threads racing here do not
     * each create one.
     */
    private Object resolveSyncRoot() {
        if (syncRoot == null) {
            // Reuse the wrapped collection's sync root when it has one
            ICollection col = NumberUtil.asInstance(inner, ICollection.class);
            if (col != null) {
                syncRoot = col.syncRoot();
            } else {
                synchronized (lock) {
                    if (syncRoot == null) {
                        syncRoot = new Object();
                    }
                }
            }
        }
        return syncRoot;
    }

    /**
     * Returns a live view whose calls go straight to the wrapped list, so overrides of this
     * class's methods are not involved; copyTo unwraps the SystemArray into an Object array.
     */
    public ICollection asCollection() {
        return new ICollection() {
            @Override
            public int size() {
                return inner.size();
            }

            @Override
            public boolean isReadOnly() {
                return false;
            }

            @Override
            public Object syncRoot() {
                return resolveSyncRoot();
            }

            @Override
            public void copyTo(SystemArray dest, int index) {
                inner.copyTo((T[]) ((Object[]) SystemArray.unwrap(dest)), index);
            }

            @Override
            public IEnumerator enumerator() {
                return inner.getTypedEnumerator();
            }

            @Override
            public Iterator<Object> iterator() {
                return enumerator();
            }
        };
    }

    /**
     * Live untyped view over the wrapped list. add returns the size taken before appending, which
     * is the new item's position, for example 3 for a list of three items.
     */
    public IList asIList() {
        return new IList() {
            @Override
            public boolean isFixedSize() {
                return false;
            }

            @Override
            public boolean isSynchronized() {
                return false;
            }

            @Override
            public Object get(int index) {
                return inner.getAt(index);
            }

            @Override
            public void set(int index, Object value) {
                inner.setAt(index, (T) value);
            }

            @Override
            public int add(Object value) {
                int pos = inner.size();
                inner.add3((T) value);
                return pos;
            }

            @Override
            public void removeAt(int index) {
                inner.removeAt(index);
            }

            @Override
            public void insert(int index, Object value) {
                inner.insert(index, (T) value);
            }

            @Override
            public void remove(Object value) {
                inner.contains2((T) value);
            }

            @Override
            public boolean contains(Object value) {
                return inner.remove2((T) value);
            }

            @Override
            public int indexOf(Object value) {
                return inner.indexOf2((T) value);
            }

            @Override
            public void clear() {
                inner.clear();
            }

            @Override
            public int size() {
                return inner.size();
            }

            @Override
            public boolean isReadOnly() {
                return false;
            }

            @Override
            public Object syncRoot() {
                return resolveSyncRoot();
            }

            // Unlike the view's other members, this goes through this class's copyTo rather than
            // the wrapped list directly.
            @Override
            public void copyTo(SystemArray dest, int index) {
                SynchronizedList.this.copyTo((T[]) ((Object[]) SystemArray.unwrap(dest)), index);
            }

            @Override
            public IEnumerator enumerator() {
                return inner.getTypedEnumerator();
            }

            @Override
            public Iterator<Object> iterator() {
                return enumerator();
            }
        };
    }

    @Override
    public IEnumerator enumerator() {
        return getTypedEnumerator();
    }

    @Override
    public Iterator<T> iterator() {
        return getTypedEnumerator();
    }
}
