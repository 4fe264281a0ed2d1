/*
 * Models the alignment parameter as a two-point parameter from BlockElementBase plus one list of
 * its own tags; its constructor sets no entity type code.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The alignment parameter of a dynamic block.
 */
public class BlockAlignmentParameter extends BlockElementBase {
    /**
     * Final and created empty, so every call to the getter returns the same list that callers fill
     * in place.
     */
    private final ObjectList<EntityItem> alignmentItems = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockAlignmentParameter tags.
     */
    public final ObjectList<EntityItem> getAlignmentItems() {
        return alignmentItems;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
