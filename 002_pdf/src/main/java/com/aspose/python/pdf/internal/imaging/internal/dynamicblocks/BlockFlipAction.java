/*
 * Models the flip action: the constructor sets type code 14, and flipPoints collects its own tags
 * beside the action tag list inherited from BlockBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The flip action of a dynamic block (code 14).
 */
public class BlockFlipAction extends BlockBase {
    /**
     * Runs after the BlockNode constructor, so the element tags exist before the code is set.
     */
    public BlockFlipAction() {
        setEntityType(14);
    }

    /**
     * Final; callers fill it in place through getFlipPoints.
     */
    private final ObjectList<EntityItem> flipPoints = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockFlipAction tags.
     */
    public final ObjectList<EntityItem> getFlipPoints() {
        return flipPoints;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
