/*
 * Holds one candidate symbol found in an image: the detection state it came from, its four corner
 * points, a mirrored flag and the format information read for it. All four corners start at the
 * origin until a detector fills them in.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.python.barcode.internal.detect3.DetectionState;
import com.aspose.python.barcode.internal.graphics.FloatPoint;

public class DetectionResult {
    public DetectionState image = null;
    public FloatPoint topLeft = new FloatPoint(0, 0), topRight = new FloatPoint(0, 0),
            bottomLeft = new FloatPoint(0, 0), bottomRight = new FloatPoint(0, 0);
    public boolean mirrored = false;
    public FormatInfo formatInfo = null;

    /**
     * image must not be null, because its inverted flag is read to set mirrored.
     */
    public DetectionResult(DetectionState image) {
        this.image = image;
        this.mirrored = image.inverted;
    }

    /**
     * Builds a new state from other's state and copies each corner point, and takes mirrored as it
     * is. formatInfo is not carried over, so it stays null in the copy.
     */
    public DetectionResult(DetectionResult other) {
        image = new DetectionState(other.image);
        topLeft = other.topLeft.copy();
        topRight = other.topRight.copy();
        bottomLeft = other.bottomLeft.copy();
        bottomRight = other.bottomRight.copy();
        mirrored = other.mirrored;
    }

    public static class FormatInfo {
        public int version = -1;
        public int ecLevel = -1;
        public int penalty = -1;

        public FormatInfo(int version, int ecLevel, int penalty) {
            this.version = version;
            this.ecLevel = ecLevel;
            this.penalty = penalty;
        }
    }
}
