/*
 * Models the linear parameter: a two-point parameter from BlockElementBase plus its own tag list;
 * it sets no type code.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The linear parameter of a dynamic block.
 */
public class BlockLinearParameter extends BlockElementBase {
    /**
     * Final and empty at start; the same list is returned on each call and filled in place.
     */
    private final ObjectList<EntityItem> linearItems = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockLinearParameter tags.
     */
    public final ObjectList<EntityItem> getLinearItems() {
        return linearItems;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
