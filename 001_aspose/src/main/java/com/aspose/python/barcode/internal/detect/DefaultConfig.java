/*
 * Fixed grouping thresholds that traceCandidates passes to ScanFilter and CandidateBuilder when it
 * builds candidates from decoded elements.
 */
package com.aspose.python.barcode.internal.detect;

import com.aspose.python.barcode.internal.scan.ElementGrouper;

class DefaultConfig extends ElementGrouper.GroupingOptions{
	public DefaultConfig(){
		this.scaleFactor = 0.5f;
		this.minSize = 2.5f;
		this.maxSize = 2.5f;
		this.tolerance = 0.11f;
		this.sizeTolerance = 0.11f;
		this.minOverlap = 0.5f;
		this.maxGap = 3.0f;
		this.maxAngle = (float)(java.lang.Math.PI * 0.5f);
		this.alignAngle = -1;
		this.maxDistance = 1.5f;
		this.mergeThreshold = 1.5;
	}
}
