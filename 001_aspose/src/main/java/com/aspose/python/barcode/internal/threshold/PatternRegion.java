package com.aspose.python.barcode.internal.threshold;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;

import java.util.Arrays;

/**
 * A pattern region grown from points of a gradient map.
 * Accumulates directional gradient sums as points are added and derives
 * orientation, corner geometry and quality data from them.
 */
public class PatternRegion {

    /** Pixel points belonging to this region. */
    public GenericList2<IntPoint> points = new GenericList2<>();

    /** Bounding rectangle of the region. */
    public IntRect bounds = new IntRect();

    /** Per-direction accumulated gradient sums [H, D45, V, D135]. */
    public float[] directionSums = new float[4];

    /** Accumulated Y-derivative values. */
    public float sumFirst = 0.0F;

    /** Accumulated X-derivative values. */
    public float sumSecond = 0.0F;

    /** Mean gradient per direction [H, D45, V, D135]. */
    public float[] meanScores = new float[4];

    /** Mean X-derivative value per point. */
    public float averageSecond = 0.0F;

    /** Direction with the highest mean gradient. */
    public int bestDirection = 0;

    /** Scale factor from region coordinates to image pixels. */
    public int moduleSize = 1;

    /** Density level; only regions with equal values are merged. */
    public int density = 1;

    /** Candidate state with geometry, angle, and quality data. */
    public Candidate info = new Candidate();

    /** Whether the region has been merged into a block. */
    public boolean processed = false;

    /** Whether the region is kept as its own block without expansion or merging. */
    public boolean fallback = false;

    /**
     * In isAcceptable this is compared with the point count times moduleSize squared.
     */
    private final int minPoints;

    // ────────────────────────────────────────────────────────────────────
    // Population
    // ────────────────────────────────────────────────────────────────────

    /**
     * Create a PatternRegion with a minimum point threshold.
     *
     * @param minPoints minimum points required for region
     */
    public PatternRegion(int minPoints) {
        this.minPoints = minPoints;
    }

    /**
     * Accumulate directional gradient values for a new point and
     * update the direction with the highest mean gradient.
     *
     * @param grad gradient map for direction lookup
     * @param x    x-coordinate of the added point
     * @param y    y-coordinate of the added point
     */
    public void accumulate(GradientMap grad, int x, int y) {
        IntPoint point = new IntPoint(x, y);
        points.add(point);

        // Accumulate per-direction gradient sums
        directionSums[Direction.Horizontal.getCode()]          += grad.getHorizontal().getValue(x, y);
        directionSums[Direction.Angle45.getCode()]             += grad.getAngle45().getValue(x, y);
        directionSums[Direction.Vertical.getCode()]           += grad.getVertical().getValue(x, y);
        directionSums[Direction.Angle135.getCode()]            += grad.getAngle135().getValue(x, y);
        sumFirst         += grad.getYDerivative().getValue(x, y);
        sumSecond        += grad.getXDerivative().getValue(x, y);
        // Means are recomputed over all points after every addition.
        averageSecond = sumSecond / points.size();

        for (int i = 0; i < directionSums.length; i++)
            meanScores[i] = directionSums[i] / points.size();

        // Starting at 0 keeps direction 0 when no mean is positive; ties keep the lowest index.
        float maxVal = 0.0F;
        int maxIdx = 0;
        for (int i = 0; i < meanScores.length; i++) {
            float d = meanScores[i];
            if (maxVal < d) {
                maxIdx = i;
                maxVal = d;
            }
        }
        bestDirection = maxIdx;
    }

    /**
     * Always returns false.
     *
     * @return false
     */
    public boolean isRejected() {
        return false;
    }

    // ────────────────────────────────────────────────────────────────────
    // Analysis
    // ────────────────────────────────────────────────────────────────────

