/*
 * Callback pair for matrix changes; MatrixTransform calls only onMatrixChanged.
 */
package com.aspose.python.barcode.internal.layout4;

import com.aspose.python.barcode.internal.graphics2.Matrix;

public interface TransformListener {
	void onMatrixChanged(Matrix transform);
	void onMatrixApplied(Matrix matrix, long order);
}
