/*
 * Models the rotation action on top of the five base-point slots of BlockAction, setting type code
 * 21 and holding one list for its own tags.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The rotation action of a dynamic block (code 21).
 */
public class BlockRotationAction extends BlockAction {
    public BlockRotationAction() {
        setEntityType(21);
    }

    /**
     * Final; the getter returns this same list on every call, and callers add to it in place.
     */
    private final ObjectList<EntityItem> entries = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockRotationAction tags.
     */
    public final ObjectList<EntityItem> getEntries() {
        return entries;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
