package com.aspose.python.pdf.internal.drawing;

/**
 * A 2D affine matrix (a, b, c, d, e, f = m11, m12, m21, m22, dx, dy) as the rendering code
 * uses it: read, combined, inverted and applied to points.
 */
public interface TransformMatrix {
    float getA();

    float getB();

    float getC();

    float getD();

    float getE();

    float getF();

    float[] getElements();

    /** A copy of this matrix. */
    TransformMatrix toMatrix();

    void invert();

    void normalize();

    /** Multiplies this matrix by other. */
    void copyFrom(TransformMatrix other);

    /** Multiplies this matrix by other in the given order (0 prepend, 1 append). */
    void copyFromAt(TransformMatrix other, int order);

    void translate(float dx, float dy);

    /** Takes over other's six values. */
    void copyValues(TransformMatrix other);

    void setValues(float m11, float m12, float m21, float m22, float dx, float dy);

    /** Applies the linear part to (x, y); the results go to resultX[0] and resultY[0]. */
    void transformPoint(float x, float y, float[] resultX, float[] resultY);

    /** Applies the whole matrix, translation included, to (x, y). */
    void transformPointWithOffset(float x, float y, float[] resultX, float[] resultY);
}
