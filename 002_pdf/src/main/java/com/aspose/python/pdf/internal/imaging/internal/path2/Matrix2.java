package com.aspose.python.pdf.internal.imaging.internal.path2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.IntPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

/**
 * A 3x2 affine matrix (m11, m12, m21, m22, dx, dy), held as an AffineTransform. Every operation
 * takes a matrix order: 0 (prepend, the default) applies the new operation before this matrix, 1
 * (append) applies it after.
 */
public class Matrix2 implements Disposable
{
    /**
     * The identity matrix. Callers copy it or read it; it is never changed.
     */
    public static final Matrix2 IDENTITY_HINTS = new Matrix2();

    public static final Matrix2 IDENTITY = IDENTITY_HINTS;

    private final AffineTransform transform;

    /** Whether invert() made this matrix (each invert toggles it); copies carry it. */
    private boolean inverted;

    public Matrix2()
    {
        transform = new AffineTransform();
    }

    public Matrix2(float m11, float m12, float m21, float m22, float dx, float dy)
    {
        transform = new AffineTransform(m11, m12, m21, m22, dx, dy);
    }

    /** The matrix of the elements m11, m12, m21, m22, dx, dy (as getElements gives them). */
    public Matrix2(float[] elements)
    {
        transform = new AffineTransform(elements[0], elements[1], elements[2], elements[3], elements[4], elements[5]);
    }

    public Matrix2(double[] elements)
    {
        transform = new AffineTransform(elements);
    }

    public Matrix2(AffineTransform transform)
    {
        this.transform = new AffineTransform(transform);
    }

    /**
     * The matrix that maps rect onto the parallelogram whose upper-left, upper-right and
     * lower-left corners are the three points given.
     */
    public Matrix2(RectangleF rect, FloatPoint[] plgpts)
    {
        this(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
            plgpts[0].getX(), plgpts[0].getY(), plgpts[1].getX(), plgpts[1].getY(), plgpts[2].getX(), plgpts[2].getY());
    }

    public Matrix2(RectangleF rect, PointF[] plgpts)
    {
        this(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
            plgpts[0].getX(), plgpts[0].getY(), plgpts[1].getX(), plgpts[1].getY(), plgpts[2].getX(), plgpts[2].getY());
    }

    public Matrix2(RectI rect, IntPoint[] plgpts)
    {
        this(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
            plgpts[0].getX(), plgpts[0].getY(), plgpts[1].getX(), plgpts[1].getY(), plgpts[2].getX(), plgpts[2].getY());
    }

    private Matrix2(float x, float y, float w, float h, float x0, float y0, float x1, float y1, float x2, float y2)
    {
        if (plgptsInvalid(w, h))
            throw new ArgumentException("Parameter is not valid.");
        // Unit square to parallelogram, after the rectangle is moved to the origin and scaled to 1.
        double m11 = (x1 - x0) / w;
        double m12 = (y1 - y0) / w;
        double m21 = (x2 - x0) / h;
        double m22 = (y2 - y0) / h;
        transform = new AffineTransform(m11, m12, m21, m22, x0 - m11 * x - m21 * y, y0 - m12 * x - m22 * y);
    }

    private static boolean plgptsInvalid(float w, float h)
    {
        return w == 0 || h == 0;
    }

    public static Matrix2 fromAffine(AffineTransform transform)
    {
        return new Matrix2(transform);
    }

    public static Matrix2 fromAffineTransform(AffineTransform transform)
    {
        return new Matrix2(transform);
    }

    public static Matrix2 fromTransform(AffineTransform transform)
    {
        return new Matrix2(transform);
    }

    /**
     * A new AffineTransform with this matrix's values.
     */
    public AffineTransform toAffine()
    {
        return new AffineTransform(transform);
    }

    /**
     * The matrix's own AffineTransform (not a copy): changes to it change the matrix.
     */
    public AffineTransform toAffineTransform()
    {
        return transform;
    }

    public AffineTransform toAwtTransform()
    {
        return new AffineTransform(transform);
    }

    /**
     * The matrix's own AffineTransform (not a copy), as toAffineTransform.
     */
    public AffineTransform getAffine()
    {
        return transform;
    }

