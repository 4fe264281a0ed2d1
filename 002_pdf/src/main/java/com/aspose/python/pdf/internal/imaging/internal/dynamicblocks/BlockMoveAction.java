/*
 * Models the move action: type code 35 set in the constructor, and one list for its own tags
 * beside the action tags from BlockBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The move action of a dynamic block (code 35).
 */
public class BlockMoveAction extends BlockBase {
    public BlockMoveAction() {
        setEntityType(35);
    }

    /**
     * Separate from getActions(): the AcDbBlockAction tags go there, and the move action's own
     * tags go here.
     */
    private final ObjectList<EntityItem> moveItems = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockMoveAction tags.
     */
    public final ObjectList<EntityItem> getMoveItems() {
        return moveItems;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
