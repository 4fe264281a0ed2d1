package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The lookup action of a dynamic block (code 34).
 */
public class BlockLookupAction extends BlockBase {
    public BlockLookupAction() {
        setEntityType(34);
    }

    private final ObjectList<EntityItem> items = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockLookupAction tags.
     */
    public final ObjectList<EntityItem> getItems() {
        return items;
    }
}