    public AffineTransform getAffineTransform()
    {
        return transform;
    }

    public static AffineTransform asAffineTransform(Matrix2 matrix)
    {
        return matrix.transform;
    }

    public float[] getMatrixValues()
    {
        return getElements();
    }

    public float[] toArray()
    {
        return getElements();
    }

    public float getTranslateX()
    {
        return getE();
    }

    public float getTranslateY()
    {
        return getF();
    }

    /**
     * m11, m12, m21, m22, dx, dy.
     */
    public float[] getElements()
    {
        return new float[] {
            (float)transform.getScaleX(), (float)transform.getShearY(),
            (float)transform.getShearX(), (float)transform.getScaleY(),
            (float)transform.getTranslateX(), (float)transform.getTranslateY() };
    }

    public float getOffsetX()
    {
        return (float)transform.getTranslateX();
    }

    public float getOffsetY()
    {
        return (float)transform.getTranslateY();
    }


    /**
     * The six values under their SVG names: a = m11, b = m12, c = m21, d = m22, e = dx, f = dy.
     */
    public float getA()
    {
        return (float)transform.getScaleX();
    }

    public float getB()
    {
        return (float)transform.getShearY();
    }

    public float getC()
    {
        return (float)transform.getShearX();
    }

    public float getD()
    {
        return (float)transform.getScaleY();
    }

    public float getE()
    {
        return (float)transform.getTranslateX();
    }

    public float getF()
    {
        return (float)transform.getTranslateY();
    }

    /**
     * Each setter writes one element in place: a = m11, b = m12, c = m21, d = m22, e = dx, f = dy.
     */
    public void setA(float value)
    {
        float[] m = getElements();
        setElements(value, m[1], m[2], m[3], m[4], m[5]);
    }

    public void setB(float value)
    {
        float[] m = getElements();
        setElements(m[0], value, m[2], m[3], m[4], m[5]);
    }

    public void setC(float value)
    {
        float[] m = getElements();
        setElements(m[0], m[1], value, m[3], m[4], m[5]);
    }

    public void setD(float value)
    {
        float[] m = getElements();
        setElements(m[0], m[1], m[2], value, m[4], m[5]);
    }

    public void setE(float value)
    {
        float[] m = getElements();
        setElements(m[0], m[1], m[2], m[3], value, m[5]);
    }

    public void setF(float value)
    {
        float[] m = getElements();
        setElements(m[0], m[1], m[2], m[3], m[4], value);
    }

    public void setElements(float m11, float m12, float m21, float m22, float dx, float dy)
    {
        transform.setTransform(m11, m12, m21, m22, dx, dy);
    }

    /**
     * Normalizes in place: the 2x2 part is divided by the determinant, and an entry within 0.0001
     * of 1 becomes exactly 1; the translation is kept. A zero determinant gives Infinity or NaN.
     */
    public void normalize()
    {
        float[] m = getElements();
        float det = m[0] * m[3] - m[1] * m[2];
        for (int i = 0; i < 4; i++)
        {
            m[i] = m[i] / det;
            if (Math.abs(m[i] - 1) < 0.0001)
            {
                m[i] = 1;
            }
        }
        setElements(m[0], m[1], m[2], m[3], m[4], m[5]);
    }

    public float getM11()
    {
        return getA();
    }

    public float getM12()
    {
        return getB();
    }

    public float getM21()
    {
        return getC();
    }

    public float getM22()
    {
        return getD();
    }

    public float getM31()
    {
        return getE();
    }

    public float getM32()
    {
        return getF();
    }

    public float getScaleX()
    {
        return getA();
    }

    public float getScaleY()
    {
        return getD();
    }

    /**
     * The linear scale of the matrix: the square root of the absolute determinant, e.g. 2 for a
     * uniform scale by 2 with any rotation.
     */
    public float getScale()
    {
        return (float)Math.sqrt(Math.abs(transform.getDeterminant()));
    }

    public boolean isIdentity()
    {
        return transform.isIdentity();
    }

