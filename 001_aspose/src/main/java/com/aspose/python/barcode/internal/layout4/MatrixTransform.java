/*
 * Keeps a 3x3 affine matrix in homogeneous form and changes it by translation, rotation, scaling
 * or a whole Matrix record, then reports each change to an optional listener. The step methods
 * multiply the new matrix on the right, so for a column vector (x, y, 1) the newest step acts on
 * the point before the steps already held. toRecord and toMatrixNative convert between the double
 * array and the six-float Matrix record, and both touch only the top two rows. After every change
 * the listener receives a fresh record built by toRecord; replacing the listener itself sends
 * nothing.
 */
package com.aspose.python.barcode.internal.layout4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.matrix.MatrixHelper;
import com.aspose.python.barcode.internal.graphics2.Matrix;

public class MatrixTransform extends TransformBase {
	public MatrixTransform(TransformListener listener) {
		this.listener = listener;
	}

	public void reset() {
		this.matrix = identityMatrix();
		notifyListener();
	}

	public void translateBy(double dx, double dy) {
		// A zero offset returns early, skipping both the multiply and the listener call; rotateBy
		// with 0 and scaleBy with (1, 1) follow the same pattern.
		if (0.0 == dx && 0.0 == dy)
			return;
		double[][] nativeMatrix = translate(dx, dy);
		this.matrix = MatrixHelper.multiply(this.matrix, nativeMatrix);
		notifyListener();
	}

	public void rotateBy(double angleInDegrees) {
		if (0.0 == angleInDegrees)
			return;
		// For example, 90 degrees becomes about 1.5708 radians, so cos is 0 and sin is 1, and the
		// rotation maps (1, 0) to (0, 1).
		double angle = toRadians(angleInDegrees);
		double[][] nativeMatrix = rotationMatrix(angle);
		this.matrix = MatrixHelper.multiply(this.matrix, nativeMatrix);
		notifyListener();
	}

	public void scaleBy(double sx, double sy) {
		if (1.0 == sx && 1.0 == sy)
			return;
		double[][] nativeMatrix = scale(sx, sy);
		this.matrix = MatrixHelper.multiply(this.matrix, nativeMatrix);
		notifyListener();
	}

	/**
	 * The order is narrowed to int. 1 resets to identity and ignores the record, 2 puts the record
	 * on the left, 3 puts it on the right, and any other value replaces the matrix outright. The
	 * record is converted even when the order is a reset.
	 */
	public void applyRecord(Matrix matrix, long order) {
		double[][] newMatrix = toMatrixNative(matrix);
		switch ((int)order) {
			case Reset:
				this.matrix = identityMatrix();
				break;
			case Prepend:
				this.matrix = MatrixHelper.multiply(newMatrix, this.matrix);
				break;
			case Multiply:
				this.matrix = MatrixHelper.multiply(this.matrix, newMatrix);
				break;
			default:
				this.matrix = newMatrix;
				break;
		}
		notifyListener();
	}

	public TransformListener getListener() {
		return this.listener;
	}

	/**
	 * Swapping the listener does not fire a notification, so the new listener first hears of the
	 * matrix on the next change.
	 */
	public void setListener(TransformListener newValue) {
		this.listener = newValue;
	}

	public Matrix getRecord() {
		return toRecord(this.matrix);
	}

	public void setRecord(Matrix record) {
		this.matrix = toMatrixNative(record);
		notifyListener();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof MatrixTransform))
			return false;
		MatrixTransform otherMatrix = ((MatrixTransform)(other));
		for (int iii = 0; iii < this.matrix.length; iii++) {
			for (int jjj = 0; jjj < this.matrix[iii].length; jjj++) {
				if (this.matrix[iii][jjj] != otherMatrix.matrix[iii][jjj])
					return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = 121;
		for (int iii = 0; iii < this.matrix.length; iii++) {
			for (int jjj = 0; jjj < this.matrix[iii].length; jjj++)
				result ^= Double.hashCode(this.matrix[iii][jjj]);
		}
		return result;
	}

	/**
	 * Row-major storage. Every assignment shown keeps the third row at 0, 0, 1, and products of
	 * such matrices keep it too.
	 */
	protected double[][] matrix = identityMatrix();

	/**
	 * Codes read by applyRecord for its order argument.
	 */
	protected final static int Reset = 1;
	protected final static int Prepend = 2;
	protected final static int Multiply = 3;

	protected double[][] identityMatrix() {
		return new double[][] {
			new double[] { 1.0, 0.0, 0.0 },
			new double[] { 0.0, 1.0, 0.0 },
			new double[] { 0.0, 0.0, 1.0 }
		};
	}

	protected double[][] scale(double sx, double sy) {
		return new double[][] {
			new double[] { sx, 0.0, 0.0 },
			new double[] { 0.0, sy, 0.0 },
			new double[] { 0.0, 0.0, 1.0 }
		};
	}

	/**
	 * The offsets sit in the third column, so (x, y, 1) maps to (x + tx, y + ty, 1).
	 */
	protected double[][] translate(double tx, double ty) {
		return new double[][] {
			new double[] { 1.0, 0.0, tx },
			new double[] { 0.0, 1.0, ty },
			new double[] { 0.0, 0.0, 1.0 }
		};
	}

	protected double[][] rotationMatrix(double angle) {
		double cos = MathHelper.cos(angle);
		double sin = MathHelper.sin(angle);
		return new double[][] {
			new double[] { cos, -sin, 0.0 },
			new double[] { sin, cos, 0.0 },
			new double[] { 0.0, 0.0, 1.0 }
		};
	}

	protected double toRadians(double degrees) {
		// Pi is written as a literal here.
		return degrees / 180.0 * 3.1415926535897932384626433832795;
	}

	/**
	 * Values are narrowed to float. Row 0, column 1 goes to m21 and row 1, column 0 goes to m12
	 * (the Matrix arguments are m11, m12, m21, m22, dx, dy). The third row is not stored.
	 */
	protected Matrix toRecord(double[][] matrix) {
		return new Matrix((float) matrix[0][0], (float) matrix[1][0], (float) matrix[0][1],
				(float) matrix[1][1], (float) matrix[0][2], (float) matrix[1][2]);
	}

	/**
	 * Reads the elements in the order m11, m12, m21, m22, dx, dy and places them as the inverse of
	 * toRecord. A round trip therefore returns the same values apart from the narrowing to float.
	 */
	protected double[][] toMatrixNative(Matrix record) {
		float[] elements = record.getElements();
		double[][] result = identityMatrix();
		result[0][0] = elements[0];
		result[0][1] = elements[2];
		result[1][0] = elements[1];
		result[1][1] = elements[3];
		result[0][2] = elements[4];
		result[1][2] = elements[5];
		return result;
	}

	/**
	 * Does nothing when no listener is set.
	 */
	protected void notifyListener() {
		if (null == this.listener)
			return;
		this.listener.onMatrixChanged(toRecord(this.matrix));
	}

	/**
	 * May be null; notifyListener checks for that.
	 */
	protected TransformListener listener;
}
