package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtils;

import java.util.Iterator;

/**
 * Static helpers that turn region rectangles into point lists. Every pixel array passed between
 * these methods holds only one region, row by row with a stride of the region width. Image
 * coordinates become indices by subtracting the region origin.
 */
public final class RegionSplitter {
    private RegionSplitter() {
    }

    /**
     * Splits rectangles into edge sample points and grid points by scanning border columns, rows
     * and histogram counts of each region.
     *
     * @param outerRegionBounds    The source rectangle regions to split
     * @param image                The raster image containing pixel data
     * @param regions              All known region rectangles
     * @param edgePoints           Output list for detected edge points
     * @param gridPoints           Output list for detected grid points
     * @param threshold            The grayscale threshold percentage for edge detection
     */
    public static void splitRegions(Rectangle2[] outerRegionBounds, RasterImage image,
                                    ObjectList<Rectangle2> regions,
                                    ObjectList<Point2> edgePoints,
                                    ObjectList<Point2> gridPoints,
                                    int threshold) {
        // Corner and edge strips are a quarter of the region size. For a 200 x 120 region,
        // edgeArea is 30 rows and innerArea is 50 columns.
        double layoutRatio = 0.25;
        // Columns whose histogram count is below this value stop the outward walk in traceRow.
        final int minColumnCount = 30;

        // A zero or negative percentage is treated as 1 percent.
        int effectiveThreshold = threshold;
        if (effectiveThreshold < 1) {
            effectiveThreshold = 1;
        }

        for (Rectangle2 region : outerRegionBounds) {
            Point2 leftEdgePoint;
            Point2 rightEdgePoint;
            leftEdgePoint = Point2.getEmpty();
            rightEdgePoint = Point2.getEmpty();

            int edgeArea = TypeChecks.roundToInt(region.getHeight() * layoutRatio);
            int innerArea = TypeChecks.roundToInt(region.getWidth() * layoutRatio);

            // Pixels are loaded for this region only, which is the layout findBorderPoints,
            // traceRow and scanGridPoints index into.
            int[] pixels = image.loadArgb32Pixels(region);
            int imageThreshold = RegionScanner.findThreshold(pixels);
            // For example, a region threshold of 200 at 40 percent gives 80.
            int borderThreshold = TypeChecks.roundToInt((imageThreshold * effectiveThreshold) / 100.0);
            // Both strip heights start at the full edge height. findOverlapRows only overwrites a
            // side when another region covers that edge.
            int leftRows = edgeArea;
            int rightRows = edgeArea;

            // One-element arrays serve as out parameters for the histogram results.
            int[][] topBorderGaps = new int[][]{null};
            int[][] leftBorderGaps = new int[][]{null};
            int[][] rightBorderGaps = new int[][]{null};
            RegionScanner.computeHistogramPercentages(image, region, layoutRatio, borderThreshold, topBorderGaps, leftBorderGaps, rightBorderGaps);

            int[] topHistogram = topBorderGaps[0];
            // traceRow indexes this array by column offset, so it needs at least one entry per
            // region column.
            int[] sideHistogram = rightBorderGaps[0];

            int[] leftRowsHolder = new int[]{leftRows};
            int[] rightRowsHolder = new int[]{rightRows};
            findOverlapRows(regions, region, edgeArea, leftRowsHolder, rightRowsHolder);
            leftRows = leftRowsHolder[0];
            rightRows = rightRowsHolder[0];

            // The corner strips stop above the first row that lies in another region. The right
            // strip starts one column further in than getRight() - innerArea, matching the right
            // corner area in clipRegions.
            Rectangle2 leftEntry = new Rectangle2(region.getX(), region.getY(), innerArea, leftRows);
            Rectangle2 rightEntry = new Rectangle2(region.getRight() - innerArea - 1, region.getY(), innerArea, rightRows);

            Rectangle2 topEdge = new Rectangle2(region.getX(), region.getY(), region.getWidth(), edgeArea);
            ObjectList<Rectangle2> ra = new ObjectList<>();
            ObjectList<Rectangle2> rb = new ObjectList<>();
            // The full corner strips are appended after the clipped areas, so each side is traced
            // at least once even when clipRegions adds nothing.
            clipRegions(ra, rb, regions, region, innerArea, edgeArea, topEdge, layoutRatio);
            rb.addItem(rightEntry.Clone());
            ra.addItem(leftEntry.Clone());

            collectEdgeSamples(ra, rb, edgePoints, region, pixels, topHistogram, sideHistogram, minColumnCount, imageThreshold, effectiveThreshold);
            // The holders start as the empty point. A side with no border column stays empty, and
            // addEdgePoints then skips it.
            Point2[] leftPointHolder = new Point2[]{leftEdgePoint};
            Point2[] rightPointHolder = new Point2[]{rightEdgePoint};
            findBorderPoints(region, innerArea, leftRows, rightRows, pixels, effectiveThreshold, imageThreshold, leftPointHolder, rightPointHolder);

            addEdgePoints(leftPointHolder[0], rightPointHolder[0], region, edgePoints);
            // Grid points go to their own list. Edge points of one region are appended as traced
            // samples first, then corner segments.
            scanGridPoints(gridPoints, effectiveThreshold, imageThreshold, region, pixels);
        }
    }