    public boolean hasTransform()
    {
        return !transform.isIdentity();
    }

    /**
     * True when the matrix is invertible and every value is finite.
     */
    public boolean isValid()
    {
        for (float v : getElements())
            if (Float.isNaN(v) || Float.isInfinite(v))
                return false;
        return isInvertible();
    }

    public boolean isInvertible()
    {
        double det = transform.getDeterminant();
        return det != 0 && !Double.isNaN(det) && !Double.isInfinite(det);
    }

    public void invert()
    {
        try
        {
            transform.invert();
            inverted = !inverted;
        }
        catch (NoninvertibleTransformException e)
        {
            throw new ArgumentException("Matrix is not invertible.");
        }
    }

    public boolean isInverted()
    {
        return inverted;
    }

    public void reset()
    {
        transform.setToIdentity();
    }

    public void multiply(Matrix2 matrix)
    {
        multiply(matrix, 0);
    }

    public void multiply(Matrix2 matrix, int order)
    {
        multiplyInto(transform, matrix.transform, order);
    }

    /**
     * Multiplies target by matrix in place, in the given order.
     */
    public static void multiply(AffineTransform target, Matrix2 matrix, int order)
    {
        multiplyInto(target, matrix.transform, order);
    }

    /**
     * Order 1 (append) gives target x matrix in row-vector terms, so the matrix is applied after
     * target; order 0 (prepend) applies it before.
     */
    public static void multiplyInto(AffineTransform target, AffineTransform matrix, int order)
    {
        if (order == 1)
            target.preConcatenate(matrix);
        else
            target.concatenate(matrix);
    }

    public void multiplyTransform(Matrix2 matrix, int order)
    {
        multiply(matrix, order);
    }

    public void offset(float dx, float dy, int order)
    {
        translate(dx, dy, order);
    }

    public void setScale(float sx, float sy)
    {
        scale(sx, sy, 0);
    }

    public void setScale(float sx, float sy, int order)
    {
        scale(sx, sy, order);
    }

    public void setRotation(float angle, int order)
    {
        rotate(angle, order);
    }

    public void translate(float dx, float dy)
    {
        translate(dx, dy, 0);
    }

    public void translate(float dx, float dy, int order)
    {
        multiplyInto(transform, AffineTransform.getTranslateInstance(dx, dy), order);
    }

    public void scale(float s)
    {
        scale(s, s, 0);
    }

    public void scale(float s, int order)
    {
        scale(s, s, order);
    }

    public void scale(float sx, float sy)
    {
        scale(sx, sy, 0);
    }

    public void scale(float sx, float sy, int order)
    {
        multiplyInto(transform, AffineTransform.getScaleInstance(sx, sy), order);
    }

    /**
     * The angle is in degrees, clockwise in a y-down space.
     */
    public void rotate(float angle)
    {
        rotate(angle, 0);
    }

