/*
 * Fixes the grouping options used by this detector; sizeTolerance is tied to tolerance (0.11), and
 * maxAngle is a quarter turn, pi/2 radians.
 */
package com.aspose.python.barcode.internal.detect3;

import com.aspose.python.barcode.internal.scan.ElementGrouper;

class DetectorParams extends ElementGrouper.GroupingOptions {
    public DetectorParams() {
        scaleFactor = 0.5f;
        minSize = 2.5f;
        maxSize = 5.0f;
        tolerance = 0.11f;
        sizeTolerance = tolerance;
        minOverlap = 0.5f;
        maxGap = 3;
        maxAngle = (float)Math.PI / 2f;
        alignAngle = -1;
        maxDistance = 1.5f;
        mergeThreshold = 1.5d;
    }
}