    /**
     * Samples a line from the centre of the upper inner area of each region down to its bottom centre.
     *
     * @param image          The source raster image
     * @param outerBounds    The regions to sample
     * @param sideBounds     Output list for the sampled points
     */
    public static void addSamplePoints(RasterImage image, Rectangle2[] outerBounds, ObjectList<Point2> sideBounds) {
        // For a 300 x 200 region at x, y, segment is 20 and the box is 75 x 50 at (x + 113, y +
        // 20). The line runs from (x + 150, y + 45) to (x + 150, bottom - 10) with 10 steps and a
        // length of 300.
        double dim = 0.25;
        for (Rectangle2 region : outerBounds) {
            int segment = region.getHeight() / 10;
            int side = region.getWidth();
            int h = TypeChecks.roundToInt(side * dim);
            int vs = h / 2;
            int v = TypeChecks.roundToInt(region.getHeight() * dim);

            int i = side / 2;
            int s = region.getX();
            Rectangle2 rv = new Rectangle2(s + i - vs, region.getY() + segment, h, v);
            Point2 pw = new Point2(region.getX() + side / 2, region.getBottom() - segment / 2);
            Point2 pv = new Point2(rv.getX() + rv.getWidth() / 2, rv.getY() + rv.getHeight() / 2);

            // There is one step per 30 pixels of width, so regions narrower than 30 pixels get
            // zero steps.
            int steps = side / 30;
            int lineLength = side;
            sideBounds.addRange(GeometryUtils.sampleLine(pv.getX(), pv.getY(), pw.getX(), pw.getY(),
                    steps, lineLength));
        }
    }

    /**
     * Adds the segment points of the corner areas cut off by the left and right border points.
     *
     * @param left     The left border point, or empty if none was found
     * @param right    The right border point, or empty if none was found
     * @param region   The outer region bounds
     * @param points   The target collection for edge points
     */
    private static void addEdgePoints(Point2 left, Point2 right, Rectangle2 region,
                                      ObjectList<Point2> points) {
        // An empty point means no border column was found on that side.
        if (Point2.op_Inequality(left, Point2.getEmpty())) {
            // The rectangle spans from the region's top-left corner to a point moved a quarter of
            // the way back toward the left edge. For a region at x = 100 and a border point at x =
            // 140, dx is 10 and the rectangle is 30 wide. Its height is the strip height
            // findBorderPoints stored in the point's y.
            int dx = (left.getX() - region.getX()) / 4;
            Point2 p = new Point2(left.getX() - dx, left.getY());
            Rectangle2 r = new Rectangle2(region.getX(), region.getY(), p.getX() - region.getX(), p.getY() - region.getY());
            points.addRange(SystemArray.asList(GeometryUtils.splitIntoSegments(r)));
        }
        if (Point2.op_Inequality(right, Point2.getEmpty())) {
            // This mirrors the left side. With getRight() at 300 and a border point at 260, dx is
            // 10 and the rectangle spans x 270 to 300.
            int dx = (region.getRight() - right.getX()) / 4;
            Point2 p = new Point2(right.getX() + dx, right.getY());
            Rectangle2 r = new Rectangle2(p.getX(), region.getY(), region.getRight() - p.getX(), p.getY() - region.getY());
            points.addRange(SystemArray.asList(GeometryUtils.splitIntoSegments(r)));
        }
    }

