package com.aspose.python.barcode.internal.graphics2;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

public final class Matrix implements com.aspose.python.barcode.internal.arrays.CloseableIterator
{
	/**
	 * One shared instance: in-place mutators such as translate or invert change it for every
	 * holder, while copy() returns an independent matrix.
	 */
	public static final Matrix identity;

	static
	{
		identity = new Matrix();
	}

	final AffineTransform transform;

	/**
	 * Keeps the given AffineTransform itself, not a copy, so later changes to it show up in this
	 * Matrix.
	 */
	Matrix(AffineTransform transform)
	{
		this.transform = transform;
	}

	public Matrix()
	{
		this(new AffineTransform());
	}

	/**
	 * Maps rect onto the parallelogram whose top-left, top-right and bottom-left corners are
	 * plgpts[0], [1] and [2]. For example, rect (0,0,10,20) with points (5,5), (25,5), (5,45)
	 * gives scale 2 on both axes and offset (5,5).
	 */
	public Matrix(com.aspose.python.barcode.internal.graphics.IntRect rect,
			com.aspose.python.barcode.internal.graphics.IntPoint[] plgpts)
	{
		if (plgpts == null)
		{
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException(
					"Value of 'plgpts' cannot be null");
		}

		if (plgpts.length != 3)
		{
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentException(
					"Value of 'plgpts' is invalid");
		}

		double v1 = plgpts[1].getX() - plgpts[0].getX();
		double v2 = plgpts[1].getY() - plgpts[0].getY();
		double v3 = plgpts[2].getX() - plgpts[0].getX();
		double v4 = plgpts[2].getY() - plgpts[0].getY();
		transform =
				new AffineTransform(v1 / rect.getWidth(), v2 / rect.getWidth(),
						v3 / rect.getHeight(), v4 / rect.getHeight(), plgpts[0].getX(),
						plgpts[0].getY());

		// Concatenated on the right, so this shift runs first and moves the rect origin to (0,0).
		// Only then do the columns take it to plgpts[0]. A rect at x=3 maps its point (3,0) onto
		// plgpts[0].
		transform.translate(-rect.getX(), -rect.getY());
	}

	public Matrix(com.aspose.python.barcode.internal.graphics.RectF rect,
			com.aspose.python.barcode.internal.graphics.FloatPoint[] plgpts)
	{
		if (plgpts == null)
		{
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException(
					"Value of 'plgpts' cannot be null");
		}

		if (plgpts.length != 3)
		{
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentException(
					"Value of 'plgpts' is invalid");
		}

		double v1 = plgpts[1].getX() - plgpts[0].getX();
		double v2 = plgpts[1].getY() - plgpts[0].getY();
		double v3 = plgpts[2].getX() - plgpts[0].getX();
		double v4 = plgpts[2].getY() - plgpts[0].getY();
		transform =
				new AffineTransform(v1 / rect.getWidth(), v2 / rect.getWidth(), v3 / rect.getHeight(), v4 / rect.getHeight(),
						plgpts[0].getX(), plgpts[0].getY());

		transform.translate(-rect.getX(), -rect.getY());
	}

	/**
	 * Column order matches the AffineTransform constructor, which is the same order getElements
	 * returns, so new Matrix(e[0], ..., e[5]) rebuilds the matrix.
	 */
	public Matrix(float m00, float m10, float m01, float m11, float m02, float m12)
	{
		this(new AffineTransform(m00, m10, m01, m11, m02, m12));
	}

	/**
	 * Each value is narrowed from double to float, so a rebuilt matrix can differ in low bits.
	 */
	public float[] getElements()
	{
		return new float[]{(float) getTransform().getScaleX(),
				(float) getTransform().getShearY(), (float) getTransform().getShearX(),
				(float) getTransform().getScaleY(), (float) getTransform().getTranslateX(),
				(float) getTransform().getTranslateY()};
	}

	public boolean isIdentity()
	{
		return com.aspose.python.barcode.internal.geometry3.GeometryUtils.isIdentity(this);
	}

	public boolean isInvertible()
	{
		// Double.MIN_VALUE is the smallest positive double, so any nonzero determinant counts as
		// invertible.
		return Math.abs(getTransform().getDeterminant()) > Double.MIN_VALUE;
	}

	public float getOffsetX()
	{
		return (float) getTransform().getTranslateX();
	}

	public float getOffsetY()
	{
		return (float) getTransform().getTranslateY();
	}

	public Matrix copy()
	{
		// Clones the transform so the copy and this matrix never share state.
		return new Matrix((AffineTransform) getTransform().clone());
	}

	@Override
	public void dispose()
	{
		// only wraps an AffineTransform, so there is nothing to release
	}

	public void copyTo(Matrix matrix)
	{
		// Overwrites the target's values in place; the target keeps its own AffineTransform
		// instance.
		matrix.getTransform().setTransform(getTransform());
	}

