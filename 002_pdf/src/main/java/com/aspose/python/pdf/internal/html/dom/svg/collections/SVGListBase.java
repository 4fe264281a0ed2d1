/*
 * Holds the items of an SVG list in one private GenericList and exposes the script list operations
 * over it. Every mutator checks writability first, then changes the list, then reports a change of
 * the Items property, so a read-only list stays untouched and listeners see the new contents. The
 * index checks on read, replace and remove throw IndexSizeError, while insertion moves a bad index
 * to the end.
 */
package com.aspose.python.pdf.internal.html.dom.svg.collections;

import com.aspose.python.pdf.internal.html.dom.DOMException;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGValueType;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

/**
 * The list operations shared by the SVG list types (SVGNumberList, SVGLengthList, ...). A
 * read-only list refuses every change with NoModificationAllowedError; an index out of range
 * raises IndexSizeError. Each change is reported as a change of the "Items" property.
 */
public abstract class SVGListBase<T> extends SVGValueType implements IEnumerable<T> {
    private final GenericList<T> items = new GenericList<T>();

    protected SVGListBase() {
    }

    /**
     * A null source leaves the list empty; items are added in iteration order, and no Items change
     * is reported during construction.
     */
    protected SVGListBase(Iterable<T> source) {
        if (source != null) {
            for (T item : source) {
                items.addItem(item);
            }
        }
    }

    @DOMNameAttribute(name = "length")
    public int getLength() {
        return items.size();
    }

    /**
     * Returns the same count as getLength; both names are exposed to script.
     */
    @DOMNameAttribute(name = "numberOfItems")
    public int getNumberOfItems() {
        return items.size();
    }

    @DOMNameAttribute(name = "clear")
    public void clear() {
        checkWritable();
        items.clear();
        changed();
    }

    /**
     * Clears the list, then makes the item its only member.
     */
    @DOMNameAttribute(name = "initialize")
    public T initialize(T newItem) {
        checkWritable();
        items.clear();
        items.addItem(newItem);
        changed();
        return newItem;
    }

    @DOMNameAttribute(name = "getItem")
    public T getItem(int index) {
        // The allowed range is 0 to size minus 1, so on an empty list every index throws.
        checkIndex(index, items.size() - 1);
        return items.get_Item(index);
    }

    public T get_Item(long index) {
        // The cast keeps the low 32 bits, so a long outside the int range wraps before the range
        // check; 4294967297 becomes 1.
        return getItem((int) index);
    }

    /**
     * Inserts before the item at index; an index past the end appends.
     */
    @DOMNameAttribute(name = "insertItemBefore")
    public T insertItemBefore(T newItem, int index) {
        checkWritable();
        // Any negative index, or one above size, becomes size; with three items, index 7 or -1
        // inserts at 3, which appends.
        if (index < 0 || index > items.size())
            index = items.size();
        items.insertItem(index, newItem);
        changed();
        return newItem;
    }

    @DOMNameAttribute(name = "replaceItem")
    public T replaceItem(T newItem, int index) {
        checkWritable();
        checkIndex(index, items.size() - 1);
        items.set_Item(index, newItem);
        changed();
        return newItem;
    }

    @DOMNameAttribute(name = "removeItem")
    public T removeItem(int index) {
        checkWritable();
        checkIndex(index, items.size() - 1);
        // The item is read before removal so that it can be returned.
        T item = items.get_Item(index);
        items.removeAt(index);
        changed();
        return item;
    }

    @DOMNameAttribute(name = "appendItem")
    public T appendItem(T newItem) {
        checkWritable();
        items.addItem(newItem);
        changed();
        return newItem;
    }

    @Override
    public Enumerator<T> iterator() {
        return items.iterator();
    }

    private void changed() {
        notifyPropertyChanged(this, "Items");
    }

    /**
     * Runs before any change, so a refused call leaves the list as it was.
     */
    private void checkWritable() {
        if (isReadOnly())
            throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, "NoModificationAllowedError", "The object can not be modified.");
    }

    private static void checkIndex(int index, int max) {
        if (index < 0 || index > max)
            throw new DOMException(DOMException.INDEX_SIZE_ERR, "IndexSizeError", "The index is not in the allowed range.");
    }
}
