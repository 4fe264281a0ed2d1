package com.aspose.python.pdf.internal.shading;

import com.aspose.python.pdf.internal.epub.PaletteWriter;
import com.aspose.python.pdf.internal.epub.StreamWriter;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * Represents the Paths token of the instructions which defines shape of the vector drawing
 */
public class PathWriter {
    /**
     * Creates an instance of the PathWriter class
     *
     * @param content The content writer
     */
    public PathWriter(PaletteWriter content) {
        this.content = content;
    }

    /**
     * Closes the path by connecting last point with initial point with the line.
     */
    public void closePath() {
        this.content.writeLine(" h");
    }

    /**
     * Moves current point of the current path to a certain point
     *
     * @param point Point to be set the current point to
     */
    public void moveTo(PointF point) {
        // Operands precede the operator, as PDF content streams require, so the point is written
        // before m.
        this.content.write(point.toPdfString());
        this.content.writeLine(" m");
    }

    /**
     * Adds a line from the current point to the specified <paramref name="point"/>.
     *
     * @param point New current point
     */
    public void lineTo(PointF point) {
        this.content.write(point.toPdfString());
        this.content.writeLine(" l");
    }

    /**
     * Appends a rectangle to the current path.
     */
    public void appendRectangle(RectangleF r) {
        this.content.writeLine(StreamWriter.formatNumber(r.getX()));
        this.content.writeLine(StreamWriter.formatNumber(r.getY()));
        this.content.writeLine(StreamWriter.formatNumber(r.getWidth()));
        this.content.writeLine(StreamWriter.formatNumber(r.getHeight()));

        // PDF re takes x, y, width and height in this order. The line breaks between operands
        // count as whitespace, like spaces.
        this.content.writeLine(" re");
    }

    /**
     * Adds a Bézier curve to the current path using the current point as the start point of the curve.
     */
    public void curveTo(PointF[] points) {
        // Expects the three points of a PDF c operator: two control points, then the end point.
        // They are space-separated and, unlike the other operators, no line break follows.
        for (int i = 0; i < points.length; ++i) {
            this.content.write(points[i].toPdfString());
            if (i < points.length - 1)
                this.content.write(" ");
        }

        this.content.write(" c ");
    }

    private final PaletteWriter content;

    private boolean dirty;
}