	@Override
	public boolean equals(Object obj)
	{
		final Matrix other = com.aspose.python.barcode.internal.util3.NumberUtil.safeCast(obj, Matrix.class);
		if (other == null)
		{
			return false;
		}

		// Compares the six float-narrowed elements; matrices that differ only below float
		// precision compare equal.
		final float[] elementsOther = other.getElements();
		final float[] elementsThis = getElements();

		boolean equals = true;
		for (int i = 0; i < elementsOther.length; i++)
		{
			equals &= elementsOther[i] == elementsThis[i];
		}
		return equals;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same float elements that equals compares; adding 0 turns -0 into 0, which
		// equals treats as equal.
		final float[] elements = getElements();
		for (int i = 0; i < elements.length; i++)
		{
			elements[i] += 0.0f;
		}
		return java.util.Arrays.hashCode(elements);
	}

	public void invert()
	{
		try
		{
			// createInverse throws before setTransform runs, so a singular matrix is left
			// unchanged.
			this.transform.setTransform(transform.createInverse());
		}
		catch (NoninvertibleTransformException e)
		{
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentException(e.getMessage(), e);
		}
	}

	public void append(Matrix matrix)
	{
		multiply(matrix, InsertMode.prepend);
	}

	/**
	 * order must be InsertMode.prepend or InsertMode.append; concat throws for any other value.
	 */
	public void multiply(Matrix matrix, int order)
	{
		if (matrix == null)
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("Value of 'matrix' cannot be null");

		multiply(matrix.getTransform(), order);
	}

	public void setIdentity()
	{
		getTransform().setToIdentity();
	}

	/**
	 * Rotating the transformation matrix around a specified angle around the origin (0,0)
	 *
	 * @param angle the specified angle to rotate the matrix
	 */
	public void rotate(float angle)
	{
		// Angle is in degrees. AffineTransform.rotate concatenates, which is the same as
		// InsertMode.prepend.
		getTransform().rotate(Math.toRadians(angle));
	}

	/**
	 * Rotating the transformation matrix around a specified angle around the origin (0,0)
	 *
	 * @param angle  the specified angle to rotate the matrix
	 * @param append the order (InsertMode) in which the rotation is combined with this matrix
	 */
	public void rotate(float angle, int append)
	{
		multiply(AffineTransform.getRotateInstance(Math.toRadians(angle)), append);
	}

	/**
	 * Rotating the transformation matrix around a specified angle around a specified point
	 *
	 * @param angle the angle in degrees
	 * @param p     the coordinates of the rotation point
	 */
	public void rotateAround(float angle, com.aspose.python.barcode.internal.graphics.FloatPoint p)
	{
		getTransform().rotate(Math.toRadians(angle), p.getX(), p.getY());
	}

	/**
	 * Rotating the transformation matrix around a specified angle around a specified point
	 *
	 * @param angle the angle in degrees
	 * @param p     the coordinates of the rotation point
	 */
	public void rotateAround(float angle, com.aspose.python.barcode.internal.graphics.FloatPoint p, int append)
	{
		multiply(AffineTransform.getRotateInstance(Math.toRadians(angle), p.getX(), p.getY()), append);
	}

	/**
	 * Scaling the transformation matrix by a given factor
	 *
	 * @param scaleX the value by which to scale object horizontally
	 * @param scaleY the value by which to scale object vertically
	 */
	public void scale(float scaleX, float scaleY)
	{
		// Defaults to prepend, matching the overloads without an order that call AffineTransform
		// directly.
		scale(scaleX, scaleY, InsertMode.prepend);
	}

	/**
	 * Scaling the transformation matrix by a given factor
	 *
	 * @param scaleX the value by which to scale object horizontally
	 * @param scaleY the value by which to scale object vertically
	 * @param append the order (InsertMode) in which the scaling is combined with this matrix
	 */
	public void scale(float scaleX, float scaleY, int append)
	{
		multiply(AffineTransform.getScaleInstance(scaleX, scaleY), append);
	}

	/**
	 * Applies a specified shear vector to this Matrix
	 *
	 * @param shearX horizontal shearing coefficient
	 * @param shearY vertical shearing coefficient
	 */
	public void shear(float shearX, float shearY)
	{
		getTransform().shear(shearX, shearY);
	}

	/**
	 * Applies a specified shear vector to this Matrix
	 *
	 * @param shearX horizontal shearing coefficient
	 * @param shearY vertical shearing coefficient
	 * @param append the order (InsertMode) in which the shear is combined with this matrix
	 */
	public void shear(float shearX, float shearY, int append)
	{
		multiply(AffineTransform.getShearInstance(shearX, shearY), append);
	}

