/*
 * Contract for turning run-length samples into scan results, with a score and a copy.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;

import java.util.List;

public interface Estimator
{
	List<ScanResult> estimate(List<RunLengthUtils.Run> samples);
	double getScore();
	Estimator copy();
}
