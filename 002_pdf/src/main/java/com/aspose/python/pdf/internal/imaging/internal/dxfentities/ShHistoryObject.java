package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * An ACSH_HISTORY_CLASS object (code 1): the shape history of a solid, its tags in the order
 * written.
 */
public class ShHistoryObject extends CadEntity2 {
    private final ObjectList<EntityItem> entries = new ObjectList<EntityItem>();

    public ShHistoryObject() {
        setEntityType(1);
    }

    public final ObjectList<EntityItem> getEntries() {
        return entries;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