    /**
     * Estimate the region angle from the dominant direction and the strongest
     * remaining direction, and store it with its confidence.
     */
    private void estimateAngle() {
        // Requires computeStats to have set orientation and angles.
        int bestIdx = info.orientation;
        float[] angles = Arrays.copyOf(info.angles, info.angles.length);
        int normGradIdx = ImageBinarizer.oppositeIndex(bestIdx);
        int maxIdx = 0;
        float maxVal = 0.0F;

        for (int i = 0; i < angles.length; i++) {
            // The dominant direction and its opposite are excluded, so maxIdx is the strongest
            // remaining direction.
            if ((i != bestIdx) && (i != normGradIdx) && (maxVal < angles[i])) {
                maxIdx = i;
                maxVal = angles[i];
            }
        }
        float x = Math.abs(maxVal - angles[ImageBinarizer.oppositeIndex(maxIdx)]);
        float y = angles[bestIdx];
        // When the dominant value is not more than three times x, x is added to it.
        if (y <= x * 3F) {
            y = y + x;
        }
        float sign = 1.0F;
        float dirRadSum = 0;
        switch (bestIdx) {
            case 0:
                dirRadSum += 0;
                // Which neighbour is strongest decides the sign of the tilt away from the base
                // angle.
                sign = (3 == maxIdx) ? -1.0F : 1.0F;
                break;
            case 1:
                dirRadSum += 1 * Math.PI / 4;
                sign = (0 == maxIdx) ? -1.0F : 1.0F;
                break;
            case 2:
                dirRadSum += 2 * Math.PI / 4;
                sign = (1 == maxIdx) ? -1.0F : 1.0F;
                break;
            case 3:
                dirRadSum -= 1 * Math.PI / 4;
                sign = (2 == maxIdx) ? -1.0F : 1.0F;
                break;
            default:
                break;
        }

        // 0.3926991 is pi/8: base index 3 with x = 2 and angles[best] = 8 gives -pi/4 + pi/32 when
        // the sign is +1.
        float angle = dirRadSum + sign * (0.3926991F * (x / angles[bestIdx]));

        info.confidence = y + x;
        info.score = angle;
    }

    /**
     * Populate statistics from accumulated direction sums.
     */
    private void computeStats() {
        // Sums [10,4,2,6] give a min of 2, shifted [8,2,0,4], centerY 8, orientation 0, and radius
        // 4+2+6-10 = 2.
        float y = 0.0F;
        float y0 = 0.0F;
        int i0 = 0;
        float y2 = 0.0F;
        float[] y3 = Arrays.copyOf(directionSums, directionSums.length);
        float y1 = y3[0];
        float y4 = y3[0];

        int i;
        for (i = 1; i < y3.length; i++) {
            y2 = y2 + y3[i];
            if (y3[i] < y1) {
                y1 = y3[i];
            }
            if (y4 < y3[i]) {
                y4 = y3[i];
            }
        }

        // radius is the sum of entries 1 to 3 minus the overall maximum.
        y2 -= y4;

        for (i = 0; i < y3.length; i++) {
            y3[i] = y3[i] - y1;
        }

        y0 = y3[0];
        for (i = 1; i < y3.length; i++) {
            if (y0 < y3[i]) {
                y0 = y3[i];
            }
        }

        for (i = 0; i < y3.length; i++) {
            // Ties resolve to the lowest index.
            if (y0 == y3[i]) {
                i0 = i;
                break;
            }
        }

        info.centerX = y1;
        info.centerY = y0;
        info.radius = y2;
        info.angles = y3;
        info.orientation = i0;
    }

    /**
     * Extract corner points and compute the rotated boundary lines, their
     * intersections and the side lengths.
     *
     * @param width      image width
     * @param height     image height
     */
    private void computeCorners(int width, int height) {
        info.corners = new CornerBox(points);

        new Line(new IntPoint(0, 0), new IntPoint(0, height - 1));
        new Line(new IntPoint(0, 0), new IntPoint(width - 1, 0));

        // Requires info.score. sumX is always the distance between the two lineAlong lines, and
        // sumY the distance between the two lineAcross lines.
        if (Math.PI / 4 < Math.abs(info.score)) {
            info.leftLine     = GeometryUtil.lineAtAngle(info.score, info.corners.leftmost);
            info.rightLine        = GeometryUtil.lineAtAngle(info.score, info.corners.rightmost);
            info.topLine   = GeometryUtil.perpendicular(info.score, info.corners.topmost);
            info.bottomLine = GeometryUtil.perpendicular(info.score, info.corners.bottommost);
        } else {
            info.leftLine     = GeometryUtil.perpendicular(info.score, info.corners.leftmost);
            info.rightLine        = GeometryUtil.perpendicular(info.score, info.corners.rightmost);
            info.topLine   = GeometryUtil.lineAtAngle(info.score, info.corners.topmost);
            info.bottomLine = GeometryUtil.lineAtAngle(info.score, info.corners.bottommost);
        }

        info.leftPoints   = GeometryUtil.intersection(info.leftLine, info.topLine  , new IntPoint());
        info.rightPoints  = GeometryUtil.intersection(info.leftLine, info.bottomLine, new IntPoint());
        info.topPoints    = GeometryUtil.intersection(info.rightLine, info.topLine  , new IntPoint());
        info.bottomPoints = GeometryUtil.intersection(info.rightLine, info.bottomLine, new IntPoint());

        if (Math.PI / 4 < Math.abs(info.score)) {
            info.sumX = GeometryUtil.distance(info.leftPoints, info.topPoints);
            info.sumY = GeometryUtil.distance(info.leftPoints, info.rightPoints);
        } else {
            info.sumX = GeometryUtil.distance(info.leftPoints, info.rightPoints);
            info.sumY = GeometryUtil.distance(info.leftPoints, info.topPoints);
        }
    }

