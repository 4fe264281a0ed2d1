package com.aspose.python.pdf.internal.imaging.internal.polylines;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.EntityType;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A POLYLINE entity, the head its VERTEX entities and SEQEND follow: the polyline flags (70) and
 * the default start and end widths (40, 41), registered under the polyline's subclass.
 */
public abstract class EntityBase extends CadEntity {
    /**
     * The default start width (40).
     */
    public final DoubleProperty scaleX;

    /**
     * The default end width (41).
     */
    public final DoubleProperty scaleY;

    private final ShortTag flags;

    protected EntityBase(String subclassName) {
        setEntityType(EntityType.POLYLINE);
        this.flags = (ShortTag) TagFactory.create(70, this, subclassName);
        this.scaleX = (DoubleProperty) TagFactory.create(40, this, subclassName);
        this.scaleY = (DoubleProperty) TagFactory.create(41, this, subclassName);
    }

    /**
     * Sets the polyline flags (70), e.g. 8 for a 3D polyline.
     */
    public final void setGroupCode(short value) {
        flags.setValue(Short.valueOf(value));
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        writeHeldSubclasses(writer, stream);
    }
}