    /**
     * Scans column pairs inwards from the left and right edges and remembers the last
     * column whose pixels all stay below the threshold value.
     *
     * @param bounds        The region rectangle
     * @param paddingX      The search range in horizontal pixels
     * @param heightLeft    The number of rows to check on the left side
     * @param heightRight   The number of rows to check on the right side
     * @param pixels        The grayscale image pixel data
     * @param threshold     The threshold percentage
     * @param maxGray       The maximum grayscale value
     * @param outPointLeft  Output for the left border point
     * @param outPointRight Output for the right border point
     */
    private static void findBorderPoints(Rectangle2 bounds, int paddingX, int heightLeft, int heightRight,
                                         int[] pixels, int threshold, int maxGray,
                                         Point2[] outPointLeft, Point2[] outPointRight) {
        int left = bounds.getX();
        int top = bounds.getY();
        int width = bounds.getWidth();
        int right = bounds.getRight();
        // The pixel limit is a percentage of the region threshold. Only the low byte of each ARGB
        // value, the blue channel, is compared.
        int yOffset = TypeChecks.roundToInt(maxGray * threshold / 100.0);
        boolean foundLeft = false;
        boolean foundRight = false;
        int thresholdValue = yOffset;

        // Each pass checks one column from each side, moving inward. A side stops at the first
        // column holding any pixel at or above the limit. The loop ends when both sides stop or
        // paddingX columns are done.
        for (int col = 0; col < paddingX && (!foundLeft || !foundRight); col++) {
            int x1 = left + col;
            int x2 = right - 1 - col;
            if (!foundLeft) {
                for (int row = 0; row < heightLeft; row++) {
                    // The column index is relative to the region because pixels holds only this
                    // region.
                    if ((pixels[row * width + col] & 0xff) >= thresholdValue) {
                        foundLeft = true;
                        break;
                    }
                }
            }
            if (!foundRight) {
                for (int row = 0; row < heightRight; row++) {
                    if ((pixels[row * width + (width - 1 - col)] & 0xff) >= thresholdValue) {
                        foundRight = true;
                        break;
                    }
                }
            }
            // The point moves to each column that passed, so it ends on the last fully dark column
            // before the first bright one. If the outermost column is already bright, the point is
            // never set. With a strip height of zero no row is checked, so the point runs to
            // column paddingX - 1.
            if (!foundLeft) {
                // The y coordinate marks the bottom of the scanned strip, which addEdgePoints uses
                // as the corner rectangle height.
                outPointLeft[0] = new Point2(x1, top + heightLeft);
            }
            if (!foundRight) {
                outPointRight[0] = new Point2(x2, top + heightRight);
            }
        }
    }

