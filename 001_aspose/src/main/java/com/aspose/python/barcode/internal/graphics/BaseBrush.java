/*
 * An abstract brush that is also a java.awt.Paint and carries its own affine Matrix transform.
 * translate, rotate, scale and applyTransform change that transform, and an appendOrder of 0 puts
 * the new step on the other side of the product from any other value. When painting starts,
 * createContext joins the transform to the device transform if it can be inverted, then hands off
 * to the Paint that the subclass returns from getPaint. Subclasses record disposal through
 * markDisposed and test it with isDisposed.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.graphics2.Matrix;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public abstract class BaseBrush implements DeepCloneable, CloseableIterator, Paint, Cloneable {
	/**
	 * getTransform and cloneBrush hand out transform.copy() instead of this field, and
	 * setTransform2 writes into it through copyTo, so the field object itself is not replaced.
	 */
	private Matrix transform = new Matrix();

	public abstract Paint getPaint();

	@Override
	public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
		// A transform that cannot be inverted is left out. The incoming xform then goes to the
		// Paint unchanged.
		if (getTransform().isInvertible())
			Matrix.concat(xform, transform.getTransform(), 1);
		return getPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
	}

	@Override
	public abstract int getTransparency();

	@Override
	public abstract Object deepClone();

	@Override
	public void dispose() {
		onDispose(true);
	}

	protected void onDispose(boolean disposing) {
	}

	protected BaseBrush cloneBrush() {
		BaseBrush brush = (BaseBrush) cloneObject();
		brush.transform = transform.copy();
		return brush;
	}

	public Matrix getTransform() {
		return transform.copy();
	}

	/**
	 * A matrix that cannot be inverted is rejected here, so the stored transform stays invertible
	 * when it is set this way.
	 */
	public void setTransform2(Matrix value) {
		if (value == null) {
			throw new ArgumentNullException("Value cannot be null");
		}
		if (value.isInvertible() == false) {
			throw new ArgumentException("Value is not valid");
		}
		value.copyTo(transform);
	}

	protected void translate(float dx, float dy) {
		translate(dx, dy, 0);
	}

	protected void translate(float dx, float dy, int appendOrder) {
		transform.translate(dx, dy, appendOrder);
	}

	protected void resetTransform() {
		transform.setIdentity();
	}

	protected void rotate(float angle) {
		rotate(angle, 0);
	}

	protected void rotate(float angle, int appendOrder) {
		transform.rotate(angle, appendOrder);
	}

	protected void scale(float sx, float sy) {
		scale(sx, sy, 0);
	}

	protected void scale(float sx, float sy, int appendOrder) {
		transform.scale(sx, sy, appendOrder);
	}

	public void prependTransform(Matrix matrix) {
		applyTransform(matrix, 0);
	}

	/**
	 * AffineTransform.concatenate sets A to A × B. Order 0 therefore stores matrix × transform,
	 * built on a copy and written back into the field. Any other order stores transform × matrix.
	 */
	protected void applyTransform(Matrix matrix, int appendOrder) {
		if (matrix == null) {
			throw new ArgumentNullException("Value of 'matrix' cannot be null");
		}
		if (matrix.isInvertible() == false) {
			throw new ArgumentException("Value of 'matrix' is invalid");
		}
		Matrix newMatrix = matrix.copy();
		if (appendOrder == 0) {
			newMatrix.getTransform().concatenate(transform.getTransform());
			transform.getTransform().setTransform(newMatrix.getTransform());
		} else {
			transform.getTransform().concatenate(newMatrix.getTransform());
		}
	}

	/**
	 * Object.clone does not throw here, because the class implements Cloneable. The wrap only
	 * matters if a subclass override throws.
	 */
	protected Object cloneObject() {
		try {
			return clone();
		} catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}

	}

	/**
	 * markDisposed is the only place that sets this, and nothing here clears it again.
	 */
	protected boolean disposed = false;

	protected boolean isDisposed() {
		return disposed;
	}

	protected void markDisposed() {
		disposed = true;
	}
}
