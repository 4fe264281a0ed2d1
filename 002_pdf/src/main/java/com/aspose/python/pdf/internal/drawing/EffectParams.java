package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

import java.awt.geom.Point2D;

/**
 * A point of double coordinates, as the effect, path and vertex records keep their positions.
 */
public class EffectParams {
    private double x;
    private double y;

    public EffectParams() {
    }

    public EffectParams(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public void setX(double value) {
        x = value;
    }

    public double getY() {
        return y;
    }

    public void setY(double value) {
        y = value;
    }

    /** Maps the point through the matrix, in place. */
    public void transform(Matrix2 matrix) {
        Point2D.Double p = new Point2D.Double(x, y);
        matrix.toAffineTransform().transform(p, p);
        x = p.x;
        y = p.y;
    }

    public void copyFrom(EffectParams other) {
        x = other.x;
        y = other.y;
    }

    public EffectParams copy() {
        return new EffectParams(x, y);
    }
}
