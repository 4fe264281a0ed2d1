/*
 * Holds a 2D affine transform as six numbers a, b, c, d, e, f, the first two columns of [a b 0; c
 * d 0; e f 1] applied to row vectors, so a point maps to (a·x + c·y + e, b·x + d·y + f). Factory
 * methods build rotation, skew, scale and translation matrices; multiply and concatenate compose
 * them in opposite orders, and reverse inverts. Conversions go to and from PDF number arrays and
 * the Matrix2 type, and helpers extract a rotation angle. The element array is shared state:
 * getData exposes it and the double[] constructor keeps the caller's array, so outside writes
 * change the matrix.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import java.util.Arrays;

public final class Matrix {
    private static final int ELEMENT_COUNT = 6;
    /**
     * Six entries in the order a, b, c, d, e, f; every accessor indexes it directly.
     */
    private double[] elements;

    public final double[] getData() {
        return this.elements;
    }

    public double getA() {
        return this.elements[0];
    }

    public void setA(double a) {
        this.elements[0] = a;
    }

    public double getB() {
        return this.elements[1];
    }

    public void setB(double b) {
        this.elements[1] = b;
    }

    public double getC() {
        return this.elements[2];
    }

    public void setC(double c) {
        this.elements[2] = c;
    }

    public double getD() {
        return this.elements[3];
    }

    public void setD(double d) {
        this.elements[3] = d;
    }

    public double getE() {
        return this.elements[4];
    }

    public void setE(double e) {
        this.elements[4] = e;
    }

    public double getF() {
        return this.elements[5];
    }

    public void setF(double f) {
        this.elements[5] = f;
    }

    /**
     * Exact comparison, so a value off by rounding such as 0.9999999 does not count as identity.
     */
    public final boolean isIdentity() {
        return this.elements[0] == 1.0 && this.elements[1] == 0.0 && this.elements[2] == 0.0 && this.elements[3] == 1.0 && this.elements[4] == 0.0 && this.elements[5] == 0.0;
    }

    public Matrix() {
        this.elements = new double[]{1.0, 0.0, 0.0, 1.0, 0.0, 0.0};
    }

    /**
     * Keeps the given array itself, so later changes by the caller show through; throws when the
     * length is not 6.
     */
    public Matrix(double[] elements) {
        if (elements.length != 6) {
            throw new ArgumentException2();
        }
        this.elements = elements;
    }

    public Matrix(float[] elements) {
        if (elements.length != 6) {
            throw new ArgumentException2();
        }
        this.elements = new double[6];
        for (int i = 0; i < 6; i++) {
            this.elements[i] = elements[i];
        }
    }

    /**
     * Copies the elements, so the new matrix is independent of the source.
     */
    public Matrix(Matrix matrix) {
        this.elements = matrix.elements.clone();
    }

    public Matrix(com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix) {
        this.elements = new double[6];
        for (int i = 0; i < 6; i++) {
            this.elements[i] = matrix.getElements()[i];
        }
    }

    /**
     * Returns a new float copy, so values lose double precision and edits to it do not reach the
     * matrix.
     */
    public float[] getElements() {
        return new float[]{(float) this.elements[0], (float) this.elements[1], (float) this.elements[2], (float) this.elements[3], (float) this.elements[4], (float) this.elements[5]};
    }

    @Override
    public String toString() {
        return StringHelper.format("[ {0}, {1}, {2}, {3}, {4}, {5} ]", new Object[]{Double.valueOf(getA()), Double.valueOf(getB()), Double.valueOf(getC()), Double.valueOf(getD()), Double.valueOf(getE()), Double.valueOf(getF())});
    }

    /**
     * Compares all six elements with Double.compare, which treats NaN as equal to NaN and 0.0 as
     * different from -0.0, in line with the Arrays.hashCode used by hashCode. For any non-Matrix
     * argument the result is false.
     */
    @Override
    public boolean equals(Object obj) {
        Matrix that = TypeHelper.asType(obj, Matrix.class);
        if (that != null) {
            return Double.compare(that.getA(), getA()) == 0 && Double.compare(that.getB(), getB()) == 0 && Double.compare(that.getC(), getC()) == 0 && Double.compare(that.getD(), getD()) == 0 && Double.compare(that.getE(), getE()) == 0 && Double.compare(that.getF(), getF()) == 0;
        }
        return super.equals(obj);
    }

    /**
     * Builds a PDF array of the six values in order a to f, tied to the given catalog.
     */
    public ContentArray getMatrix(PdfCatalog trailer) {
        ContentArray costruttoreMatrice = new PdfArray(trailer);
        costruttoreMatrice.add(new PdfNumber(getA()));
        costruttoreMatrice.add(new PdfNumber(getB()));
        costruttoreMatrice.add(new PdfNumber(getC()));
        costruttoreMatrice.add(new PdfNumber(getD()));
        costruttoreMatrice.add(new PdfNumber(getE()));
        costruttoreMatrice.add(new PdfNumber(getF()));
        return costruttoreMatrice;
    }

    /**
     * Angle in radians; with row vectors the point (1,0) maps to (cos, sin), a counterclockwise
     * turn in a y-up system.
     */
    public static Matrix rotation(double angle) {
        return new Matrix(new double[]{MathHelper.cos(angle), MathHelper.sin(angle), -MathHelper.sin(angle), MathHelper.cos(angle), 0.0d, 0.0d});
    }

    /**
     * Quarter turns written out exactly, avoiding the small sine and cosine residue of the double
     * version; any other value yields identity.
     */
    public static Matrix rotation(Rotation angle) {
        Matrix matrix = new Matrix(1.0d, 0.0d, 0.0d, 1.0d, 0.0d, 0.0d);
        switch (angle) {
            case on90:
                matrix = new Matrix(0.0d, 1.0d, -1.0d, 0.0d, 0.0d, 0.0d);
                break;
            case on180:
                matrix = new Matrix(-1.0d, 0.0d, 0.0d, -1.0d, 0.0d, 0.0d);
                break;
            case on270:
                matrix = new Matrix(0.0d, -1.0d, 1.0d, 0.0d, 0.0d, 0.0d);
                break;
        }
        return matrix;
    }

    /**
     * The tangents of the two angles go into b and c; an angle near 90 degrees gives a very large
     * tangent.
     */
    public static Matrix skew(double alphaX, double alphaY) {
        return new Matrix(new double[]{1.0d, MathHelper.tan(alphaX), MathHelper.tan(alphaY), 1.0d, 0.0d, 0.0d});
    }

    public static Matrix scale(double x, double y) {
        return new Matrix(new double[]{x, 0.0d, 0.0d, y, 0.0d, 0.0d});
    }

    static Matrix translation(double dx, double dy) {
        return new Matrix(new double[]{1.0d, 0.0d, 0.0d, 1.0d, dx, dy});
    }

    /**
     * Applies only the linear part, ignoring e and f, as for a direction or size; results go into
     * element 0 of the given arrays.
     */
    public final void scale(double x, double y, double[] resultX, double[] resultY) {
        resultX[0] = (getA() * x) + (getC() * y);
        resultY[0] = (getB() * x) + (getD() * y);
    }

    /**
     * Inverse of scale by Cramer's rule; a determinant a·d − c·b of zero makes the results
     * infinite or NaN.
     */
    public final void unScale(double x, double y, double[] resultX, double[] resultY) {
        resultX[0] = ((getD() * x) - (getC() * y)) / ((getA() * getD()) - (getC() * getB()));
        resultY[0] = ((getA() * y) - (getB() * x)) / ((getA() * getD()) - (getC() * getB()));
    }

    /**
     * Returns the angle in radians for each Rotation value; any other value maps to 0.
     */
    public static double getAngle(Rotation rotation) {
        double angle = 0.0d;
        switch (rotation) {
            case on90:
                angle = 1.5707963267948966;
                break;
            case on180:
                angle = 3.141592653589793;
                break;
            case on270:
                angle = 4.71238898038469;
                break;
            default:
                break;
        }
        return angle;
    }

    /** The rotation of the matrix: the angle of its first column, atan2(b, a), in radians. */
    public double getAngle() {
        return Math.atan2(getB(), getA());
    }

    /**
     * Returns the rotation of the first column in [0, 2π), snapping near-zero b or a with
     * tolerance 1e-5. Examples: a=0, b=1 keeps π/2; a=-1, b=0 starts at 0 and gains π; a=0, b=-1
     * gives -π/2, raised by 2π to 3π/2; a=1, b=1 gives atan(1)=π/4.
     */
    static double getRotationAngle(Matrix m) {
        double epsilon = 1.0E-5d;
        double angle = 1.5707963267948966 * MathHelper.sign(m.getB());
        if (MathHelper.abs(m.getB()) < epsilon) {
            angle = 0.0d;
        } else if (MathHelper.abs(m.getA()) >= epsilon) {
            angle = MathHelper.atan(m.getB() / m.getA());
        }
        // atan only covers -π/2 to π/2, so a negative a means the column points left and half a
        // turn is added.
        if (m.getA() < -1.0d * epsilon) {
            angle += 3.141592653589793;
        }
        if (angle < 0.0d) {
            angle += 6.283185307179586;
        }
        return angle;
    }

    /**
     * Lays the matrix out row-major as a 3x3 array whose last column is 0, 0, 1.
     */
    private double[] toMatrix3x3() {
        double[] result = new double[9];
        result[0] = getA();
        result[1] = getB();
        result[2] = 0.0d;
        result[3] = getC();
        result[4] = getD();
        result[5] = 0.0d;
        result[6] = getE();
        result[7] = getF();
        result[8] = 1.0d;
        return result;
    }

    /**
     * Returns this × other: a point transformed by the result equals one transformed by this and
     * then by other. Example: translation(5,0).multiply(scale(2,2)) maps (1,0) to (12,0).
     */
    public Matrix multiply(Matrix other) {
        Matrix result = new Matrix();
        result.setA((getA() * other.getA()) + (getB() * other.getC()));
        result.setB((getA() * other.getB()) + (getB() * other.getD()));
        result.setC((getC() * other.getA()) + (getD() * other.getC()));
        result.setD((getC() * other.getB()) + (getD() * other.getD()));
        result.setE(((getE() * other.getA()) + (getF() * other.getC())) + other.getE());
        result.setF(((getE() * other.getB()) + (getF() * other.getD())) + other.getF());
        return result;
    }

    /**
     * Returns other × this, the opposite order to multiply, so other is applied first. With the
     * same matrices, translation(5,0).concatenate(scale(2,2)) maps (1,0) to (7,0).
     */
    final Matrix concatenate(Matrix other) {
        Matrix result = new Matrix();
        result.setA((other.getA() * getA()) + (other.getB() * getC()));
        result.setB((other.getA() * getB()) + (other.getB() * getD()));
        result.setC((other.getC() * getA()) + (other.getD() * getC()));
        result.setD((other.getC() * getB()) + (other.getD() * getD()));
        result.setE(((other.getE() * getA()) + (other.getF() * getC())) + getE());
        result.setF(((other.getE() * getB()) + (other.getF() * getD())) + getF());
        return result;
    }

    /**
     * Element-wise sum of all six values, including e and f; this is not composition.
     */
    public Matrix add(Matrix other) {
        return new Matrix(getA() + other.getA(), getB() + other.getB(), getC() + other.getC(), getD() + other.getD(), getE() + other.getE(), getF() + other.getF());
    }

    public Point transform(Point p) {
        return new Point((p.getX() * getA()) + (p.getY() * getC()) + getE(), (p.getX() * getB()) + (p.getY() * getD()) + getF());
    }

    public final void transform(double x, double y, double[] resultX, double[] resultY) {
        resultX[0] = ((getA() * x) + (getC() * y)) + getE();
        resultY[0] = ((getB() * x) + (getD() * y)) + getF();
    }

    /**
     * Solves the inverse of transform directly without building the reverse matrix; a zero
     * determinant gives infinite or NaN results as in reverse.
     */
    public final void unTransform(double x, double y, double[] resultX, double[] resultY) {
        resultX[0] = (((getD() * x) - (getC() * y)) + (getC() * getF()) - (getD() * getE())) / ((getA() * getD()) - (getC() * getB()));
        resultY[0] = (((getA() * y) - (getB() * x)) + (getB() * getE()) - (getA() * getF())) / ((getA() * getD()) - (getC() * getB()));
    }

    /**
     * Returns the axis-aligned bounding box of the four transformed corners, so under rotation the
     * box can be larger than the source; the first corner seeds the minima and maxima.
     */
    public Rectangle transform(Rectangle rect) {
        Point[] pts = new Point[]{new Point(rect.getLLX(), rect.getLLY()), new Point(rect.getLLX(), rect.getURY()), new Point(rect.getURX(), rect.getLLY()), new Point(rect.getURX(), rect.getURY())};
        double xMin = 0.0d;
        double xMax = 0.0d;
        double yMin = 0.0d;
        double yMax = 0.0d;
        for (int i = 0; i < pts.length; i++) {
            Point p2 = transform(pts[i]);
            if (i == 0) {
                xMin = p2.getX();
                xMax = p2.getX();
                yMin = p2.getY();
                yMax = p2.getY();
            } else {
                xMin = MathHelper.min(xMin, p2.getX());
                xMax = MathHelper.max(xMax, p2.getX());
                yMin = MathHelper.min(yMin, p2.getY());
                yMax = MathHelper.max(yMax, p2.getY());
            }
        }
        return new Rectangle(xMin, yMin, xMax, yMax);
    }

    public Matrix(double a, double b, double c, double d, double e, double f) {
        this(new double[]{a, b, c, d, e, f});
    }

    /**
     * Inverse via the determinant delta = a·d − c·b; a delta of zero yields infinite or NaN
     * entries. Example: scale(2,4) has delta 8 and reverses to scale(0.5,0.25).
     */
    public Matrix reverse() {
        double delta = (getA() * getD()) - (getC() * getB());
        return new Matrix(getD() / delta, (-getB()) / delta, (-getC()) / delta, getA() / delta, ((getC() * getF()) - (getE() * getD())) / delta, -(((getA() * getF()) - (getE() * getB())) / delta));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.elements);
    }

    ContentArray toPdfObject(PdfCatalog trailer) {
        ContentItem[] array = new ContentItem[this.elements.length];
        for (int i = 0; i < this.elements.length; i++) {
            array[i] = new PdfNumber(this.elements[i]);
        }
        return new PdfArray(trailer, array);
    }

    /**
     * Reads a PDF array; throws when it does not hold exactly 6 entries or when any entry is not a
     * number.
     */
    Matrix(ContentArray matrixArray) {
        if (matrixArray.size() != 6) {
            throw new ArgumentException2("Matrix array must have 6 elements");
        }
        this.elements = new double[6];
        for (int i = 0; i < 6; i++) {
            if (matrixArray.get(i).toNumber() == null) {
                throw new ArgumentException2("Matrix array must contain only numbers");
            }
            this.elements[i] = matrixArray.get(i).toNumber().toDouble();
        }
    }

    /**
     * Copies the six values into a Matrix2 in the same order.
     */
    static Matrix2 toFontMatrix(Matrix m) {
        return new Matrix2(new double[]{m.getA(), m.getB(), m.getC(), m.getD(), m.getE(), m.getF()});
    }

    static Matrix fromFontMatrix(Matrix2 m) {
        return new Matrix(m.getA(), m.getB(), m.getC(), m.getD(), m.getE(), m.getF());
    }

    /**
     * Keeps only the rotation, dropping scale, skew and translation.
     */
    static Matrix rotationOf(Matrix matrix) {
        return rotation(getRotationAngle(matrix));
    }

    /**
     * Bounds are exclusive: 32766.5 passes while 32767.0 and -32768.0 return false.
     */
    public static boolean isInt16(double v) {
        return v < 32767.0d && v > -32768.0d;
    }

    public boolean isInt16Values() {
        return isInt16(getA()) && isInt16(getB()) && isInt16(getC()) && isInt16(getD()) && isInt16(getE()) && isInt16(getF());
    }

    /**
     * Same result as translation(dx, dy).multiply(m): the shift is applied before m, so it passes
     * through m's linear part. Example: m = scale(2,2) with dx=3 gives e = 6.
     */
    public static Matrix translate(double dx, double dy, Matrix m) {
        return new Matrix(m.getA(), m.getB(), m.getC(), m.getD(), (m.getE() + (m.getA() * dx)) + (m.getC() * dy), (m.getF() + (m.getB() * dx)) + (m.getD() * dy));
    }

    /**
     * Same result as scale(sx, sy).multiply(m): sx multiplies a and b, sy multiplies c and d,
     * while e and f stay.
     */
    public static Matrix scale(double sx, double sy, Matrix m) {
        return new Matrix(m.getA() * sx, m.getB() * sx, m.getC() * sy, m.getD() * sy, m.getE(), m.getF());
    }
}
