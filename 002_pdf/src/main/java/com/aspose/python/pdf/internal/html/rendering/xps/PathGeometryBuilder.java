/*
 * Accumulates XPS abbreviated path geometry text: each call appends a command letter (M, L, C or
 * Z) followed by its points written as "x,y " pairs, and getPathData returns the text built so
 * far. Callers take the data and then call reset to start the next path.
 */
package com.aspose.python.pdf.internal.html.rendering.xps;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.encoding.TextBuilder;
import com.aspose.python.pdf.internal.bitmap.ValueFormatter;

public class PathGeometryBuilder {

    private final TextBuilder builder = new TextBuilder();

    public void closePath() {
        builder.append("Z");
    }

    public void moveTo(PointF point) {
        builder.append("M");
        writePoint(point.copy());
    }

    public void lineTo(PointF point) {
        builder.append("L");
        writePoint(point.copy());
    }

    /**
     * Traces top-left, top-right, bottom-right and bottom-left, then closes, so the rectangle
     * becomes one closed subpath.
     */
    public void addRectangle(RectangleF rect) {
        moveTo(new PointF(rect.getLeft(), rect.getTop()));
        lineTo(new PointF(rect.getRight(), rect.getTop()));
        lineTo(new PointF(rect.getRight(), rect.getBottom()));
        lineTo(new PointF(rect.getLeft(), rect.getBottom()));
        closePath();
    }

    public void curveTo(PointF point1, PointF point2, PointF point3) {
        builder.append("C");
        writePoint(point1.copy());
        writePoint(point2.copy());
        writePoint(point3.copy());
    }

    /**
     * Empties the buffer and drops its capacity, so the next command starts a new path string.
     */
    public void reset() {
        builder.setLength(0);
        builder.setCapacity(0);
    }

    public String getPathData() {
        return builder.toString();
    }

    // Writes a point as "x,y " for the path data.
    private void writePoint(PointF point) {
        // The trailing space separates this point from the next point or command letter, since
        // command letters are appended with no separator.
        builder.append(ValueFormatter.floatToFixed9(point.getX()));
        builder.append(",");
        builder.append(ValueFormatter.floatToFixed9(point.getY()));
        builder.append(" ");
    }
}