    /**
     * Compute the axis-aligned bounding rectangle from the corner box.
     */
    private void computeBounds() {
        // The left edge comes from topmost's x and the top from leftmost's y. The +1 counts both
        // end pixels, so x 3..7 gives width 5.
        info.rect = new IntRect(info.corners.topmost.getX(),
                info.corners.leftmost.getY(),
                info.corners.bottommost.getX() - info.corners.topmost.getX() + 1,
                info.corners.rightmost.getY() - info.corners.leftmost.getY() + 1);
    }

    /**
     * Analyze the accumulated region and populate the candidate state.
     * Computes directional stats, rotated geometry, bounding rect, and the
     * point density within the bounding rect.
     *
     * @param source the source image, whose size is used for the geometry
     */
    public void analyze(ByteBitmap source) {
        // Each step reads what the previous one stored.
        computeStats();
        estimateAngle();
        computeCorners(source.width, source.height);
        computeBounds();
        // Weight is points per rect pixel; 50 points in a 10x10 rect give 0.5.
        info.weight = (1.0F * points.size())
                / (float) (info.rect.getWidth() * info.rect.getHeight());
    }

    // ────────────────────────────────────────────────────────────────────
    // Acceptance (QC filtering)
    // ────────────────────────────────────────────────────────────────────

    /**
     * Count the region points that are black in the Otsu-binarized crop of
     * the bounding rect, and store the count and its share of all points.
     *
     * @param img the source image for pixel classification
     */
    private void computeCoverage(ByteBitmap img) {
        ByteBitmap otsuImg = Thresholder2.otsuBinarize(
                BitmapUtils.crop(img, BitmapUtils.clipRect(img, info.rect)));
        // Point coordinates are shifted by the rect origin to index the crop.
        int shiftX = info.rect.getLeft();
        int shiftY = info.rect.getTop();
        info.minScore = 0.0F;
        for (int i = 0; i < points.size(); i++) {
            IntPoint p = points.get(i);
            if (otsuImg.getValue(p.getX() - shiftX, p.getY() - shiftY) == 0) {
                info.minScore = info.minScore + 1.0F;
            }
        }
        // 30 black points out of 120 give 0.25.
        info.maxScore = info.minScore / points.size();
    }

    /**
     * Apply quality criteria and determine whether this region is acceptable.
     *
     * @param img the source image for pixel classification
     * @param w   original image width
     * @param h   original image height
     * @return true if the region passes all quality checks
     */
    public boolean isAcceptable(ByteBitmap img, int w, int h) {
        // size is in original pixels: 100 points at module 3 give 900.
        float size = points.size() * moduleSize * moduleSize;
        float fullArea = w * h;

        // Filter 1 — must have enough points
        if (size < minPoints) {
            return false;
        }

        // Because of the next check, a Y sum above half the X sum always rejects. Between a third
        // and a half, the region survives only if centerY/radius >= 4 and sumY/sumX >= 2.5.
        if (sumSecond / 3F < sumFirst
            && (!(4F <= info.centerY / info.radius)
                || !(2.5 <= info.sumY / info.sumX))) {
            return false;
        }

        if (sumSecond / 2F < sumFirst) {
            return false;
        }

        float boxArea = (float) (info.sumX * info.sumY);
        // This rejects a box filled by fewer than about 46.5 % points (1/2.15) unless the Y sum is
        // at most a sixth of the X sum.
        if (points.size() * 2.15F < boxArea && sumSecond / 6F < sumFirst) {
            return false;
        }

        // This rejects regions that are thin relative to their length and under 60 pixels across.
        if (info.sumY < info.sumX / 4.0 && info.sumY * (float) moduleSize < 60.0) {
            return false;
        }

        if (sumSecond / 10F < sumFirst && info.sumY < info.sumX / 5.0) {
            return false;
        }

        // Coverage runs only after the cheaper checks, because it crops and binarizes the image.
        computeCoverage(img);
        if (info.maxScore < 0.23
            && !(info.sumX * 1.5 < info.sumY)
            && (!(size < 20000F) || !(0.4 < size / fullArea))
            && (!(sumFirst < sumSecond / 15F) || !(0.1 < info.maxScore))) {
            return false;
        }

        // Very low coverage rejects unless sumY/sumX reaches 2.5.
        if (info.maxScore < 0.1
            && info.sumY / info.sumX < 2.5
            && (size / fullArea > 0.004 && info.sumY / info.sumX < 2.0
                || info.maxScore < 0.02)) {
            return false;
        }
        return true;
    }
}
