package com.aspose.python.barcode.internal.stroke;

/**
 * An outline built side by side: the segment painters append a cap's points to its left or its
 * right side.
 */
public interface StrokeOutline {
    void leftLineTo(float x, float y);

    void rightLineTo(float x, float y);

    void leftCurveTo(float c1x, float c1y, float c2x, float c2y, float x, float y);

    void rightCurveTo(float c1x, float c1y, float c2x, float c2y, float x, float y);
}
