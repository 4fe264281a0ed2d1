package com.aspose.python.pdf.internal.imaging.internal.blocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * One group of tags of a dynamic block action (a stretched point with its entries), written in
 * the order held.
 */
public class ItemGroup {
    private final ObjectList<EntityItem> items = new ObjectList<EntityItem>();

    public final ObjectList<EntityItem> getItems() {
        return items;
    }
}
