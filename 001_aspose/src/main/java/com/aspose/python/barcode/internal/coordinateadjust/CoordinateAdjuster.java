package com.aspose.python.barcode.internal.coordinateadjust;

/**
 * Moves single coordinates, e.g. onto the pixel grid.
 */
public interface CoordinateAdjuster
{
    double adjustX(double x);

    double adjustY(double y);
}
