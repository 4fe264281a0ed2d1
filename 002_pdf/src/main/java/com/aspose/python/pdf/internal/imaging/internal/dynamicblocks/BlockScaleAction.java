/*
 * Models the scale action: like the rotation action it builds on the base-point slots of
 * BlockAction, with type code 31 and its own list of tags.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The scale action of a dynamic block (code 31).
 */
public class BlockScaleAction extends BlockAction {
    public BlockScaleAction() {
        setEntityType(31);
    }

    /**
     * Final and empty at start; callers fill it in place through getScaleItems.
     */
    private final ObjectList<EntityItem> scaleItems = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockScaleAction tags.
     */
    public final ObjectList<EntityItem> getScaleItems() {
        return scaleItems;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