    public void rotate(float angle, int order)
    {
        multiplyInto(transform, AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
    }

    /**
     * Prepends the skew [1, tan(angleY); tan(angleX), 1] (angles in degrees): skewX(a) is
     * skew(a, 0) and skewY(a) is skew(0, a).
     */
    public void skew(double angleX, double angleY)
    {
        AffineTransform k = new AffineTransform(1, Math.tan(Math.toRadians(angleY)), Math.tan(Math.toRadians(angleX)), 1, 0, 0);
        multiplyInto(transform, k, 0);
    }

    public void shear(float shearX, float shearY, int order)
    {
        multiplyInto(transform, AffineTransform.getShearInstance(shearX, shearY), order);
    }


    public void combine(Matrix2 matrix, int order)
    {
        multiply(matrix, order);
    }

    /**
     * Rotates by angle degrees about point.
     */
    public void rotateAt(float angle, FloatPoint point, int order)
    {
        AffineTransform r = AffineTransform.getRotateInstance(Math.toRadians(angle), point.getX(), point.getY());
        multiplyInto(transform, r, order);
    }

    public void applyOffset(float angle, FloatPoint point, int order)
    {
        rotateAt(angle, point, order);
    }

    /**
     * Rotates by angle degrees about point, before this transform (prepend).
     */
    public void rotateAt(float angle, PointF point)
    {
        multiplyInto(transform, AffineTransform.getRotateInstance(Math.toRadians(angle), point.getX(), point.getY()), 0);
    }

    /**
     * Applies matrix before this transform, as AffineTransform.concatenate.
     */
    public void concatenate(Matrix2 matrix)
    {
        multiply(matrix, 0);
    }

    /**
     * The image of point under this matrix, as a new point.
     */
    public FloatPoint transform(FloatPoint point)
    {
        FloatPoint[] points = { new FloatPoint(point.getX(), point.getY()) };
        transformPoints(points);
        return points[0];
    }

    /**
     * The image of point under this matrix, as a new point.
     */
    public PointF transformPoint(PointF point)
    {
        double x = point.getX(), y = point.getY();
        return new PointF((float)(transform.getScaleX() * x + transform.getShearX() * y + transform.getTranslateX()),
                (float)(transform.getShearY() * x + transform.getScaleY() * y + transform.getTranslateY()));
    }

    public PointF transform(PointF point)
    {
        return transformPoint(point);
    }

    /** The box holding the rectangle's corners mapped by this matrix. */
    public RectangleF transform(RectangleF rect)
    {
        PointF[] corners = {new PointF(rect.getLeft(), rect.getTop()), new PointF(rect.getRight(), rect.getTop()),
                new PointF(rect.getLeft(), rect.getBottom()), new PointF(rect.getRight(), rect.getBottom())};
        transformPoints(corners);
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (PointF p : corners)
        {
            left = Math.min(left, p.getX());
            top = Math.min(top, p.getY());
            right = Math.max(right, p.getX());
            bottom = Math.max(bottom, p.getY());
        }
        return RectangleF.fromLTRB(left, top, right, bottom);
    }

    public void transform(FloatPoint[] points)
    {
        transformPoints(points);
    }

    public void transformPoints(FloatPoint[] points)
    {
        for (FloatPoint p : points)
        {
            double x = p.getX(), y = p.getY();
            p.setX((float)(transform.getScaleX() * x + transform.getShearX() * y + transform.getTranslateX()));
            p.setY((float)(transform.getShearY() * x + transform.getScaleY() * y + transform.getTranslateY()));
        }
    }

    /**
     * The point mapped by this matrix, as a new point.
     */
    public FloatPoint transformPoint(FloatPoint point)
    {
        FloatPoint[] points = {new FloatPoint(point.getX(), point.getY())};
        transformPoints(points);
        return points[0];
    }

    public void transformPoints(PointF[] points)
    {
        for (PointF p : points)
        {
            double x = p.getX(), y = p.getY();
            p.setX((float)(transform.getScaleX() * x + transform.getShearX() * y + transform.getTranslateX()));
            p.setY((float)(transform.getShearY() * x + transform.getScaleY() * y + transform.getTranslateY()));
        }
    }

    /**
     * The results are rounded to the nearest integer.
     */
    public void transformPoints(IntPoint[] points)
    {
        for (IntPoint p : points)
        {
            double x = p.getX(), y = p.getY();
            p.setX((int)Math.round(transform.getScaleX() * x + transform.getShearX() * y + transform.getTranslateX()));
            p.setY((int)Math.round(transform.getShearY() * x + transform.getScaleY() * y + transform.getTranslateY()));
        }
    }

    /**
     * Takes the values of matrix.
     */
    public void set(Matrix2 matrix)
    {
        transform.setTransform(matrix.transform);
    }

    public void copyTo(Matrix2 target)
    {
        target.transform.setTransform(transform);
    }

    public Matrix2 copy()
    {
        Matrix2 result = new Matrix2(transform);
        result.inverted = inverted;
        return result;
    }

    public Matrix2 getCopy()
    {
        return copy();
    }

    /**
     * A matrix holds no native resources; nothing is released.
     */
    public void dispose()
    {
    }

    public void release()
    {
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof Matrix2 && ((Matrix2)obj).transform.equals(transform);
    }

    @Override
    public int hashCode()
    {
        return transform.hashCode();
    }
}
