/*
 * Adapts an imaging-layer affine matrix to the drawing layer's TransformMatrix and ValueProvider
 * contracts by holding one inner matrix and forwarding calls to it. The six coefficients A to F
 * map to element indices 0 to 5. Getters read them from getElements, while the setters, invert,
 * normalize, translate and the multiply-based copyFrom methods change the inner matrix in place.
 * setValues and copyValues instead swap in a newly built inner matrix, so a reference taken
 * earlier through getMatrix or toValue stops tracking this object. Point transforms are computed
 * directly from the coefficients, and dispose releases the inner matrix.
 */
package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.internal.graphics.ValueProvider;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class Matrix2 implements ValueProvider, TransformMatrix, Disposable
{
    /**
     * Returns the wrapped instance itself, so changes made through it show up here until setValues
     * or copyValues replaces it.
     */
    public com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 getMatrix() {
        return this.matrix;
    }
    
    public void setMatrix(final com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix) {
        this.matrix = matrix;
    }
    
    @Override
    public float getA() {
        // Element order is A, B, C, D, E, F at indices 0 to 5, matching the constructor's m11,
        // m12, m21, m22, dx, dy.
        return this.matrix.getElements()[0];
    }
    
    public void setA(final float value) {
        this.matrix.setA(value);
    }
    
    @Override
    public float getB() {
        return this.matrix.getElements()[1];
    }
    
    public void setB(final float value) {
        this.matrix.setB(value);
    }
    
    @Override
    public float getC() {
        return this.matrix.getElements()[2];
    }
    
    public void setC(final float value) {
        this.matrix.setC(value);
    }
    
    @Override
    public float getD() {
        return this.matrix.getElements()[3];
    }
    
    public void setD(final float value) {
        this.matrix.setD(value);
    }
    
    @Override
    public float getE() {
        return this.matrix.getElements()[4];
    }
    
    public void setE(final float value) {
        this.matrix.setE(value);
    }
    
    @Override
    public float getF() {
        return this.matrix.getElements()[5];
    }
    
    public void setF(final float value) {
        this.matrix.setF(value);
    }
    
    /**
     * Wraps the given matrix without copying it, so this wrapper and the caller share one inner
     * matrix.
     */
    Matrix2(final com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix) {
        this.matrix = matrix;
    }
    
    public Matrix2() {
        this.matrix = new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2();
    }
    
    public Matrix2(final float m11, final float m12, final float m21, final float m22, final float dx, final float dy) {
        this.matrix = new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(m11, m12, m21, m22, dx, dy);
    }
    
    @Override
    public float[] getElements() {
        return this.matrix.getElements();
    }
    
    @Override
    public TransformMatrix toMatrix() {
        // Builds a separate inner matrix from the six current elements, so later changes to either
        // object do not reach the other.
        final Matrix2 matrix2 = new Matrix2();
        matrix2.setValues(this.matrix.getElements()[0], this.matrix.getElements()[1], this.matrix.getElements()[2], this.matrix.getElements()[3], this.matrix.getElements()[4], this.matrix.getElements()[5]);
        return matrix2;
    }
    
    @Override
    public void invert() {
        this.matrix.invert();
    }
    
    @Override
    public void normalize() {
        this.matrix.normalize();
    }
    
    @Override
    public void copyFrom(final TransformMatrix other) {
        // Multiplies the inner matrix by the other's inner matrix rather than copying values;
        // other must be a Matrix2 wrapper, because only its getMatrix result is used.
        this.matrix.multiply(TypeHelper.cast(other, Matrix2.class).getMatrix());
    }
    
    @Override
    public void copyFromAt(final TransformMatrix other, final int order) {
        // Same multiplication as copyFrom, with order passed through unchanged to the inner
        // multiply.
        this.matrix.multiply(TypeHelper.cast(other, Matrix2.class).getMatrix(), order);
    }
    
    @Override
    public void translate(final float dx, final float dy) {
        this.matrix.translate(dx, dy);
    }
    
    @Override
    public void copyValues(final TransformMatrix other) {
        // Reads the coefficients through the interface getters, so any TransformMatrix
        // implementation works here.
        this.setValues(other.getA(), other.getB(), other.getC(), other.getD(), other.getE(), other.getF());
    }
    
    @Override
    public void setValues(final float m11, final float m12, final float m21, final float m22, final float dx, final float dy) {
        // Replaces the inner reference rather than editing the current matrix; the previous inner
        // matrix is no longer linked to this wrapper.
        this.matrix = new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(m11, m12, m21, m22, dx, dy);
    }
    
    @Override
    public void transformPoint(final float x, final float y, final float[] resultX, final float[] resultY) {
        // Applies only the linear part and ignores E and F. With A=2, B=0, C=0, D=3, E=10, F=5,
        // the point (1, 1) becomes (2, 3).
        resultX[0] = this.matrix.getElements()[0] * x + this.matrix.getElements()[2] * y;
        resultY[0] = this.matrix.getElements()[1] * x + this.matrix.getElements()[3] * y;
    }
    
    public void inverseTransformPoint(final float x, final float y, final float[] resultX, final float[] resultY) {
        // Solves the 2x2 linear part by Cramer's rule with determinant A*D - C*B and ignores
        // translation. With A=2, D=4, B=C=0, the point (2, 4) maps back to (1, 1). A zero
        // determinant gives infinite or NaN results, because float division does not throw.
        resultX[0] = (this.getD() * x - this.getC() * y) / (this.getA() * this.getD() - this.getC() * this.getB());
        resultY[0] = (this.getA() * y - this.getB() * x) / (this.getA() * this.getD() - this.getC() * this.getB());
    }
    
    @Override
    public void transformPointWithOffset(final float x, final float y, final float[] resultX, final float[] resultY) {
        // Full affine map; with the same values as transformPoint, (1, 1) becomes (12, 8).
        resultX[0] = this.matrix.getElements()[0] * x + this.matrix.getElements()[2] * y + this.matrix.getElements()[4];
        resultY[0] = this.matrix.getElements()[1] * x + this.matrix.getElements()[3] * y + this.matrix.getElements()[5];
    }
    
    @Override
    public void dispose() {
        if (this.matrix != null) {
            this.matrix.dispose();
        }
    }
    
    @Override
    public String toString() {
        // Prints the coefficients as three rows with a fixed zero third column: A and B first,
        // then C and D, then E and F.
        return StringHelper.format("[({0} {1} 0)({2} {3} 0)({4} {5} 0)]", this.getA(), this.getB(), this.getC(), this.getD(), this.getE(), this.getF());
    }
    
    @Override
    public Object toValue() {
        // Hands out the inner matrix itself, not a copy.
        return this.getMatrix();
    }
    
    private com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix;
}
