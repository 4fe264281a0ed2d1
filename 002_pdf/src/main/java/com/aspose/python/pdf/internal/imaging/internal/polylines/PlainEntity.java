/*
 * Only supplies the subclass name its base class registers the polyline tags under.
 */
package com.aspose.python.pdf.internal.imaging.internal.polylines;

/**
 * A 2D POLYLINE (AcDb2dPolyline).
 */
public class PlainEntity extends EntityBase {
    public PlainEntity() {
        super("AcDb2dPolyline");
    }
}
