/*
 * Models the point parameter: a one-point parameter from BlockParameterBase, with type code 23 and
 * a third tag list for its own subclass.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The point parameter of a dynamic block (code 23).
 */
public class BlockPointParameter extends BlockParameterBase {
    public BlockPointParameter() {
        setEntityType(23);
    }

    /**
     * Kept apart from the getPoints() and getHandles() lists inherited from BlockParameterBase,
     * which hold the parameter and one-point tags.
     */
    private final ObjectList<EntityItem> items = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockPointParameter tags.
     */
    public final ObjectList<EntityItem> getItems() {
        return items;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
