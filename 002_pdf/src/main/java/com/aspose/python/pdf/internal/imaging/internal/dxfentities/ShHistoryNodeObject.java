package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * A node of a solid's shape history (object code 2): its expression part, then the AcDbShHistoryNode
 * tags and the AcDbShPrimitive/AcDbShPyramid tags.
 */
public class ShHistoryNodeObject extends BlockEntityBase {
    public ShHistoryNodeObject() {
        setEntityType(2);
    }

    private final ObjectList<EntityItem> entries = new ObjectList<EntityItem>();

    /**
     * The AcDbShHistoryNode tags.
     */
    public final ObjectList<EntityItem> getEntries() {
        return entries;
    }

    private final ObjectList<EntityItem> secondaryEntries = new ObjectList<EntityItem>();

    /**
     * The tags after the AcDbShPrimitive and AcDbShPyramid markers.
     */
    public final ObjectList<EntityItem> getSecondaryEntries() {
        return secondaryEntries;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
