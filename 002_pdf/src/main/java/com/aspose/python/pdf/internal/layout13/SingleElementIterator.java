/*
 * A cursor that yields exactly one layout context, adding its item to the buffer lazily on the
 * first fill.
 */
package com.aspose.python.pdf.internal.layout13;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class SingleElementIterator extends BufferedCursor {
    private LayoutContext item;
    private boolean added = false;

    public SingleElementIterator(BoxBase st, LayoutContext item) {
        super(st);
        items = new GenericList<LayoutContext>(10);
        this.item = item;
    }

    @Override
    public boolean hasNext() {
        return position < items.size() || fill(position);
    }

    protected boolean fill(int index) {
        // The added flag stops later fills from inserting the item again, so the buffer never
        // holds more than one item.
        if (!added) {
            items.addItem(item);
            added = true;
        }
        return index < items.size();
    }

}
