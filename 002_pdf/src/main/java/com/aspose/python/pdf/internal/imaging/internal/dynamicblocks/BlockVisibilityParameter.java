/*
 * Models the visibility parameter: a one-point parameter with type code 16 and its own list of
 * tags beside the inherited points and handles lists.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The visibility parameter of a dynamic block (code 16).
 */
public class BlockVisibilityParameter extends BlockParameterBase {
    public BlockVisibilityParameter() {
        setEntityType(16);
    }

    /**
     * Independent of the inherited lists; filling one leaves the others unchanged.
     */
    private final ObjectList<EntityItem> items = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockVisibilityParameter tags.
     */
    public final ObjectList<EntityItem> getItems() {
        return items;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
