package com.aspose.python.barcode.internal.layout4;

import com.aspose.python.barcode.internal.transforms.TransformRecord;

/**
 * onMatrixChanged receives the full matrix as a record after each change to it.
 */
public interface TransformListener {
	void onMatrixChanged(TransformRecord transform);
	void onMatrixApplied(TransformRecord matrix, long order);
}
