/*
 * Wraps a private GenericList2 of AdapterStatistics so it can be used through the
 * GenericCollection and GenericEnumerable interfaces, and passes reads, copying and enumeration
 * straight to that list. Every mutating method first asks isReadOnly, which always answers true,
 * so add, clear and remove always end in NotSupportedException. The untyped interface methods cast
 * to AdapterStatistics and call the typed versions.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericCollection;
import com.aspose.python.barcode.internal.collections2.GenericEnumerable;
import com.aspose.python.barcode.internal.collections2.GenericEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;

import java.util.Iterator;

public class AdapterStatisticsCollection implements GenericCollection, GenericEnumerable<AdapterStatistics> {
    /**
     * Set once by the constructor; no method in the class reassigns it.
     */
    private GenericList2<AdapterStatistics> items;

    public AdapterStatisticsCollection() {
        items = new GenericList2<>();
    }

    /**
     * Throws NotSupportedException before reaching items.add3, because isReadOnly is constant.
     */
    public void add(AdapterStatistics item) {
        if (isReadOnly()) {
            throw new NotSupportedException("The collection is read-only.");
        }

        items.add3(item);
    }

    @Override
    public void clear() {
        if (isReadOnly()) {
            throw new NotSupportedException("The collection is read-only.");
        }

        items.clear();
    }

    public boolean contains(AdapterStatistics item) {
        return items.remove2(item);
    }

    public void copyTo(AdapterStatistics[] result, int index) {
        items.copyTo(result, index);
    }

    @Override
    public GenericEnumerator<AdapterStatistics> getTypedEnumerator() {
        return items.getTypedEnumerator();
    }

    @Override
    public boolean isReadOnly() {
        // Fixed answer that the add, clear and remove guards rely on.
        return true;
    }

    public boolean remove(AdapterStatistics item) {
        if (isReadOnly()) {
            throw new NotSupportedException("The collection is read-only.");
        }

        return items.contains2(item);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * An index outside the list is handled by GenericList2.getAt, not here.
     */
    public AdapterStatistics get(int index) {
        return items.getAt(index);
    }

    @Override
    public boolean contains2(Object item) {
        return this.remove((AdapterStatistics) item);
    }

    @Override
    public void copyTo(Object[] result, int index) {
        // Throws ClassCastException unless the array's runtime type is AdapterStatistics[] or an
        // array of a subclass.
        copyTo((AdapterStatistics[]) result, index);
    }

    @Override
    public boolean remove2(Object item) {
        return this.contains((AdapterStatistics) item);
    }

    @Override
    public void add3(Object item) {
        this.add((AdapterStatistics) item);
    }

    @Override
    public IEnumerator enumerator() {
        return getTypedEnumerator();
    }

    /**
     * The typed enumerator is returned unchanged as a raw Iterator.
     */
    @Override
    public Iterator iterator() {
        return getTypedEnumerator();
    }
}
