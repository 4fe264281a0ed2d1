/*
 * Base of the two-point parameters: at construction it registers flags 280 and 281 under the
 * AcDbBlockParameter subclass and keeps both as typed fields. It also holds one list for the
 * two-point tags, and subclasses add lists of their own beside it.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A two-point dynamic block parameter (AcDbBlockParameter flags 280 and 281, AcDbBlock2PtParameter).
 */
public abstract class BlockElementBase extends BlockNode {
    private final ShortTag flag;
    private final ShortTag flag2;

    /**
     * The casts assume TagFactory returns a ShortTag for codes 280 and 281; any other type throws
     * ClassCastException here, while any subclass is being constructed.
     */
    protected BlockElementBase() {
        this.flag = (ShortTag) TagFactory.create(280, this, "AcDbBlockParameter");
        this.flag2 = (ShortTag) TagFactory.create(281, this, "AcDbBlockParameter");
    }

    public final ShortTag getFlag() {
        return flag;
    }

    public final ShortTag getFlag2() {
        return flag2;
    }

    private final ObjectList<EntityItem> parameterItems = new ObjectList<EntityItem>();

    /**
     * The AcDbBlock2PtParameter tags.
     */
    public final ObjectList<EntityItem> getParameterItems() {
        return parameterItems;
    }
}
