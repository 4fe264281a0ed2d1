package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * A one-point dynamic block parameter (AcDbBlockParameter, AcDbBlock1PtParameter).
 */
public abstract class BlockParameterBase extends BlockNode {
    private final ObjectList<EntityItem> points = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockParameter tags.
     */
    public final ObjectList<EntityItem> getPoints() {
        return points;
    }

    private final ObjectList<EntityItem> handles = new ObjectList<EntityItem>();

    /**
     * The AcDbBlock1PtParameter tags written after its extended-data group.
     */
    public final ObjectList<EntityItem> getHandles() {
        return handles;
    }
}
