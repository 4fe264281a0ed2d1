package com.aspose.python.pdf.internal.imaging.internal.text2;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.FillOperation;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

public abstract class PathContainer extends ElementGroup implements FillOperation {
	protected Matrix2 matrix;
	protected ContentGroup content;

	/**
	 Gets Transformation matrix.
	*/
	@Override
	public Matrix2 getMatrix() {
		return this.matrix;
	}

	public void setMatrix(Matrix2 value) {
		this.matrix = value;
	}

	@Override
	public ContentGroup getContent() {
		return this.content;
	}

	public void setContent(ContentGroup value) {
		this.content = value;
	}

	/**
	 {@inheritDoc}
	*/
	@Override
	public void drawPath(FloatPoint[] start, FloatPoint[] end, Matrix2 m) {
		Matrix2 result = null;
		// When both matrices exist, the multiply runs on a copy of m rather than on m itself;
		// otherwise whichever one is non-null is passed on, or null if neither is.
		if (m != null && (this.matrix != null)) {
			result = m.copy();
			result.multiply(this.matrix);
		}
		else {
			result = (m != null) ? m : this.matrix;
		}

		super.drawPath(start, end, result);
	}

	/**
	 Appends a translation to the content's transformation matrix.
	 
	 @param x The x coordinate.
	 @param y The y coordinate.
	*/
	public final void moveTo(float x, float y) {
		// Overloads without an order argument use order 0.
		this.moveTo(x, y, 0);
	}

	/**
	 Appends a translation to the content's transformation matrix.
	 
	 @param x The x coordinate.
	 @param y The y coordinate.
	 @param order The order of transformation
	*/
	public final void moveTo(float x, float y, int order) {
		Matrix2 m = new Matrix2();
		m.translate(x, y);
		this.addTransform(m, order);
	}

	/**
	 Appends a scaling to the content's transformation matrix.
	 
	 @param x The x coordinate.
	 @param y The y coordinate.
	*/
	public final void lineTo(float x, float y) {
		this.lineTo(x, y, 0);
	}

	/**
	 Appends a scaling to the content's transformation matrix.
	 
	 @param x The x coordinate.
	 @param y The y coordinate.
	 @param order The order of transformation
	*/
	public final void lineTo(float x, float y, int order) {
		Matrix2 m = new Matrix2();
		m.scale(x, y);
		this.addTransform(m, order);
	}

	/**
	 Add rotation transformation
	 
	 @param angle The angle of rotation.
	*/
	public final void rotate(float angle) {
		this.rotate(angle, 0);
	}

	/**
	 Add rotation transformation
	 
	 @param angle The angle of rotation.
	 @param order The order of transformation
	*/
	public final void rotate(float angle, int order) {
		Matrix2 m = new Matrix2();
		m.rotate(angle);
		this.addTransform(m, order);
	}

	/**
	 Add transformation equals to parameter {@code value}
	 
	 @param value The value.
	*/
	public final void transform(Matrix2 value) {
		this.addTransform(value, 0);
	}

	/**
	 * The matrix reaches the content through a visitor, so only elements that accept a
	 * MatrixSegment are changed.
	 */
	public final void addTransform(Matrix2 matrix, int order) {
		accept(new MatrixSegment(matrix, order));
	}

	/**
	 * Folds one matrix into the content matrix of the visited canvas or layer.
	 */
	private static class MatrixSegment extends ElementVisitor {
		private final Matrix2 matrix;
		private final int order;
		public MatrixSegment(final Matrix2 matrix, final int order) {
			this.matrix = matrix;
			this.order = order;
		}

		@Override
		public void visitCanvas(Canvas canvas) {
			// The cast requires the visited canvas to be a PathContainer; any other type throws
			// ClassCastException.
			applyToPath((PathContainer)canvas);
		}

		@Override
		public void visitContentGroup(ContentGroup group) {
			applyToPath((PathContainer)group);
		}

		private void applyToPath(PathContainer element) {
			ContentGroup content = element.getContent();
			// Elements without content are left unchanged.
			if (content == null) {
				return;
			}

			if (content.getMatrix() == null) {
				// The first transform is stored as a copy, not the caller's instance, so later
				// appends leave the caller's matrix alone.
				content.setMatrix(matrix.copy());
			}
			else {
				// The order is passed through to multiply unchanged.
				content.getMatrix().multiply(matrix, order);
			}
		}
	}
}
