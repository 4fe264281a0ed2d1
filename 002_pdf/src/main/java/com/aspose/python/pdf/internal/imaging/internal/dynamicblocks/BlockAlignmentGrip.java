/*
 * Models the alignment grip: the constructor sets type code 13 on top of the grip tags registered
 * by BlockGrip, and one list collects the grip's own tags.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The alignment grip of a dynamic block (code 13).
 */
public class BlockAlignmentGrip extends BlockGrip {
    /**
     * Superclass constructors run first, so the element and grip tags are already registered when
     * the type code is set.
     */
    public BlockAlignmentGrip() {
        setEntityType(13);
    }

    /**
     * Final and created empty; callers add to the returned list in place.
     */
    private final ObjectList<EntityItem> points = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockAlignmentGrip tags.
     */
    public final ObjectList<EntityItem> getPoints() {
        return points;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
