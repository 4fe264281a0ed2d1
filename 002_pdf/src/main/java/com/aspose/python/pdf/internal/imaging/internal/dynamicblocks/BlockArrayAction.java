package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The array action of a dynamic block (code 33).
 */
public class BlockArrayAction extends BlockBase {
    public BlockArrayAction() {
        setEntityType(33);
    }

    private final ObjectList<EntityItem> items = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockArrayAction tags.
     */
    public final ObjectList<EntityItem> getItems() {
        return items;
    }
}
