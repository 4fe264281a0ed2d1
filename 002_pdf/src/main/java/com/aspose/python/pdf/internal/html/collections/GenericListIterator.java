/*
 * Walks an IGenericList from its last item to its first; hasNext does the stepping and next only
 * reads the current slot, so hasNext must be called once before each next.
 */
package com.aspose.python.pdf.internal.html.collections;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;

public class GenericListIterator<T> implements Enumerator<T> {
    // #region Fields

    private IGenericList<T> items;
    private int index;

    // #endregion

    // #region Constructor

    public GenericListIterator(IGenericList<T> items) {
        this.items = items;
        // Starting one past the end lets the first hasNext land on the last item: for three items,
        // hasNext moves the index from 3 to 2, then 1, then 0, and the fourth call returns false.
        this.index = items.size();
    }

    // #endregion

    // #region Methods

    @Override
    public void dispose() {
        items = null;
    }

    @Override
    public boolean hasNext() {
        if (index > 0) {
            index--;
            return true;
        }
        return false;
    }

    @Override
    public void reset() {
        index = items.size();
    }

    @Override
    public T next() {
        return items.get_Item(index);
    }

    // #endregion

    // #region Properties

    public int getIndex() {
        return index;
    }

    // #endregion

    @Override
    public void remove() {

        throw new UnsupportedOperationException();
    }


}
