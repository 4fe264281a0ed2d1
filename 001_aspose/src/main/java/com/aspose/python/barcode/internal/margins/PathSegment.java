/*
 * Pairs a segment kind with its x and y coordinate arrays, which are stored as given without
 * copying.
 */
package com.aspose.python.barcode.internal.margins;

public class PathSegment {

    public final SegmentType type;

    public final float[] xCoords;

    public final float[] yCoords;

    public PathSegment(SegmentType type, float[] xCoordinates, float[] yCoordinates) {
        this.type = type;
        this.xCoords = xCoordinates;
        this.yCoords = yCoordinates;
    }
}
