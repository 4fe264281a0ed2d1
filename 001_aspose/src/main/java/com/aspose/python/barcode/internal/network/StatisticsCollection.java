/*
 * Wraps a GenericList2 of NetworkStatistics behind both the typed and untyped collection
 * interfaces. isReadOnly returns true, so add, clear and remove always throw NotSupportedException
 * before touching the list. As a result the list keeps whatever it held at construction. Reads
 * such as contains, copyTo, getItem, size and the enumerators all forward straight to the list.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.collections.Enumerator;
import com.aspose.python.barcode.internal.collections2.GenericCollection;
import com.aspose.python.barcode.internal.collections2.GenericEnumerable;
import com.aspose.python.barcode.internal.collections2.GenericEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;

import java.util.Iterator;

public class StatisticsCollection implements GenericCollection, GenericEnumerable<NetworkStatistics> {

    /**
     * Only add, clear and remove change this list, and each of them is guarded by the read-only
     * check.
     */
    private GenericList2<NetworkStatistics> items = new GenericList2<NetworkStatistics>();

    public void add(NetworkStatistics item) {
        // Always true here, so every call throws and the item is never stored.
        if (isReadOnly()) {
            throw new NotSupportedException("The collection is read-only.");
        }
        items.add(item);
    }

    @Override
    public void clear() {
        if (isReadOnly()) {
            throw new NotSupportedException("The collection is read-only.");
        }
        items.clear();
    }

    public boolean contains(NetworkStatistics item) {
        return items.contains(item);
    }

    public void copyTo(NetworkStatistics[] array, int index) {
        items.copyTo(array, index);
    }

    @Override
    public GenericEnumerator<NetworkStatistics> getTypedEnumerator() {
        return items.getTypedEnumerator();
    }

    public boolean remove(NetworkStatistics item) {
        if (isReadOnly()) {
            throw new NotSupportedException("The collection is read-only.");
        }
        return items.remove(item);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    /**
     * Index checking is left to GenericList2.getAt.
     */
    public NetworkStatistics getItem(int index) {
        return items.getAt(index);
    }

    /**
     * The untyped methods cast their Object argument to NetworkStatistics. An item of another type
     * fails with ClassCastException before the typed method runs. removeItem and addItem then
     * reach the read-only check and throw as well.
     */
    @Override
    public boolean removeItem(Object item) {
        return remove((NetworkStatistics) item);
    }

    @Override
    public void copyToArray(Object[] array, int index) {
        // The array itself is cast, so it has to be a NetworkStatistics[] at run time. A plain
        // Object[] throws ClassCastException even when it is empty.
        copyTo((NetworkStatistics[]) array, index);
    }

    @Override
    public boolean containsItem(Object item) {
        return contains((NetworkStatistics) item);
    }

    @Override
    public void addItem(Object item) {
        add((NetworkStatistics) item);
    }

    @Override
    public Enumerator getEnumerator() {
        // Both getEnumerator and iterator return a fresh typed enumerator from the list on each
        // call, so iterations do not share a position.
        return getTypedEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getTypedEnumerator();
    }
}
