package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The rotation parameter of a dynamic block: its point and value tags, then the tags written after
 * its extended-data group at index 2.
 */
public class BlockRotationParameter extends BlockElementBase {
    private EntityItem point;
    private EntityItem value;

    public final EntityItem getPoint() {
        return point;
    }

    public final void setPoint(EntityItem item) {
        point = item;
    }

    public final EntityItem getValue() {
        return value;
    }

    public final void setValue(EntityItem item) {
        value = item;
    }

    private final ObjectList<EntityItem> entries = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockRotationParameter tags.
     */
    public final ObjectList<EntityItem> getEntries() {
        return entries;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
