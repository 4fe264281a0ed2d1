/*
 * Supplies default HanXin detection settings by overwriting the inherited grouping option fields
 * in its constructor.
 */
package com.aspose.python.barcode.internal.hanxindetection;

import com.aspose.python.barcode.internal.scan.ElementGrouper;

/**
 * Default configuration for HanXin detection
 */
class DefaultDetectorParams extends ElementGrouper.GroupingOptions
{
	public DefaultDetectorParams()
	{
		this.scaleFactor = 0.5f;
		this.minSize = 2.5f;
		this.maxSize = 5.f;
		this.tolerance = 0.6f;
		this.sizeTolerance = 0.6f;
		this.minOverlap = 0.5f;
		this.maxGap = 30.f;
		// 0.7853982 is pi/4, which is 45 degrees if read as radians.
		this.maxAngle = 0.7853982f;
		this.alignAngle = -1.f;
		this.maxDistance = 1.5f;
		this.mergeThreshold = 1.5;
	}
}
