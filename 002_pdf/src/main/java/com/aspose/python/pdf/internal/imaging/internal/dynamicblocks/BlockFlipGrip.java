/*
 * Models the flip grip: type code 18 set in the constructor, the four grip tags registered by
 * BlockGrip, and a points list for its own tags.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The flip grip of a dynamic block (code 18).
 */
public class BlockFlipGrip extends BlockGrip {
    public BlockFlipGrip() {
        setEntityType(18);
    }

    /**
     * Same name as in BlockAlignmentGrip, but each class has its own list; the two grips share no
     * storage.
     */
    private final ObjectList<EntityItem> points = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockFlipGrip tags.
     */
    public final ObjectList<EntityItem> getPoints() {
        return points;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
