/*
 * Holds IP addresses in a list that can be switched to read-only. items starts as a GenericList2,
 * and makeReadOnly replaces it with that list's view. After the switch isReadOnly reports the
 * view's state, so add, clear and remove throw NotSupportedException. Addresses therefore have to
 * be added before makeReadOnly is called. Reads, copying and enumeration go to whichever list
 * items currently holds, and the Object overloads cast and delegate to the typed methods.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.async.IPAddress;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericCollection;
import com.aspose.python.barcode.internal.collections2.GenericEnumerable;
import com.aspose.python.barcode.internal.collections2.GenericEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;

import java.util.Iterator;

public class AddressList implements GenericCollection, GenericEnumerable<IPAddress> {
    /**
     * Declared as GenericList so it can hold either the GenericList2 made in the constructor or
     * the view that asView returns.
     */
    private GenericList<IPAddress> items;

    public AddressList() {
        items = new GenericList2<>();
    }

    // Replaces the list with a read-only view unless it already is read-only.
    public void makeReadOnly() {
        // The cast to GenericList2 relies on items still being the constructor's list. The guard
        // skips it once items reports read-only.
        if (!isReadOnly()) {
            items = ((GenericList2<IPAddress>) items).asView();
        }
    }

    /**
     * Before makeReadOnly the item goes into the backing list; after it, this guard throws.
     */
    public void add(IPAddress item) {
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

    public boolean contains(IPAddress item) {
        return items.remove2(item);
    }

    public void copyTo(IPAddress[] result, int index) {
        items.copyTo(result, index);
    }

    @Override
    public GenericEnumerator<IPAddress> getTypedEnumerator() {
        return items.getTypedEnumerator();
    }

    /**
     * Delegates instead of returning a constant, so the answer changes once makeReadOnly has
     * swapped in the view.
     */
    @Override
    public boolean isReadOnly() {
        return items.isReadOnly();
    }

    public boolean remove(IPAddress item) {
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
     * Reads through whichever list items holds, so indexes stay valid across makeReadOnly.
     */
    public IPAddress get(int index) {
        return items.getAt(index);
    }

    @Override
    public boolean contains2(Object item) {
        return this.remove((IPAddress) item);
    }

    @Override
    public void copyTo(Object[] result, int index) {
        // Throws ClassCastException unless the array was created as IPAddress[] or a subtype
        // array.
        copyTo((IPAddress[]) result, index);
    }

    @Override
    public boolean remove2(Object item) {
        return this.contains((IPAddress) item);
    }

    @Override
    public void add3(Object item) {
        this.add((IPAddress) item);
    }

    @Override
    public IEnumerator enumerator() {
        return getTypedEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getTypedEnumerator();
    }
}
