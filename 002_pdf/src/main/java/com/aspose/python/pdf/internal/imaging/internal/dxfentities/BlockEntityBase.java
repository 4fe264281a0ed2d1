package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The expression part of the dynamic block objects (subclass AcDbEvalExpr): its tags in the order
 * written.
 */
public abstract class BlockEntityBase extends CadEntity2 {
    private final ObjectList<EntityItem> entityItems = new ObjectList<EntityItem>();

    /**
     * The AcDbEvalExpr tags, each written under its own group code.
     */
    public final ObjectList<EntityItem> getEntityItems() {
        return entityItems;
    }
}
