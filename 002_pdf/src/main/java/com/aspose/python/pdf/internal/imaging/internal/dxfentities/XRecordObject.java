package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * An XRECORD object: tagged data that an application keeps in the drawing.
 */
public class XRecordObject extends CadEntity2 {
    private final EntityItem cloningFlag = TagFactory.create(280, this, "AcDbXrecord");
    private final ObjectList<StringTag> handles = new ObjectList<StringTag>();
    private EntityItem primaryFlags;
    private EntityItem secondaryFlags;
    private EntityItem tertiaryFlags;
    private Point3D position = new Point3D();
    private EntityItem scale;
    private EntityItem name;

    /**
     * The cloning flag (280); the AcDbXrecord marker is written only when it is set.
     */
    public final EntityItem getCloningFlag() {
        return cloningFlag;
    }

    /**
     * The handles written under 340, in order.
     */
    public final ObjectList<StringTag> getHandles() {
        return handles;
    }

    // The items below carry their own group codes.

    public final EntityItem getPrimaryFlags() {
        return primaryFlags;
    }

    public final void setPrimaryFlags(EntityItem value) {
        primaryFlags = value;
    }

    public final EntityItem getSecondaryFlags() {
        return secondaryFlags;
    }

    public final void setSecondaryFlags(EntityItem value) {
        secondaryFlags = value;
    }

    public final EntityItem getTertiaryFlags() {
        return tertiaryFlags;
    }

    public final void setTertiaryFlags(EntityItem value) {
        tertiaryFlags = value;
    }

    /**
     * The position, written as its three coordinate tags.
     */
    public final Point3D getPosition() {
        return position;
    }

    public final void setPosition(Point3D value) {
        position = value;
    }

    public final EntityItem getScale() {
        return scale;
    }

    public final void setScale(EntityItem value) {
        scale = value;
    }

    public final EntityItem getName() {
        return name;
    }

    public final void setName(EntityItem value) {
        name = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
