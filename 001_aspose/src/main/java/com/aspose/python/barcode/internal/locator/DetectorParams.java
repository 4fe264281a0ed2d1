/*
 * Fixed grouping options passed to `CandidateFilter`, setting the scale, size, gap, angle and
 * merge tolerances used when scan hits are grouped.
 */
package com.aspose.python.barcode.internal.locator;

class DetectorParams
		extends
		com.aspose.python.barcode.internal.scan.ElementGrouper.GroupingOptions {
	public DetectorParams() {
		this.scaleFactor = 0.5f;
		this.minSize = 2.5f;
		this.maxSize = 2.5f;
		this.tolerance = 0.1f;
		this.sizeTolerance = 0.1f;
		this.minOverlap = 0.5f;
		this.maxGap = 3;
		this.maxAngle = (float) (Math.PI / 2);
		this.alignAngle = -1;
		this.maxDistance = 1.5f;
		this.mergeThreshold = 1.5f;
	}
}
