package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The point action of a dynamic block (code 19).
 */
public class BlockPointAction extends BlockBase {
    public BlockPointAction() {
        setEntityType(19);
    }

    private final ObjectList<EntityItem> items = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockPointAction tags.
     */
    public final ObjectList<EntityItem> getItems() {
        return items;
    }
}
