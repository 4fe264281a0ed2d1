package com.aspose.python.pdf.internal.imaging.internal.polylines;

/**
 * A 3D POLYLINE (AcDb3dPolyline); its flags carry 8.
 */
public class SkewedEntity extends EntityBase {
    public SkewedEntity() {
        super("AcDb3dPolyline");
    }
}
