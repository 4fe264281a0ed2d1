/*
 * Exposes a list of AdapterProperties through the GenericCollection and GenericEnumerable
 * interfaces and forwards size, index access, copying and enumeration to a private GenericList2.
 * isReadOnly is fixed to true, so add, clear and remove check it and throw NotSupportedException
 * before the list is touched. The Object-typed interface methods cast their argument and pass it
 * to the typed overloads, so an argument of the wrong runtime type fails with ClassCastException.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericCollection;
import com.aspose.python.barcode.internal.collections2.GenericEnumerable;
import com.aspose.python.barcode.internal.collections2.GenericEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;

import java.util.Iterator;

public class AdapterPropertiesCollection implements GenericCollection, GenericEnumerable<AdapterProperties> {
    /**
     * Backing list, created in the constructor and never reassigned.
     */
    private GenericList2<AdapterProperties> items;

    public AdapterPropertiesCollection() {
        items = new GenericList2<>();
    }

    public void add(AdapterProperties properties) {
        if (isReadOnly()) {
            throw new NotSupportedException("The collection is read-only.");
        }

        items.add3(properties);
    }

    @Override
    public void clear() {
        if (isReadOnly()) {
            throw new NotSupportedException("The collection is read-only.");
        }

        items.clear();
    }

    public boolean contains(AdapterProperties properties) {
        return items.remove2(properties);
    }

    public void copyTo(AdapterProperties[] result, int index) {
        items.copyTo(result, index);
    }

    @Override
    public GenericEnumerator<AdapterProperties> getTypedEnumerator() {
        return items.getTypedEnumerator();
    }

    /**
     * Constant true, which makes every mutating method throw.
     */
    @Override
    public boolean isReadOnly() {
        return true;
    }

    public boolean remove(AdapterProperties properties) {
        if (isReadOnly()) {
            throw new NotSupportedException("The collection is read-only.");
        }

        return items.contains2(properties);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Bounds checks on the index are left to GenericList2.getAt.
     */
    public AdapterProperties get(int index) {
        return items.getAt(index);
    }

    @Override
    public boolean contains2(Object item) {
        return this.remove((AdapterProperties) item);
    }

    /**
     * The whole array is cast, so an array created as a plain Object[] fails the cast even if each
     * of its slots could hold an AdapterProperties.
     */
    @Override
    public void copyTo(Object[] result, int index) {
        copyTo((AdapterProperties[]) result, index);
    }

    @Override
    public boolean remove2(Object item) {
        return this.contains((AdapterProperties) item);
    }

    @Override
    public void add3(Object item) {
        this.add((AdapterProperties) item);
    }

    @Override
    public IEnumerator enumerator() {
        return getTypedEnumerator();
    }

    /**
     * The same typed enumerator serves as both the IEnumerator and the raw Iterator.
     */
    @Override
    public Iterator iterator() {
        return getTypedEnumerator();
    }
}
