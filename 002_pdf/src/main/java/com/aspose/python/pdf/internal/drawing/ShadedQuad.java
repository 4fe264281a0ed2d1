/*
 * Builds, and optionally fills, one band of a shading: a four-sided path bounded on one side by a
 * straight edge a*x + b*y + c = 0 and on the other by a stored max coordinate. The constructor
 * snaps near-zero coefficients to zero, copies the color and gets a path for the given mode from a
 * factory. draw then picks a vertical band (b zero), a horizontal band (a zero) or a slanted edge
 * across the full width. It records the edge's two endpoints in points and fills the path with a
 * brush that matches the mode. draw never clears the stored path, so each call adds to it.
 */
package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.DrColorBrush;
import com.aspose.python.pdf.internal.drawing2.ClippedFill;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class ShadedQuad
{
    public com.aspose.python.pdf.internal.graphics.GraphicsPath getPath() {
        return this.path;
    }
    
    /**
     * Returns c such that the line a*x + b*y + c = 0 passes through (x, y); for a=1, b=2 and point
     * (3, 4), c is -11.
     */
    protected float computeIntercept(final float x, final float y, final float a, final float b) {
        return -(y * b + x * a);
    }
    
    public ShadedQuad(final float maxX, final float maxY, final float minX, final float minY, final float coefA, final float coefB, final Color2 sourceColor, final int mode) {
        this.color = new Color2();
        // Two slots for the edge endpoints; they stay null until draw fills them.
        this.points = (PointF[]) SystemArray.unbox(SystemArray.createInstance(TypeHelper.typeOf(PointF.class), 2));
        this.mode = mode;
        this.maxX = maxX;
        this.maxY = maxY;
        this.minX = minX;
        this.minY = minY;
        // Coefficients whose magnitude is below 0.01 become exactly 0.0f, so draw's bitwise zero
        // tests pick an axis-aligned band; this also turns -0.0f into +0.0f.
        if (MathHelper.abs(coefA) < 0.01f) {
            this.coefA = 0.0f;
        }
        else {
            this.coefA = coefA;
        }
        if (MathHelper.abs(coefB) < 0.01f) {
            this.coefB = 0.0f;
        }
        else {
            this.coefB = coefB;
        }
        sourceColor.copyTo(this.color);
        // The path's concrete type follows mode, and draw casts it according to the same mode when
        // filling.
        this.path = com.aspose.python.pdf.internal.imaging.internal.emfplus.PathFactory.createPath(mode);
    }
    
    public void draw(final Canvas field, final float width, final float height, final boolean fill) {
        // A bitwise test matches only +0.0f, which the constructor guarantees for snapped
        // coefficients; when both coefficients are zero, this vertical branch wins. The edge is
        // the line x = minX, and the band spans minX to maxX over the full height.
        if (Float.floatToRawIntBits(this.coefB) == 0) {
            this.points[0] = new PointF(this.minX, 0.0f);
            this.points[1] = new PointF(this.minX, height);
            this.path.moveTo(this.minX, 0.0f);
            this.path.lineTo(this.minX, height);
            this.path.lineTo(this.maxX, height);
            this.path.lineTo(this.maxX, 0.0f);
        }
        else if (Float.floatToRawIntBits(this.coefA) == 0) {
            // The edge is horizontal at minY, and the band spans minY to maxY across the full
            // width.
            this.points[0] = new PointF(0.0f, this.minY);
            this.points[1] = new PointF(width, this.minY);
            this.path.moveTo(0.0f, this.minY);
            this.path.lineTo(width, this.minY);
            this.path.lineTo(width, this.maxY);
            this.path.lineTo(0.0f, this.maxY);
        }
        else {
            // line a*x + b*y + c = 0 through (minX, minY), evaluated at x = 0 and x = width
            final float intercept = this.computeIntercept(this.minX, this.minY, this.coefA, this.coefB);
            // With a=1, b=2 through (3, 4), the intercept is -11, so over width 10 yAtStart is 5.5
            // and yAtEnd is 0.5.
            final float yAtStart = -intercept / this.coefB;
            final float yAtEnd = -(intercept + width * this.coefA) / this.coefB;
            // Only the recorded endpoints are rounded; the path below uses the unrounded values.
            this.points[0] = new PointF(0.0f, (float)MathHelper.round(yAtStart));
            this.points[1] = new PointF(width, (float)MathHelper.round(yAtEnd));
            // overlap of at least one unit, growing with the vertical span of the edge
            float offset;
            // A span of 5 units gives 0.0025, which is raised to 1; a span of 4000 gives 2.
            if ((offset = MathHelper.abs(this.points[0].getY() - this.points[1].getY()) / 2.0E3f) < 1.0f) {
                offset = 1.0f;
            }
            // Only +0.0f counts as zero here. The edge moves down by offset when maxY is zero and
            // up otherwise, then both sides run to y = maxY.
            if (Float.floatToRawIntBits(this.maxY) == 0) {
                this.path.moveTo(0.0f, yAtStart + offset);
                this.path.lineTo(width, yAtEnd + offset);
                this.path.lineTo(width, this.maxY);
                this.path.lineTo(0.0f, this.maxY);
            }
            else {
                this.path.moveTo(0.0f, yAtStart - offset);
                this.path.lineTo(width, yAtEnd - offset);
                this.path.lineTo(width, this.maxY);
                this.path.lineTo(0.0f, this.maxY);
            }
        }
        // When fill is false nothing is painted, but the path and points are still built and kept.
        if (fill) {
            // Mode 0 uses a clipped fill with the native color; any other mode converts the color
            // and uses a solid color brush.
            if (this.mode == 0) {
                field.fillPath(TypeHelper.cast(this.path, PathAdapter.class).getNativePath(), new ClippedFill(this.color.toNativeColor()));
            }
            else {
                field.fillPath(TypeHelper.cast(this.path, com.aspose.python.pdf.internal.rendering.FoundationPathAdapter.class).getNativePath(), new DrColorBrush(DrColor.fromNativeColor(this.color.toNativeColor())));
            }
        }
    }
    
    protected Color2 color;
    protected float coefA;
    protected float coefB;
    private int mode;
    protected final static float EPSILON = 0.01f;
    protected float maxX;
    protected float maxY;
    protected float minX;
    protected float minY;
    protected com.aspose.python.pdf.internal.graphics.GraphicsPath path;
    
    /**
     * Endpoints of the band's edge from the latest draw call, package-private so other classes in
     * this package can read them.
     */
    PointF[] points;
}