	/**
	 * Transforms the specified points in a given array to world coordinates
	 * by applying this matrix.
	 *
	 * @param pts points to transform
	 */
	public void transformPoints(com.aspose.python.barcode.internal.graphics.IntPoint[] pts)
	{
		if (pts == null)
		{
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("Value of 'pts' cannot be null");
		}

		// An empty array throws rather than doing nothing.
		if (pts.length < 1)
		{
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Argument 'pts' is invalid");
		}

		// One scratch point is reused for every entry, and AffineTransform accepts the same object
		// as source and destination. It holds floats, so results pass through float precision.
		Point2D.Float p = new Point2D.Float();
		for (int i = 0; i < pts.length; i++)
		{
			p.setLocation(pts[i].getX(), pts[i].getY());
			getTransform().transform(p, p);
			// Rounds to the nearest integer, so 2.6 becomes 3 and -2.6 becomes -3.
			pts[i].setX((int) Math.round(p.getX()));
			pts[i].setY((int) Math.round(p.getY()));
		}
	}

	/**
	 * Transforms the specified points in a given array to world coordinates
	 * by applying this matrix.
	 *
	 * @param pts points to transform
	 */
	public void transformPoints(com.aspose.python.barcode.internal.graphics.FloatPoint[] pts)
	{
		if (pts == null)
		{
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("Value of 'pts' cannot be null");
		}

		if (pts.length < 1)
		{
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Argument 'pts' is invalid");
		}

		Point2D.Float p = new Point2D.Float();
		for (int i = 0; i < pts.length; i++)
		{
			p.setLocation(pts[i].getX(), pts[i].getY());
			getTransform().transform(p, p);
			pts[i].setX((float) p.getX());
			pts[i].setY((float) p.getY());
		}
	}

	/**
	 * deltaTransform drops the translation and applies only the linear part.
	 */
	public void transformVectors(com.aspose.python.barcode.internal.graphics.IntPoint[] pts)
	{
		if (pts == null)
		{
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("Value of 'pts' cannot be null");
		}

		if (pts.length < 1)
		{
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Argument 'pts' is invalid");
		}

		Point2D.Float p = new Point2D.Float();
		for (int i = 0; i < pts.length; i++)
		{
			p.setLocation(pts[i].getX(), pts[i].getY());
			getTransform().deltaTransform(p, p);
			// The cast truncates toward zero, unlike the rounding in transformPoints: 2.6 becomes
			// 2 and -2.6 becomes -2.
			pts[i].setX((int) p.getX());
			pts[i].setY((int) p.getY());
		}
	}

	/**
	 * Transforms vectors in a given array of points by applying this matrix
	 *
	 * @param pts points to transform
	 */
	public void transformVectors(com.aspose.python.barcode.internal.graphics.FloatPoint[] pts)
	{
		if (pts == null)
		{
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("Value of 'pts' cannot be null");
		}

		if (pts.length < 1)
		{
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Argument 'pts' is invalid");
		}

		Point2D.Float p = new Point2D.Float();
		for (int i = 0; i < pts.length; i++)
		{
			p.setLocation(pts[i].getX(), pts[i].getY());
			getTransform().deltaTransform(p, p);
			pts[i].setX((float) p.getX());
			pts[i].setY((float) p.getY());
		}
	}

	/**
	 * Translating a transformation matrix to specified values
	 *
	 * @param offsetX specified horizontal value to translate the matrix
	 * @param offsetY specified vertical value to translate the matrix
	 */
	public void translate(float offsetX, float offsetY)
	{
		getTransform().translate(offsetX, offsetY);
	}

	/**
	 * Translating a transformation matrix to specified values
	 *
	 * @param offsetX specified horizontal value to translate the matrix
	 * @param offsetY specified vertical value to translate the matrix
	 * @param append  the order (InsertMode) in which the translation is combined with this matrix
	 */
	public void translate(float offsetX, float offsetY, int append)
	{
		multiply(AffineTransform.getTranslateInstance(offsetX, offsetY), append);
	}

	public void vectorTransformPoints(com.aspose.python.barcode.internal.graphics.IntPoint[] pts)
	{
		transformVectors(pts);
	}

	public AffineTransform getTransform()
	{
		// Returns the live transform; changing it changes this Matrix.
		return transform;
	}

	private void multiply(AffineTransform transform, int append)
	{
		concat(getTransform(), transform, append);
	}

	/**
	 * tx0 is changed in place. Prepend applies tx1 to points before tx0, and append applies it
	 * after. With tx0 = scale 2 and tx1 = translate (1,0), prepend gives x -> 2(x+1) and append
	 * gives x -> 2x+1.
	 */
	public static void concat(AffineTransform tx0, AffineTransform tx1, int append)
	{
		switch (append)
		{
			case InsertMode.prepend:
				tx0.concatenate(tx1);
				break;
			case InsertMode.append:
				tx0.preConcatenate(tx1);
				break;
			default:
				throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Value of 'order' is invalid");
		}
	}

	public static AffineTransform toTransform(Matrix matrix)
	{
		// A null matrix maps to null rather than throwing; fromTransform does the same in reverse.
		if (matrix == null)
		{
			return null;
		}
		return matrix.getTransform();
	}

	public static Matrix fromTransform(AffineTransform transform)
	{
		if (transform == null)
		{
			return null;
		}
		return new Matrix(transform);
	}
}
