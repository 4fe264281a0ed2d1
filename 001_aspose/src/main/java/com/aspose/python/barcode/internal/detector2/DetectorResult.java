/*
 * Holds what one detection run found: the detection state, three corner points plus a fourth
 * point, per-axis module counts and optional version details. All fields are public and mutable.
 * They start as origin points, counts of -1 and null references until a caller fills them in.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.python.barcode.internal.detect3.DetectionState;
import com.aspose.python.barcode.internal.graphics.FloatPoint;

public class DetectorResult {
    public DetectionState bitMatrix = null;

    public FloatPoint topLeft = new FloatPoint(0.0F, 0.0F);
    public FloatPoint topRight = new FloatPoint(0.0F, 0.0F);
    public FloatPoint bottomLeft = new FloatPoint(0.0F, 0.0F);
    public FloatPoint alignmentPoint = new FloatPoint(0.0F, 0.0F);

    /**
     * -1 means the count has not been set yet.
     */
    public int moduleCountX = -1;
    public int moduleCountY = -1;

    public VersionInfo versionInfo = null;

    public static class VersionInfo {
        public int version = -1;
        public int dimension = -1;
        public int alignmentIndex = -1;

        public VersionInfo() {}
        public VersionInfo(int version, int dimension, int alignmentIndex) {
            this.version = version;
            this.dimension = dimension;
            this.alignmentIndex = alignmentIndex;
        }
    }

    public DetectorResult(DetectionState bitMatrix)
    {
        this.bitMatrix = bitMatrix;
    }

    /**
     * Builds a new DetectionState and new points from other's values; versionInfo is not carried
     * over and stays null.
     */
    public DetectorResult(DetectorResult other) {
        this.bitMatrix = new DetectionState(other.bitMatrix);
        this.topLeft = other.topLeft.copy();
        this.topRight = other.topRight.copy();
        this.bottomLeft = other.bottomLeft.copy();
        this.alignmentPoint = other.alignmentPoint.copy();
        this.moduleCountX = other.moduleCountX;
        this.moduleCountY = other.moduleCountY;
    }
}
