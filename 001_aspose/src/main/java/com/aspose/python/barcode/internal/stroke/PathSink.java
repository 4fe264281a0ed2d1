/*
 * Receives path commands during stroking: plain moves and lines, End variants, curves, reverse
 * curves on the closing side, close, and strokeCurve for caps. startSegment and endSegment expose
 * the first and last buffered Stroke, which cap shapes copy.
 */
package com.aspose.python.barcode.internal.stroke;

import com.aspose.python.barcode.internal.graphics.FloatPoint;

public interface PathSink {
    void moveTo(float x, float y);

    void lineTo(float x, float y);

    void moveToEnd(float x, float y);

    void lineToEnd(float x, float y);

    void quadTo(float c1x, float c1y, float px, float py, float c2x, float c2y);

    void cubicTo(float c1x, float c1y, float px, float py, float c2x, float c2y, float c3x, float c3y);

    void closeLineTo(float x, float y);

    void reverseQuadTo(float c1x, float c1y, float px, float py, float c2x, float c2y);

    void reverseCubicTo(float c1x, float c1y, float c2x, float c2y, float px, float py, float c3x, float c3y);

    void close();

    void strokeCurve(FloatPoint ep, FloatPoint cp1, FloatPoint cp2, FloatPoint s, FloatPoint s2, FloatPoint s3);

    Stroke startSegment();

    Stroke endSegment();
}
