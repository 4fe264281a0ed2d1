/*
 * Holds one grouping of four corner pattern pairs as a candidate symbol, with values derived once
 * in the constructor: the mean module size, a plausibility score, the centroid of the four pattern
 * centres and a validity flag. The score runs a chain of geometric checks; each returns 0 on
 * failure. If all pass, it yields a diagonal-balance ratio near 1 for a square layout. Thresholds
 * sets the limits from the quality mode.
 */
package com.aspose.python.barcode.internal.hanxin;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ScanCandidate
{
    /**
     * Holds the same four pairs as the corner fields, in top-left, top-right, bottom-right,
     * bottom-left order.
     */
    private List<PatternPair> candidates;

    private PatternPair topLeft;

    private PatternPair topRight;

    private PatternPair bottomRight;

    private PatternPair bottomLeft;

    /**
     * Mean of the eight first and second module sizes of the four pairs.
     */
    private float moduleSize;

    private double score;

    /**
     * Copied on both set and get, so callers cannot change it through a shared reference.
     */
    private FloatPoint center = new FloatPoint();

    private boolean valid;

    public final List<PatternPair> getCandidates()
    {
        return candidates;
    }

    public final void setCandidates(List<PatternPair> value)
    {
        candidates = value;
    }

    public final PatternPair getTopLeft()
    {
        return topLeft;
    }

    public final void setTopLeft(PatternPair value)
    {
        topLeft = value;
    }

    public final PatternPair getTopRight()
    {
        return topRight;
    }

    public final void setTopRight(PatternPair value)
    {
        topRight = value;
    }

    public final PatternPair getBottomRight()
    {
        return bottomRight;
    }

    public final void setBottomRight(PatternPair value)
    {
        bottomRight = value;
    }

    public final PatternPair getBottomLeft()
    {
        return bottomLeft;
    }

    public final void setBottomLeft(PatternPair value)
    {
        bottomLeft = value;
    }

    public final float getModuleSize()
    {
        return moduleSize;
    }

    public final void setModuleSize(float value)
    {
        moduleSize = value;
    }

    public final double getScore()
    {
        return score;
    }

    public final void setScore(double value)
    {
        score = value;
    }

    public final FloatPoint getCenter()
    {
        return center.copy();
    }

    public final void setCenter(FloatPoint value)
    {
        center = value.copy();
    }

    public final boolean isValid()
    {
        return valid;
    }

    public final void setValid(boolean value)
    {
        valid = value;
    }

    public ScanCandidate(PatternPair TL, PatternPair TR, PatternPair BR, PatternPair BL, BarcodeQualityMode quality)
    {
        setCandidates(new java.util.ArrayList<PatternPair>());
        getCandidates().add(TL);
        getCandidates().add(TR);
        getCandidates().add(BR);
        getCandidates().add(BL);

        setTopLeft(TL);
        setTopRight(TR);
        setBottomRight(BR);
        setBottomLeft(BL);

        setModuleSize(0.0F);

        {
            // Sums two module sizes per pair; dividing by size * 2 gives the mean. Example: sizes
            // 3, 3, 4, 4, 3, 3, 4, 4 give 28 / 8 = 3.5.
            for (int i = 0; i < getCandidates().size(); i++)
            {
                setModuleSize(getModuleSize() + getCandidates().get(i).firstModuleSize);
                setModuleSize(getModuleSize() + getCandidates().get(i).secondModuleSize);
            }
        }

        setModuleSize(getModuleSize() / (getCandidates().size() * 2));

        setScore(computeScore(TL,TR,BR,BL,quality));
        List<FloatPoint> points = new ArrayList<com.aspose.python.barcode.internal.graphics.FloatPoint>();
        points.add(GeometryUtil.toFloatPoint(TL.center));
        points.add(GeometryUtil.toFloatPoint(TR.center));
        points.add(GeometryUtil.toFloatPoint(BR.center));
        points.add(GeometryUtil.toFloatPoint(BL.center));
        setCenter(GeometryUtil.centroid(points).getPoint());
        // Validity comes only from the top-left pair's reversed flag; the score does not affect
        // it.
        setValid(this.getTopLeft().reversed);
    }

    private static double computeScore(PatternPair TL, PatternPair TR, PatternPair BR, PatternPair BL, BarcodeQualityMode quality)
    {
        try
        {
            Thresholds th = new Thresholds(quality);

            // A non-convex layout of the four centres, for example with two corners crossed,
            // scores 0 at once.
            if (!GeometryUtil.isConvexQuad(new Quad(TL.center.copy(), TR.center.copy(), BR.center.copy(), BL.center.copy())))
            {
                return 0.0;
            }

            // Bar widths of all eight patterns; the widest over the narrowest must not exceed
            // ratioLimit. Example: widths 10 and 14 give 1.4, which passes LOW and default but
            // fails HIGH's 1.3.
            double[] lengths = new double[] {TL.first.width, TL.second.width, TR.first.width, TR.second.width, BR.first.width, BR.second.width, BL.first.width, BL.second.width};

            Arrays.sort(lengths);

            double min = lengths[0];
            if ((lengths[7] / min) > (double)th.ratioLimit)
            {
                return 0.0;
            }

            // Each centre distance gets 1 added. Its ratio to the averaged module size of the two
            // patterns at its ends must stay within limit, which is 189 in every mode. Example: a
            // 100-pixel side with module size 2 gives 50.5.
            float lenTopSide = (float)GeometryUtil.distance(TL.center.copy(), BL.center.copy()) + 1.0F;
            float lenBotSide = (float)GeometryUtil.distance(TR.center.copy(), BR.center.copy()) + 1.0F;
            float lenLeftSide = (float)GeometryUtil.distance(TL.center.copy(), TR.center.copy()) + 1.0F;
            float lenRightSide = (float)GeometryUtil.distance(BL.center.copy(), BR.center.copy()) + 1.0F;

            float moduleSizeBot = (TR.secondModuleSize + BR.secondModuleSize) / 2.0F;
            if (lenBotSide / moduleSizeBot > (float)th.limit)
            {
                return 0.0;
            }

            float moduleSizeTop = (TL.secondModuleSize + BL.secondModuleSize) / 2.0F;
            if (lenTopSide / moduleSizeTop > (float)th.limit)
            {
                return 0.0;
            }

            float moduleSizeLeft = (TR.firstModuleSize + TL.firstModuleSize) / 2.0F;
            if (lenLeftSide / moduleSizeLeft > (float)th.limit)
            {
                return 0.0;
            }

            float moduleSizeRight = (BL.firstModuleSize + BR.firstModuleSize) / 2.0F;
            if (lenRightSide / moduleSizeRight > (float)th.limit)
            {
                return 0.0;
            }

            // The BL-to-TR diagonal is extended beyond TR by 3.5 times the sum of BL's and BR's
            // first module sizes. The balance of that ray between BR and TL, measured at TR,
            // becomes the score, or 0 when it falls below moduleLimit.
            FloatPoint extended = extendPoint(BL.center.copy(), TR.center.copy(), (BL.firstModuleSize + BR.firstModuleSize) * 3.5F).copy();
            double rotation = measureAngle(extended.copy(), BR.center.copy(), TR.center.copy(), TL.center.copy());

            if (rotation < (double)th.moduleLimit)
            {
                return 0.0;
            }

            return rotation;
        }
        catch (Throwable e)
        {
            // Any throwable during scoring ends with a score of 0.0 after the catch.
            new Exception (e.getMessage(), e);
        }

        return 0.0;
    }

    /**
     * The point length beyond to on the line from from through to.
     */
    private static FloatPoint extendPoint(IntPoint from, IntPoint to, float length)
    {
        double dx = to.getX() - from.getX();
        double dy = to.getY() - from.getY();
        // Coincident from and to points give a zero norm and so non-finite coordinates.
        double norm = Math.sqrt(dx * dx + dy * dy);
        return new FloatPoint((float)(to.getX() + dx / norm * length), (float)(to.getY() + dy / norm * length));
    }

    /**
     * How evenly the ray from vertex through ray splits the corner between a and b: the smaller of
     * the two angles it makes with them over the larger, 1 when the diagonal bisects the corner
     * as in a square symbol.
     */
    private static double measureAngle(FloatPoint ray, IntPoint a, IntPoint vertex, IntPoint b)
    {
        double rayAngle = Math.atan2(ray.getY() - vertex.getY(), ray.getX() - vertex.getX());
        double toA = angleFrom(rayAngle, Math.atan2(a.getY() - vertex.getY(), a.getX() - vertex.getX()));
        double toB = angleFrom(rayAngle, Math.atan2(b.getY() - vertex.getY(), b.getX() - vertex.getX()));
        return Math.min(toA, toB) / Math.max(toA, toB);
    }

    /**
     * Absolute difference of two angles in radians, folded into 0 to pi. Example: 350 and 10
     * degrees differ by 340, which folds to 20.
     */
    private static double angleFrom(double one, double two)
    {
        double d = Math.abs(one - two) % (2 * Math.PI);
        return d > Math.PI ? 2 * Math.PI - d : d;
    }

    /**
     * LOW and any mode other than HIGH keep the defaults 1.5 and 0.9; HIGH tightens them to 1.3
     * and 0.92. limit stays 189 for every mode.
     */
    private static class Thresholds
    {
        public int limit;

        public float ratioLimit;

        public float moduleLimit;

        public Thresholds(BarcodeQualityMode quality)
        {
            this.limit = 189;
            this.ratioLimit = 1.5F;
            this.moduleLimit = 0.9F;

            switch (quality)
            {
                case LOW:
                    ratioLimit = 1.5F;
                    moduleLimit = 0.9F;
                    break;
                case HIGH:
                    ratioLimit = 1.3F;
                    moduleLimit = 0.92F;
                    break;
                default:
                    ratioLimit = 1.5F;
                    moduleLimit = 0.9F;
                    break;
            }
        }
    }
}
