package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * A run of tag items of a record, in order.
 */
public class TagArray {
    private final ObjectList<EntityItem> items = new ObjectList<EntityItem>();

    public final EntityItem[] getItems() {
        return items.toArray(new EntityItem[0]);
    }

    public final void add(EntityItem item) {
        items.addItem(item);
    }
}
