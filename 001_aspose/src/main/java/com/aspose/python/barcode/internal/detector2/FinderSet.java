/*
 * Groups the three finder-pattern detections of one candidate symbol with orientation flags and
 * the four corner points later used for sampling. Both constructors wrap each DetectionState in a
 * new instance rather than keeping the caller's references. The copy constructor also duplicates
 * the corner points through copy().
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.python.barcode.internal.detect3.DetectionState;
import com.aspose.python.barcode.internal.graphics.FloatPoint;

public class FinderSet
{
    public DetectionState topLeft;
    public DetectionState topRight;
    public DetectionState bottomLeft;

    public int rotation = 0;

    public boolean mirrorFlag = false;

    /**
     * Corners start at the origin, and the three-state constructor leaves them there. They must be
     * filled before FormatInfoDecoder or DetectedSymbol.createSymbol samples from them.
     */
    public FloatPoint alignmentTopLeft = new FloatPoint(0F, 0F);
    public FloatPoint alignmentTopRight = new FloatPoint(0F, 0F);
    public FloatPoint alignmentBottomLeft = new FloatPoint(0F, 0F);
    public FloatPoint alignmentBottomRight = new FloatPoint(0F, 0F);

    /**
     * The first constructor sets this from the copied top-left state's inverted flag. It is a
     * separate field from mirrorFlag, which starts false.
     */
    public boolean mirrored;

    public FinderSet(DetectionState topLeft, DetectionState topRight, DetectionState bottomLeft)
    {
        super();
        this.topLeft = new DetectionState(topLeft);
        this.topRight = new DetectionState(topRight);
        this.bottomLeft = new DetectionState(bottomLeft);
        mirrored = this.topLeft.inverted;
    }

    public FinderSet(FinderSet src)
    {
        this.topLeft = new DetectionState(src.topLeft);
        this.topRight = new DetectionState(src.topRight);
        this.bottomLeft = new DetectionState(src.bottomLeft);
        this.rotation = src.rotation;
        this.mirrorFlag = src.mirrorFlag;

        this.alignmentTopLeft = src.alignmentTopLeft.copy();
        this.alignmentTopRight = src.alignmentTopRight.copy();
        this.alignmentBottomLeft = src.alignmentBottomLeft.copy();
        this.alignmentBottomRight = src.alignmentBottomRight.copy();

        this.mirrored = src.mirrored;
    }

    /**
     * Each field holds -1 when unset, which is the state the no-argument constructor leaves.
     */
    static class FormatInfo
    {
        public int version = -1;

        public int errorLevel = -1;

        public int mask = -1;

        public FormatInfo(int version, int errorLevel, int maskType)
        {
            super();
            this.version = version;
            this.errorLevel = errorLevel;
            this.mask = maskType;
        }

        public FormatInfo()
        {
            super();
        }
    }
}