    /**
     * Scans rows downwards along the left and right edges and records the first row
     * that lies inside another region.
     *
     * @param bounds       The list of region bounds to check
     * @param region       The region to analyze
     * @param height       The maximum scan height
     * @param outStartRow  Output for the first overlapping row on the left edge
     * @param outEndRow    Output for the first overlapping row on the right edge
     */
    private static void findOverlapRows(ObjectList<Rectangle2> bounds, Rectangle2 region, int height,
                                        int[] outStartRow, int[] outEndRow) {

        // Each side keeps the first row, counted from the region top, whose edge pixel lies inside
        // another region. That count becomes the strip height. A side with no overlap keeps the
        // value passed in, and a hit at row 0 gives an empty strip.
        boolean foundEnd = false;
        boolean foundStart = false;
        int top = region.getY();
        int left = region.getX();
        // This is the last column inside the region, so the right edge is tested on a column the
        // region covers.
        int right = region.getRight() - 1;
        for (int row = 0; row < height; row++) {
            Point2 leftPoint = new Point2(left, top + row);
            Point2 rightPoint = new Point2(right, top + row);
            if (!foundEnd) {
                Iterator iterator = bounds.iterator();
                try {
                    while (iterator.hasNext()) {
                        Rectangle2 bound = (Rectangle2) iterator.next();
                        // Rectangles equal to the region are skipped, so copies of the region
                        // itself never count as overlaps.
                        if (!Rectangle2.op_Equality(bound, region) && bound.contains(rightPoint)) {
                            foundEnd = true;
                            outEndRow[0] = row;
                            break;
                        }
                    }
                } finally {
                    if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            }
            if (!foundStart) {
                Iterator iterator = bounds.iterator();
                try {
                    while (iterator.hasNext()) {
                        Rectangle2 bound = (Rectangle2) iterator.next();
                        if (!Rectangle2.op_Equality(bound, region) && bound.contains(leftPoint)) {
                            foundStart = true;
                            outStartRow[0] = row;
                            break;
                        }
                    }
                } finally {
                    if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            }
        }
    }

    /**
     * Clips the upper left and right corner areas of a region against the corner areas of
     * other regions that intersect the clipping bounds.
     *
     * @param left          A collection to store clipped left corner areas
     * @param right         A collection to store clipped right corner areas
     * @param bounds        The list of source region bounds
     * @param region        The outer region bounds
     * @param tw            The corner width
     * @param th            The corner height
     * @param rect          The clipping bounds
     * @param layoutRatio   The ratio used to size the corner areas of other regions
     */
    private static void clipRegions(ObjectList<Rectangle2> left, ObjectList<Rectangle2> right,
                                    ObjectList<Rectangle2> bounds, Rectangle2 region, int tw, int th,
                                    Rectangle2 rect, double layoutRatio) {

        // The corner areas match leftEntry and rightEntry in width but use the full corner height
        // th, not the overlap-limited rows.
        int x = region.getX();
        int y = region.getY();
        Rectangle2 leftRect = new Rectangle2(x, y, tw, th);
        Rectangle2 rightRect = new Rectangle2(region.getRight() - tw - 1, y, tw, th);
        int leftY = leftRect.getY();
        int rightY = rightRect.getY();
        // These are the horizontal centres of the two corner areas, used in the stop tests below.
        int leftX = leftRect.getX() + leftRect.getWidth() / 2;
        int xc = rightRect.getX() + rightRect.getWidth() / 2;

        ObjectList<Rectangle2> leftClips = new ObjectList<>();
        ObjectList<Rectangle2> rightClips = new ObjectList<>();
        boolean leftDone = false;
        boolean rightDone = false;

        Iterator iterator = bounds.iterator();
        try {
            while (iterator.hasNext()) {
                Rectangle2 other = (Rectangle2) iterator.next();
                if (Rectangle2.op_Equality(other, region)) {
                    continue;
                }

                // This check comes after the self check, so the loop ends once both sides are
                // settled.
                if (leftDone && rightDone) {
                    break;
                }

                // Only regions reaching into this region's top band count. Each contributes its
                // own top-left and top-right corner areas, sized with the same ratio.
                if (other.intersectsWith(rect)) {
                    int secondX = other.getX();
                    int secondY = other.getY();
                    int secondTH = TypeChecks.roundToInt(other.getHeight() * layoutRatio);
                    int secondTW = TypeChecks.roundToInt(other.getWidth() * layoutRatio);
                    Rectangle2 br2 = new Rectangle2(other.getRight() - secondTW - 1, secondY, secondTW, secondTH);
                    Rectangle2 r = new Rectangle2(secondX, secondY, secondTW, secondTH);
                    if (!leftDone) {
                        // && binds tighter than ||. The side stops when the other region starts
                        // left of this one while its right corner lies right of the left corner's
                        // centre, or when this corner starts below the other's right corner.
                        if (x > secondX && leftX < br2.getX() || leftY > br2.getBottom()) {
                            leftDone = true;
                        } else {
                            if (leftRect.intersectsWith(br2)) {
                                Rectangle2 clip = leftRect.Clone();
                                clip.intersect(br2);
                                // Each other region adds at most two clips per side, one from each
                                // of its corners.
                                leftClips.addItem(clip);
                            }

                            if (leftRect.intersectsWith(r)) {
                                Rectangle2 clip = leftRect.Clone();
                                clip.intersect(r);
                                leftClips.addItem(clip);
                            }
                        }
                    }

                    if (!rightDone) {
                        // This is the same rule mirrored for the right side, tested against the
                        // other region's left corner. The continue skips nothing further in this
                        // pass.
                        if (x < secondX && xc > r.getRight() || rightY > r.getBottom()) {
                            rightDone = true;
                            continue;
                        }

                        if (rightRect.intersectsWith(br2)) {
                            Rectangle2 clip = rightRect.Clone();
                            clip.intersect(br2);
                            rightClips.addItem(clip);
                        }

                        if (rightRect.intersectsWith(r)) {
                            Rectangle2 clip = rightRect.Clone();
                            clip.intersect(r);
                            rightClips.addItem(clip);
                        }
                    }
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // A settled side drops every clip, including those gathered before it was settled. So a
        // side yields either all intersections or none, whatever the order of bounds.
        if (leftDone) {
            leftClips.clear();
        }

        if (rightDone) {
            rightClips.clear();
        }
        left.addRange(leftClips);
        right.addRange(rightClips);
    }

    /**
     * Scans four horizontal bands of the lower half of the region, with one, two, two and
     * three scan offsets per row, to collect boundary points.
     *
     * @param points        The point collection to add boundary points to
     * @param threshold     The threshold percentage
     * @param maxGray       The maximum grayscale value
     * @param region        The region rectangle
     * @param image         The grayscale image pixel data
     */
    private static void scanGridPoints(ObjectList<Point2> points, int threshold,
                                       int maxGray, Rectangle2 region, int[] image) {
        // The pixel limit is maxGray times the percentage over 100.
        int limit = TypeChecks.roundToInt(maxGray * threshold / 100.0);
        // There are four bands, each one eighth of the height, starting at 3/8 of the height. For
        // a height of 160, the bands start 60, 80, 100 and 120 rows below the top, and the last
        // ends at row 140.
        int bandHeight = region.getHeight() / 8;
        int bandOffset = region.getHeight() / 2 - bandHeight;
        // Scan offsets are steps of one eighth of the width. The bands use one, two, two and then
        // three offsets.
        int stepX = region.getWidth() / 8;
        int centerX = region.getX() + region.getWidth() / 2;
        int row = region.getY() + bandOffset;
        int endRow = row + bandHeight;
        int rightX = region.getWidth() / 2 - 1;

        for (; row < endRow; row++) {
            scanBoundaryPoints(points, region, image, limit, 0, centerX, rightX, row);
        }

        bandOffset += bandHeight;
        row = region.getY() + bandOffset;
        endRow = row + bandHeight;

        for (; row < endRow; row++) {
            int xBase = 0;
            scanBoundaryPoints(points, region, image, limit, xBase, centerX, rightX, row);
            scanBoundaryPoints(points, region, image, limit, xBase + stepX, centerX, rightX, row);
        }

        bandOffset += bandHeight;
        row = region.getY() + bandOffset;
        endRow = row + bandHeight;

        for (; row < endRow; row++) {
            int xBase = 0;
            scanBoundaryPoints(points, region, image, limit, xBase, centerX, rightX, row);
            scanBoundaryPoints(points, region, image, limit, xBase + stepX, centerX, rightX, row);
        }

        // The fourth band follows the third without updating bandOffset.
        row = region.getY() + (bandOffset + bandHeight);
        endRow = row + bandHeight;

        for (; row < endRow; row++) {
            int xBase = 0;
            scanBoundaryPoints(points, region, image, limit, xBase, centerX, rightX, row);
            scanBoundaryPoints(points, region, image, limit, xBase + stepX, centerX, rightX, row);
            scanBoundaryPoints(points, region, image, limit, xBase + stepX * 2, centerX, rightX, row);
        }
    }

    private static void scanBoundaryPoints(ObjectList<Point2> points, Rectangle2 region, int[] image, int limit,
                                           int offset, int centerX, int rightX, int row) {
        RegionScanner.scanBoundaryPoints(points, region, image, limit, offset, centerX, rightX, row);
    }

    /**
     * Traces sample rows from several anchor points of every left and right corner area.
     *
     * @param leftClips     The left corner areas
     * @param rightClips    The right corner areas
     * @param points        The output list
     * @param region        The region rectangle
     * @param pixels        The grayscale image pixel data
     * @param topHistogram  The first histogram of the region
     * @param sideHistogram The column histogram of the region
     * @param minCount      The minimum column count to keep tracing
     * @param maxGray       The maximum grayscale value
     * @param threshold     The threshold percentage
     */
    private static void collectEdgeSamples(ObjectList<Rectangle2> leftClips, ObjectList<Rectangle2> rightClips, ObjectList<Point2> points,
                                           Rectangle2 region, int[] pixels, int[] topHistogram, int[] sideHistogram, int minCount,
                                           int maxGray, int threshold) {
        // This is the same pixel limit as in findBorderPoints and scanGridPoints.
        int num = TypeChecks.roundToInt(maxGray * threshold / 100.0);

        Iterator iterator = leftClips.iterator();
        try {
            while (iterator.hasNext()) {
                Rectangle2 bound = (Rectangle2) iterator.next();
                int height = bound.getHeight();
                int width = bound.getWidth();
                int left = bound.getLeft();
                int top = bound.getY();
                // There are six starts per clip: top and middle of the centre column, top and
                // middle of the left edge, and the middle at one and three quarters of the width.
                // Starts at mid height trace only half the height, so they stay within the clip.
                // For a clip at (10, 0) sized 40 x 20, the starts are (30, 0), (30, 10), (10, 0),
                // (10, 10), (20, 10) and (40, 10).
                traceRow(new Point2(left + width / 2, top), points, region, height, pixels, topHistogram, sideHistogram, minCount, num);
                traceRow(new Point2(left + width / 2, top + height / 2), points, region, height / 2, pixels, topHistogram, sideHistogram, minCount, num);
                traceRow(new Point2(left, top), points, region, height, pixels, topHistogram, sideHistogram, minCount, num);
                traceRow(new Point2(left, top + height / 2), points, region, height / 2, pixels, topHistogram, sideHistogram, minCount, num);
                traceRow(new Point2(left + width / 2 - width / 4, top + height / 2), points, region, height / 2, pixels, topHistogram, sideHistogram, minCount, num);
                traceRow(new Point2(left + width / 2 + width / 4, top + height / 2), points, region, height / 2, pixels, topHistogram, sideHistogram, minCount, num);
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        Iterator rightIterator = rightClips.iterator();
        try {
            while (rightIterator.hasNext()) {
                Rectangle2 bound = (Rectangle2) rightIterator.next();
                int height = bound.getHeight();
                int width = bound.getWidth();
                int right = bound.getRight();
                int top = bound.getY();

                // This mirrors the left starts, with right - 1 as the last column inside the clip.
                traceRow(new Point2(right - width / 2, top), points, region, height, pixels, topHistogram, sideHistogram, minCount, num);
                traceRow(new Point2(right - width / 2, top + height / 2), points, region, height / 2, pixels, topHistogram, sideHistogram, minCount, num);
                traceRow(new Point2(right - 1, top), points, region, height, pixels, topHistogram, sideHistogram, minCount, num);
                traceRow(new Point2(right - 1, top + height / 2), points, region, height / 2, pixels, topHistogram, sideHistogram, minCount, num);
                traceRow(new Point2(right - width / 2 - width / 4, top + height / 2), points, region, height / 2, pixels, topHistogram, sideHistogram, minCount, num);
                traceRow(new Point2(right - width / 2 + width / 4, top + height / 2), points, region, height / 2, pixels, topHistogram, sideHistogram, minCount, num);
            }
        } finally {
            if (TypeChecks.isInstanceOf(rightIterator, Disposable.class)) {
                ((Disposable) rightIterator).dispose();
            }
        }
    }

    /**
     * Walks outwards to both sides of a starting point and, for each column whose count reaches
     * the minimum, records the pixels below the threshold going down from the start row.
     *
     * @param p              The starting point
     * @param points         The output list
     * @param rect           The region rectangle
     * @param height         The number of rows to check per column
     * @param image          The grayscale image pixel data
     * @param topHistogram   The first histogram of the region
     * @param columnCounts   The column counts checked in both directions
     * @param minCount       The minimum column count to keep walking
     * @param threshold      The pixel threshold value
     */
    private static void traceRow(Point2 p, ObjectList<Point2> points, Rectangle2 rect, int height, int[] image,
                                 int[] topHistogram, int[] columnCounts, int minCount, int threshold) {
        // The points are image coordinates, but image and columnCounts are indexed relative to
        // rect. So rect must be the region the pixel array was loaded for, and y + height must
        // stay inside it.
        int x = p.getX();
        int y = p.getY();
        int offset = 0;
        boolean rightDone = false;
        boolean leftDone = false;
        int rectX = rect.getX();
        int top = rect.getY();
        int width = rect.getWidth();
        int right = rect.getRight();
        int left = rect.getLeft();
        // Each pass moves one column further out on both sides. A side stops when it leaves [left,
        // right) or reaches a column whose count is below minCount.
        while (!leftDone || !rightDone) {
            if (x + offset >= right) {
                rightDone = true;
            }
            if (x - offset < left) {
                leftDone = true;
            }
            if (leftDone && rightDone) {
                break;
            }
            // At offset 0 both sides test column x, so points in the start column are appended
            // once per side.
            if (!rightDone) {
                if (columnCounts[x - rectX + offset] >= minCount) {
                    // This records the run of dark pixels going down from y. The run ends at the
                    // first pixel at or above the threshold or after height rows.
                    for (int i = 0; i < height && (image[(y - top + i) * width + (x - rectX + offset)] & 0xff) < threshold; i++) {
                        points.addItem(new Point2(x + offset, y + i));
                    }
                } else {
                    rightDone = true;
                }
            }
            if (!leftDone) {
                if (columnCounts[x - rectX - offset] >= minCount) {
                    for (int i = 0; i < height && (image[(y - top + i) * width + (x - rectX - offset)] & 0xff) < threshold; i++) {
                        points.addItem(new Point2(x - offset, y + i));
                    }
                } else {
                    leftDone = true;
                }
            }
            offset++;
        }
    }
}
