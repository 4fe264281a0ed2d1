package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

/**
 * A drawing entity with an extrusion direction, its normal under group codes 210, 220 and 230
 * (MTEXT, TEXT, LINE, LWPOLYLINE, the attributes). Each subclass registers the normal under its
 * own subclass name and writes it with its subclass data.
 */
public abstract class DwgEntity extends CadEntity {
    private final Point3D normal = Point3D.create(210, 220, 230);

    public final Point3D getNormal() {
        return normal;
    }
}
