/*
 * Exposes a 2D affine transform as the six DOM coefficients a to f, backed by a public Matrix2
 * that the accessors read and write directly. Setters check the read-only flag, write the
 * coefficient into the matrix, and then fire a property change whether or not the value changed.
 * Transform operations copy the matrix, apply one step to the copy and wrap the result in a new
 * SVGMatrix, so the receiver stays unchanged.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.errors.DOMExceptions;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGMatrix")
public class SVGMatrix extends SVGValueType {
    /**
     * Public and mutable. The Matrix2 constructor stores the passed reference, so changes made
     * through either holder are visible to both.
     */
    public Matrix2 Matrix;

    public SVGMatrix() {
        this(new Matrix2());
    }

    public SVGMatrix(float m11, float m12, float m21, float m22, float m31, float m32) {
        // The six floats go to Matrix2 in the same order, m11 through m32.
        this(new Matrix2(m11, m12, m21, m22, m31, m32));
    }

    public SVGMatrix(Matrix2 matrix) {
        Matrix = matrix;
    }

    @DOMNameAttribute(name = "a")
    public float getA() {
        return Matrix.getA();
    }

    @DOMNameAttribute(name = "a")
    public void setA(float value) {
        if (isReadOnly()) {
            throw DOMExceptions.createNoModificationAllowedError();
        }
        Matrix.setA(value);
        // Notifies through fireNotifyPropertyChanged rather than setField, and does so even when
        // the new value equals the old one.
        fireNotifyPropertyChanged("A");
    }

    @DOMNameAttribute(name = "b")
    public float getB() {
        return Matrix.getB();
    }

    @DOMNameAttribute(name = "b")
    public void setB(float value) {
        if (isReadOnly()) {
            throw DOMExceptions.createNoModificationAllowedError();
        }
        Matrix.setB(value);
        fireNotifyPropertyChanged("B");
    }

    @DOMNameAttribute(name = "c")
    public float getC() {
        return Matrix.getC();
    }

    @DOMNameAttribute(name = "c")
    public void setC(float value) {
        if (isReadOnly()) {
            throw DOMExceptions.createNoModificationAllowedError();
        }
        Matrix.setC(value);
        fireNotifyPropertyChanged("C");
    }

    @DOMNameAttribute(name = "d")
    public float getD() {
        return Matrix.getD();
    }

    @DOMNameAttribute(name = "d")
    public void setD(float value) {
        if (isReadOnly()) {
            throw DOMExceptions.createNoModificationAllowedError();
        }
        Matrix.setD(value);
        fireNotifyPropertyChanged("D");
    }

    @DOMNameAttribute(name = "e")
    public float getE() {
        return Matrix.getE();
    }

    @DOMNameAttribute(name = "e")
    public void setE(float value) {
        if (isReadOnly()) {
            throw DOMExceptions.createNoModificationAllowedError();
        }
        Matrix.setE(value);
        fireNotifyPropertyChanged("E");
    }

    @DOMNameAttribute(name = "f")
    public float getF() {
        return Matrix.getF();
    }

    @DOMNameAttribute(name = "f")
    public void setF(float value) {
        if (isReadOnly()) {
            throw DOMExceptions.createNoModificationAllowedError();
        }
        Matrix.setF(value);
        fireNotifyPropertyChanged("F");
    }

    @DOMNameAttribute(name = "multiply")
    public SVGMatrix multiply(SVGMatrix secondMatrix) {
        // Works on a copy, so this matrix stays unchanged; the second matrix is handed to
        // Matrix2.multiply as it is.
        Matrix2 result = Matrix.copy();
        result.multiply(secondMatrix.Matrix);
        return new SVGMatrix(result);
    }

    @DOMNameAttribute(name = "inverse")
    public SVGMatrix inverse() {
        throw new NotSupportedException();
    }

    @DOMNameAttribute(name = "translate")
    public SVGMatrix translate(float x, float y) {
        Matrix2 result = Matrix.copy();
        // The offsets go to Matrix2.translate on the copy; this matrix is untouched.
        result.translate(x, y);
        return new SVGMatrix(result);
    }

    @DOMNameAttribute(name = "scale")
    public SVGMatrix scale(float scaleFactor) {
        // A uniform scale is a nonuniform one with equal factors, so scale(2) gives the same
        // result as scaleNonUniform(2, 2).
        return scaleNonUniform(scaleFactor, scaleFactor);
    }

    @DOMNameAttribute(name = "scaleNonUniform")
    public SVGMatrix scaleNonUniform(float scaleFactorX, float scaleFactorY) {
        Matrix2 result = Matrix.copy();
        result.scale(scaleFactorX, scaleFactorY);
        return new SVGMatrix(result);
    }

    @DOMNameAttribute(name = "rotate")
    public SVGMatrix rotate(float angle) {
        Matrix2 result = Matrix.copy();
        // The angle is passed to Matrix2.rotate as given, so its unit is whatever Matrix2 expects.
        result.rotate(angle);
        return new SVGMatrix(result);
    }

    @DOMNameAttribute(name = "rotateFromVector")
    public SVGMatrix rotateFromVector(float x, float y) {
        throw new NotSupportedException();
    }

    @DOMNameAttribute(name = "flipX")
    public SVGMatrix flipX() {
        throw new NotSupportedException();
    }

    @DOMNameAttribute(name = "flipY")
    public SVGMatrix flipY() {
        throw new NotSupportedException();
    }

    @DOMNameAttribute(name = "skewX")
    public SVGMatrix skewX(float angle) {
        Matrix2 result = Matrix.copy();
        // Skew along x only: the angle is the first skew argument and the second is 0.
        result.skew(angle, 0.0);
        return new SVGMatrix(result);
    }

    @DOMNameAttribute(name = "skewY")
    public SVGMatrix skewY(float angle) {
        Matrix2 result = Matrix.copy();
        // Skew along y only: the first skew argument is 0 and the angle is the second.
        result.skew(0.0, angle);
        return new SVGMatrix(result);
    }

    @Override
    public Object deepClone() {
        // Copies the Matrix2, so unlike the Matrix2 constructor the clone shares no matrix state
        // with this instance.
        return new SVGMatrix(Matrix.copy());
    }
}
