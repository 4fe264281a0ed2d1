/*
 * Bundles a bit matrix with four corner points and a scale factor.
 */
package com.aspose.python.barcode.internal.detection2;

import com.aspose.python.barcode.internal.filter2.BitMatrix;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.common.Quad;

public class Detection {
    public BitMatrix start;
    public IntPoint[] corners;
    public float scale;

    public Detection() {
    }

    public Detection(BitMatrix start, IntPoint[] corners, float scale) {
        this.start = start;
        this.corners = corners;
        this.scale = scale;
    }

    /**
     * Corners are stored as topLeft, topRight, bottomRight, bottomLeft, and the array holds the
     * quad's own point objects, so later changes to those points show through.
     */
    public Detection(BitMatrix start, Quad quad, float scale) {
        IntPoint[] clones = new IntPoint[]{
            quad.topLeft,
            quad.topRight,
            quad.bottomRight,
            quad.bottomLeft
        };
        this.start = start;
        this.corners = clones;
        this.scale = scale;
    }
}
