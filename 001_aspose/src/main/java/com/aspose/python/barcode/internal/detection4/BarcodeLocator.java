/*
 * Finds the four corners of a rectangular symbol in a grayscale ByteBitmap, starting from the
 * rough quad that SymbolRegion.sampleRegion returns and the region's pinned point. Each public
 * entry point turns that quad into refined straight edges, builds corners by intersecting
 * neighbouring edges, and returns null when a step yields nothing. Edges come from findEdgeLine,
 * which calls findEdgeEnds twice: it warps a strip around a guessed edge into a small upright
 * bitmap, binarizes it, scores each slightly tilted candidate line with row prefix sums and maps
 * the best one back to image coordinates. detect also flood-fills around the pinned point and
 * scans sample rows parallel to a centre line for a long run of alternating peaks to place the top
 * and bottom edges. All methods are static and share no state.
 */
package com.aspose.python.barcode.internal.detection4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.IntBitmap2;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.WorkStack;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.HistogramBin;
import com.aspose.python.barcode.internal.geometry2.Sampler;
import com.aspose.python.barcode.internal.geometry2.ImageWarp;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.ScanState;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.interpolation.Bounds;
import com.aspose.python.barcode.internal.maxicode.SymbolRegion;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Only static methods; the IntPoint passed around as side or pinnedPoint is region.transform, used
 * both to orient search strips and as the anchor of centre lines.
 */
public class BarcodeLocator
{
    /**
     * Runs refineCornersSimple on the sampled quad to settle the sides searched along its right
     * and left, then refineDetection to place the top and bottom edges; a null from either stage
     * is returned as null.
     */
    public static Quad detect(final SymbolRegion region)
    {
        final float lineDensity = 0.0f;
        final FloatQuad regionQuad = region.sampleRegion(lineDensity);
        final FloatQuad cornerPoints = refineCornersSimple(region.image, regionQuad, region.transform);
        if (cornerPoints == null) {
            return null;
        }
        // region.bits rather than region.image is searched here, and region.scale serves as the
        // module size that sets the flood-fill radius.
        final FloatQuad maxiCodePoints = refineDetection(region.bits, cornerPoints, region.transform, region.scale);
        if (maxiCodePoints == null) {
            return null;
        }

        return new Quad(maxiCodePoints);
    }

    /**
     * Refines all four sides of the sampled quad independently with findEdgeLine and intersects
     * neighbouring results, so no side depends on another side's refinement.
     */
    public static Quad detectByEdges(final SymbolRegion region)
    {
        final float lineDensity = 0.0f;
        final FloatQuad regionQuad = region.sampleRegion(lineDensity);

        // Search widths scale with the right side's length: for a 300-pixel side the strip width
        // is 30 and the minimum band 10; findEdgeLine's second pass halves 30 to 15, still above
        // 10, so both passes run.
        final double maxLength = GeometryUtil.distance(regionQuad.topRight, regionQuad.bottomRight) / 10;
        final double minLength = GeometryUtil.distance(regionQuad.topRight, regionQuad.bottomRight) / 30;
        final double threshold = 0.98;
        final double angle = 3;
        // The sides are walked clockwise (right top to bottom, left bottom to top, top left to
        // right, bottom right to left), which together with the pinned point fixes how
        // findSideCorners orients each strip.
        final Direction dir1 = findEdgeLine(region.image, regionQuad.topRight, regionQuad.bottomRight, maxLength, minLength,
                        region.transform, threshold, angle);
        final Direction dir2 = findEdgeLine(region.image, regionQuad.bottomLeft, regionQuad.topLeft, maxLength, minLength,
                        region.transform, threshold, angle);
        final Direction dir3 = findEdgeLine(region.image, regionQuad.topLeft, regionQuad.topRight, maxLength, minLength,
                        region.transform, threshold, angle);
        final Direction dir4 = findEdgeLine(region.image, regionQuad.bottomRight, regionQuad.bottomLeft, maxLength,
                        minLength, region.transform, threshold, angle);

        if (dir3 == null || dir1 == null || dir4 == null || dir2 == null) {
            return null;
        }

        final Quad maxiCodePoints = new Quad();

        maxiCodePoints.topLeft = GeometryUtil.intersect(dir3, dir2).getPixel();
        maxiCodePoints.topRight = GeometryUtil.intersect(dir3, dir1).getPixel();
        maxiCodePoints.bottomRight = GeometryUtil.intersect(dir1, dir4).getPixel();
        maxiCodePoints.bottomLeft = GeometryUtil.intersect(dir4, dir2).getPixel();

        return maxiCodePoints;
    }

    /**
     * Same first stage as detect, but the top and bottom edges come from refineDiagonal, which
     * searches along lines parallel to the centre line instead of flood-filling.
     */
    public static Quad detectSkewed(final SymbolRegion region)
    {
        final float lineDensity = 0.0f;
        final FloatQuad regionQuad = region.sampleRegion(lineDensity);
        final FloatQuad cornerPoints = refineCornersSimple(region.image, regionQuad, region.transform);
        if (cornerPoints == null) {
            return null;
        }

        final FloatQuad refinedQuad = refineDiagonal(region.image, cornerPoints, region.transform);
        if (refinedQuad == null) {
            return null;
        }

        return new Quad(refinedQuad);
    }

    /**
     * Builds the source quad of the strip that findEdgeEnds warps: GeometryUtil.segmentAlong lays
     * segments of length toCorner along the perpendicular through each end of the base line,
     * giving a top row at baseLine.start and a bottom row at baseLine.end. Corners are ordered by
     * distance to side, so the left corners are the ends farther from it and the right corners the
     * nearer ones; ties keep the segment's own order.
     */
    private static FloatQuad findSideCorners(final ByteBitmap image, final FloatLine baseLine, final double toCorner,
                                             final IntPoint side)
    {
        final Direction baseDirection = new Direction(baseLine.start, baseLine.end);
        final FloatQuad locatedQuad = new FloatQuad();
        final Direction cornerDir = GeometryUtil.perpendicularAt(baseDirection.getAngle(), baseLine.start);
        final FloatLine topLine = GeometryUtil.segmentAlong(toCorner, cornerDir, baseLine.start);
        locatedQuad.topLeft = topLine.start.copy();
        locatedQuad.topRight = topLine.end.copy();
        if (GeometryUtil.distance(topLine.end, side.toFloatPoint()) > GeometryUtil.distance(topLine.start,
                        side.toFloatPoint())) {
            locatedQuad.topLeft = topLine.end.copy();
            locatedQuad.topRight = topLine.start.copy();
        }
        final FloatLine bottomLine = GeometryUtil.segmentAlong(toCorner, cornerDir, baseLine.end);
        locatedQuad.bottomRight = bottomLine.start.copy();
        locatedQuad.bottomLeft = bottomLine.end.copy();
        if (GeometryUtil.distance(bottomLine.end, side.toFloatPoint()) < GeometryUtil.distance(bottomLine.start,
                        side.toFloatPoint())) {
            locatedQuad.bottomRight = bottomLine.end.copy();
            locatedQuad.bottomLeft = bottomLine.start.copy();
        }
        final int newWidth = MathHelper.min(NumberUtil.roundTo(Double.valueOf(toCorner), 14), 15);
        final int newHeight = NumberUtil.roundTo(GeometryUtil.lineLength(baseLine), 14);
        final FloatQuad resultQuad = new FloatQuad(new FloatPoint(0, 0), new FloatPoint((float)(newWidth - 1), 0),
                        new FloatPoint((float)(newWidth - 1), (float)(newHeight - 1)), new FloatPoint(0, (float)(newHeight - 1)));
        return locatedQuad;
    }

    /**
     * Finds the best straight edge near the segment first→last and returns its ends in image
     * pixels. A strip sized by maxLength (see findSideCorners) is resampled so the guessed edge
     * runs down the rows, binarized with Sauvola's method, and each candidate line tilted by at
     * most maxAngle degrees is scored at every horizontal shift.
     */
    private static Line findEdgeEnds(final ByteBitmap image, final FloatPoint first, final FloatPoint last,
                                     final double maxLength, final double minLength, final IntPoint side,
                                     final double threshold, final double maxAngle)
    {
        // When the search width is no larger than the minimum band there is no room to search, so
        // the input segment is returned rounded to integer points; findEdgeLine's second pass
        // lands here whenever half the width falls to or below minLength.
        if (maxLength <= minLength) {
            return new Line(GeometryUtil.toIntPoint(first), GeometryUtil.toIntPoint(last));
        }
        final Direction dir = new Direction(first, last);

        final FloatQuad locatedQuad = findSideCorners(image, new FloatLine(first, last), maxLength, side);
        // Columns are twice the rounded maxLength, capped at 20: maxLength 5 gives 10 columns of 1
        // source pixel each, while maxLength 30 gives 60 capped to 20, so newStep is 3 source
        // pixels per column.
        final int newWidth = MathHelper.min(NumberUtil.roundTo(Double.valueOf(maxLength), 14) * 2, 20);
        final double newStep = maxLength * 2 / newWidth;
        final int newHeight = NumberUtil.roundTo(GeometryUtil.distance(first, last), 14);
        final ByteBitmap image2 = Thresholder2.sauvolaBinarize(ImageWarp.warpBilinear(image, new IntSize(newWidth, newHeight), locatedQuad, (byte)0xff));

        // Largest horizontal shift between the top and bottom ends of the edge
        final int offsetLimit = NumberUtil.roundTo(NumberUtil.roundTo(MathHelper.ceiling(GeometryUtil.distance(first, last) * MathHelper.tan(maxAngle * Math.PI / 180)), 14) / newStep + 0.5, 14);
        // Width in strip columns of the band at and left of each candidate; minLength 10 with
        // newStep 2 gives 5 columns.
        final int minHalfWidth = NumberUtil.roundTo(minLength / newStep, 14);

        final IntBitmap2 sums = buildIntegralImage(image2);

        float optimalScore = 0.0f;
        int optimalStart = -1;
        int optimalEnd = -1;

        // Each offset is a tilt: the candidate runs from column xStart on the first row to xStart
        // + offset on the last row, and each shift e of that line across the strip is scored too.
        for (int offset = -offsetLimit; offset <= offsetLimit; offset++) {

            // A negative offset moves the line left by up to -offset columns, so xStart is raised
            // by that and by minHalfWidth to keep x - minHalfWidth at or above zero on every row;
            // for a positive offset xEnd keeps the most shifted line's bottom end on the last
            // column.
            final int unsigned = offset < 0 ? -offset : 0;
            final int xStart = minHalfWidth + unsigned;
            final int xEnd = offset > 0 ? newWidth - offset - 1 : newWidth - 1;
            if (xEnd < xStart) {
                continue;
            }
            final IntPoint beginLine = new IntPoint(xStart, 0);
            final IntPoint lastLine = new IntPoint(offset + xStart, newHeight - 1);

            // Points are read by row index y, one per row, as Bresenham yields for a line that
            // moves at most one column per row.
            final GenericList2<IntPoint> pixelsLine = LineSampler.bresenhamPoints(beginLine, lastLine);

            final int[] blackSum = new int[xEnd - xStart + 1];
            final int[] blackCount = new int[xEnd - xStart + 1];
            final int[] whiteSum = new int[xEnd - xStart + 1];
            final int[] whiteCount = new int[xEnd - xStart + 1];

            for (int y = 0; y < newHeight; y++) {
                int x = pixelsLine.getAt(y).getX();

                for (int e = 0; e < xEnd - xStart + 1; e++) {
                    // With row prefix sums, sums(x) - sums(x - minHalfWidth) totals the
                    // minHalfWidth pixels ending at column x, and sums(last) - sums(x) totals
                    // everything right of x; the counts track pixels added so means can be formed.
                    blackSum[e] += sums.get(x, y) - sums.get(x - minHalfWidth, y);
                    blackCount[e] += minHalfWidth;
                    whiteSum[e] += sums.get(newWidth - 1, y) - sums.get(x, y);
                    whiteCount[e] += (newWidth - 1) - x;
                    x++;
                }
            }

            for (int e = 0; e < blackSum.length; e++) {
                // The score rises as the area right of the line gets darker and the band at and
                // left of it gets brighter, with the band's mean weighted three times; only scores
                // above zero can replace the initial best.
                final float score = (255 - (whiteSum[e] * 1f / whiteCount[e])) + ( blackSum[e] * 1f / blackCount[e] * 3);
                if (score > optimalScore) {
                    optimalScore = score;
                    optimalStart = xStart + e;
                    // The bottom end is the tilted line's last-row column, with the same shift e
                    // applied as at the top.
                    optimalEnd = lastLine.getX() + e;
                }
            }
        }

        final IntPoint l1 = new IntPoint(optimalStart, 0);
        final IntPoint l2 = new IntPoint(optimalEnd, newHeight - 1);

        // The homography maps strip pixel coordinates back onto locatedQuad, turning the chosen
        // columns on the first and last rows into image pixels.
        final ImageWarp.Homography toBitmap = new ImageWarp.Homography(new FloatQuad(new FloatPoint(0, 0), new FloatPoint((float)(newWidth - 1), 0),
                new FloatPoint((float)(newWidth - 1), (float)(newHeight - 1)), new FloatPoint(0, (float)(newHeight - 1))), locatedQuad);
        final IntPoint start = toBitmap.transformPixel(GeometryUtil.toIntPoint(l1.toFloatPoint()));
        final IntPoint end = toBitmap.transformPixel(GeometryUtil.toIntPoint(l2.toFloatPoint()));

        return new Line(start, end);
    }

    /**
     * Runs findEdgeEnds twice, first a wide search around from→to and then a search of half the
     * width around the first result to settle it more closely; side is only passed through to
     * orient the strips.
     */
    private static Direction findEdgeLine(final ByteBitmap image, final FloatPoint from, final FloatPoint to,
                                          final double maxLength, final double minLength, final IntPoint side,
                                          final double threshold, final double maxAngle)
    {
        final Line edge = findEdgeEnds(image, from, to, maxLength, minLength, side, threshold, maxAngle);

        final Line edge2 = findEdgeEnds(image, edge.start.toFloatPoint(), edge.end.toFloatPoint(), maxLength / 2, minLength,
                        side, threshold, maxAngle);

        return new Direction(edge2.start, edge2.end);
    }

    // Row-wise prefix sums of the pixel values
    private static IntBitmap2 buildIntegralImage(final ByteBitmap image)
    {
        final IntBitmap2 output = new IntBitmap2(image.width, image.height);

        for (int y = 0; y < image.height; y++) {
            // Each entry holds the sum of unsigned pixel values from column 0 through x in its
            // row, so a row 10, 20, 30 becomes 10, 30, 60 and any run of columns costs one
            // subtraction; the first column seeds the row so x starts at 1.
            output.getData()[y * image.width] = image.data[y * image.width] & 0xFF;
            for (int x = 1; x < image.width; x++) {
                output.getData()[x + y * image.width] = output.getData()[x - 1 + y * image.width]
                                + (image.data[x + y * image.width] & 0xFF);
            }
        }

        return output;
    }

    /**
     * Returns a line cutting the side lines top and bottom, laid perpendicular to the direction
     * from keepPoint to its nearest point on from→to and passing through the point that
     * GeometryUtil.projectPoint derives from that nearest point with maxDistance. Corners falling
     * outside the bitmap are moved onto its border, and the other corner is recomputed so both
     * stay on one line.
     */
    private static Direction refineEdgeLine(final ByteBitmap bitmap, final FloatPoint from, final FloatPoint to,
                                            final double maxDistance, final Direction top, final Direction bottom,
                                            final IntPoint keepPoint)
    {
        final Direction beginEnd = new Direction(from, to);
        final IntPoint upperPoint = GeometryUtil.closestPointOn(keepPoint, beginEnd);
        final FloatPoint keepTopPoint = GeometryUtil.projectPoint(new Direction(keepPoint, upperPoint), maxDistance,
                        upperPoint.toFloatPoint(), keepPoint.toFloatPoint(), false);
        Direction horizontalDir = GeometryUtil.perpendicularAt(new Direction(keepPoint, upperPoint).getAngle(), keepTopPoint);

        IntPoint topCorner = GeometryUtil.intersect(horizontalDir, top).getPixel();
        IntPoint bottomCorner = GeometryUtil.intersect(horizontalDir, bottom).getPixel();

        // Checks run in order on the already replaced corner: an x overflow moves the corner along
        // the cutting line to the left or right border, a y overflow moves it along the side line
        // top to the top or bottom border.
        if (!Bounds.contains(bitmap, topCorner)) {
            if (topCorner.getX() < 0) {
                topCorner = GeometryUtil.intersect(horizontalDir,
                                new Direction(new IntPoint(0, 0), new IntPoint(0, bitmap.height - 1))).getPixel();
            }

            if (topCorner.getX() >= bitmap.width) {
                topCorner =
                                GeometryUtil.intersect(horizontalDir, new Direction(new IntPoint(bitmap.width - 1, 0),
                                                new IntPoint(bitmap.width - 1, bitmap.height - 1))).getPixel();
            }

            if (topCorner.getY() < 0) {
                topCorner = GeometryUtil.intersect(top, new Direction(new IntPoint(0, 0),
                                new IntPoint(bitmap.width - 1, 0))).getPixel();
            }

            if (topCorner.getY() >= bitmap.height) {
                topCorner = GeometryUtil.intersect(top, new Direction(new IntPoint(0, bitmap.height - 1),
                                new IntPoint(bitmap.width - 1, bitmap.height - 1))).getPixel();
            }

            // The cutting line is rebuilt through the clamped corner with GeometryUtil.lineAtAngle
            // and the bottom corner recomputed from it, so the returned line passes through both.
            horizontalDir = GeometryUtil.lineAtAngle(
                            new Direction(keepPoint, upperPoint).getAngle(), topCorner);
            bottomCorner = GeometryUtil.intersect(horizontalDir, bottom).getPixel();
        }

        // Same clamping for the bottom corner against the side line bottom, after which the top
        // corner is recomputed from a line through the clamped bottom corner.
        if (!Bounds.contains(bitmap, bottomCorner)) {
            if (bottomCorner.getX() < 0) {
                bottomCorner = GeometryUtil.intersect(horizontalDir,
                                new Direction(new IntPoint(0, 0), new IntPoint(0, bitmap.height - 1))).getPixel();
            }

            if (bottomCorner.getX() >= bitmap.width) {
                bottomCorner =
                                GeometryUtil.intersect(horizontalDir, new Direction(new IntPoint(bitmap.width - 1, 0),
                                                new IntPoint(bitmap.width - 1, bitmap.height - 1))).getPixel();
            }

            if (bottomCorner.getY() < 0) {
                bottomCorner = GeometryUtil.intersect(bottom, new Direction(new IntPoint(0, 0),
                                new IntPoint(bitmap.width - 1, 0))).getPixel();
            }

            if (bottomCorner.getY() >= bitmap.height) {
                bottomCorner = GeometryUtil.intersect(bottom, new Direction(new IntPoint(0, bitmap.height - 1),
                                new IntPoint(bitmap.width - 1, bitmap.height - 1))).getPixel();
            }

            final Direction newHorizontal = GeometryUtil.lineAtAngle(
                            new Direction(keepPoint, upperPoint).getAngle(), bottomCorner);
            topCorner = GeometryUtil.intersect(newHorizontal, top).getPixel();
        }

        return new Direction(topCorner, bottomCorner);
    }

    /**
     * Replaces the top and bottom sides of input with lines from refineEdgeLine, keeps the left
     * and right sides, and intersects them into a new quad.
     */
    private static FloatQuad refineCorners(final ByteBitmap image, final FloatQuad input, final IntPoint pinnedPoint)
    {
        final Direction left = new Direction(input.topLeft, input.bottomLeft);
        final Direction right = new Direction(input.topRight, input.bottomRight);
        // The offset is a fifteenth of the top side with a floor of 2: a 60-pixel side gives 4, a
        // 20-pixel side gives 2.
        final double depth = MathHelper.max(2, GeometryUtil.distance(input.topLeft, input.topRight) / 15);
        final Direction top = refineEdgeLine(image, input.topLeft, input.topRight, depth, left, right, pinnedPoint);
        // The bottom side is passed reversed, with right and left swapped to match, so its line
        // starts on the right side.
        final Direction bottom = refineEdgeLine(image, input.bottomRight, input.bottomLeft, depth, right, left,
                        pinnedPoint);

        final FloatPoint topLeft = GeometryUtil.intersect(left, top).getPoint();
        final FloatPoint topRight = GeometryUtil.intersect(right, top).getPoint();
        final FloatPoint bottomRight = GeometryUtil.intersect(right, bottom).getPoint();
        final FloatPoint bottomLeft = GeometryUtil.intersect(left, bottom).getPoint();
        return new FloatQuad(topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Searches for straight edges along the quad's right side (topRight→bottomRight) and left side
     * (bottomLeft→topLeft); the variables top and bottom hold these two found lines, while left
     * and right hold the quad's own top and bottom sides, which are kept. Corners are where the
     * found lines cross the kept ones.
     */
    private static FloatQuad refineCornersSimple(final ByteBitmap image, final FloatQuad locatedQuad,
                                                 final IntPoint pinnedPoint)
    {
        // For a 170-pixel right side the width is 10 and the band about 5.7; the second pass
        // halves 10 to 5, at or below the band, so it returns the first result rounded, and this
        // holds at every length since a 34th is below a 30th.
        final double maxLength = GeometryUtil.distance(locatedQuad.topRight, locatedQuad.bottomRight) / 17;
        final double minLength = GeometryUtil.distance(locatedQuad.topRight, locatedQuad.bottomRight) / 30;
        final double threshold = 1.00;
        final double angle = 3;
        final Direction top = findEdgeLine(image, locatedQuad.topRight, locatedQuad.bottomRight, maxLength, minLength,
                        pinnedPoint, threshold, angle);
        final Direction bottom = findEdgeLine(image, locatedQuad.bottomLeft, locatedQuad.topLeft, maxLength, minLength,
                        pinnedPoint, threshold, angle);

        if (top == null || bottom == null) {
            return null;
        }

        final Direction left = new Direction(locatedQuad.topLeft, locatedQuad.topRight);
        final Direction right = new Direction(locatedQuad.bottomRight, locatedQuad.bottomLeft);
        final FloatPoint topLeft = GeometryUtil.intersect(bottom, left).getPoint();
        final FloatPoint topRight = GeometryUtil.intersect(top, left).getPoint();
        final FloatPoint bottomRight = GeometryUtil.intersect(top, right).getPoint();
        final FloatPoint bottomLeft = GeometryUtil.intersect(bottom, right).getPoint();
        return new FloatQuad(topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Returns a copy of image in which, three times over, the next zero-valued 8-connected region
     * met by walking right from start is painted 0xFF, painting only pixels inside a disk around
     * start whose radius is twelve times tolerance.
     */
    private static ByteBitmap floodFillRegion(final ByteBitmap image, final IntPoint start, final float tolerance)
    {
        final ByteBitmap clonedImage = new ByteBitmap(image);
        final IntPoint startPt = new IntPoint(start.getX(), start.getY());
        // Squared radius, so no square root is needed: tolerance 2 gives a radius of 24 pixels and
        // a bound of 576.
        final float tolerance2 = tolerance * 12 * tolerance * 12;
        for (int i = 3; i > 0; --i) {
            // startPt persists across passes; after a pass it sits on a painted pixel, so the walk
            // continues right over nonzero pixels to the next zero one.
            while ((clonedImage.getValueAt(startPt) & 0xFF) > 0) {
                startPt.setX(startPt.getX() + 1);
            }

            final WorkStack<IntPoint> stack = new WorkStack<>();

            stack.push(startPt.copy());

            while (stack.size() != 0) {
                final IntPoint pt = stack.pop();
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dy = -1; dy <= 1; dy++) {
                        // Distance is measured from the original start, not the walk's current
                        // position, so each pass stays within the same disk.
                        final int offX = pt.getX() + dx - start.getX();
                        final int offY = pt.getY() + dy - start.getY();
                        if (offX * offX + offY * offY > tolerance2) {
                            continue;
                        }
                        final IntPoint newPt = new IntPoint(pt.getX() + dx, pt.getY() + dy);
                        // Pixels are painted as they are pushed, which keeps any pixel from
                        // entering the stack twice.
                        if ((clonedImage.getValueAt(newPt) & 0xFF) == 0) {
                            clonedImage.setValueFastAt(newPt, (byte) 0xFF);
                            stack.push(newPt);
                        }
                    }
                }
            }

        }

        return clonedImage;
    }

    /**
     * Lays out width × height points in runs of height: entry height * x + y is (y * step, x *
     * step), so each run shares one Y value and steps along X. With width 2, height 3 and step 1,
     * entries 0–2 are (0,0), (1,0), (2,0) and entries 3–5 are (0,1), (1,1), (2,1).
     */
    private static FloatPoint[] createSampleGrid(final int width, final int height, final float step)
    {
        final FloatPoint[] sourcePoints = new FloatPoint[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                sourcePoints[height * x + y] = new FloatPoint(y * step, x * step);
            }
        }

        return sourcePoints;
    }

    /**
     * Returns the segment across the quad through pinnedPoint at the mean angle of the left and
     * right sides, ending on those two sides.
     */
    private static FloatLine projectCenterLine(final FloatQuad locatedQuad, final IntPoint pinnedPoint)
    {
        final Direction left = new Direction(locatedQuad.topLeft, locatedQuad.bottomLeft);
        final Direction right = new Direction(locatedQuad.topRight, locatedQuad.bottomRight);
        final double leftRightDiff = MathHelper.abs(right.getAngle() - left.getAngle());
        double centerAngle = (right.getAngle() + left.getAngle()) / 2;
        // Angles on either side of the wrap, such as 3.1 and -3.1 radians, average to 0 although
        // both point near π, so a gap above a right angle sends the mean through
        // GeometryUtil.normalizeAngle.
        if (leftRightDiff > Math.PI / 2) {
            centerAngle = GeometryUtil.normalizeAngle(centerAngle);
        }

        final Direction horizontal = GeometryUtil.lineAtAngle(centerAngle, pinnedPoint);
        final FloatPoint centerLineUpper = GeometryUtil.intersect(left, horizontal).getPoint();
        final FloatPoint centerLineLower = GeometryUtil.intersect(right, horizontal).getPoint();
        return new FloatLine(centerLineUpper, centerLineLower);
    }

    /**
     * Splits the refined quad along the centre line through pinnedPoint into an upper and a lower
     * half, finds in each half a sample row of the flood-filled bitmap with a long alternating
     * pattern, then searches for straight edges near those two rows in the unfilled image. The
     * found lines are intersected with the located quad's left and right sides; if either half
     * yields no row, null is returned.
     */
    private static FloatQuad refineDetection(final ByteBitmap image, final FloatQuad locatedQuad,
                                             final IntPoint pinnedPoint, final float moduleSize)
    {
        final FloatQuad refinedQuad = refineCorners(image, locatedQuad, pinnedPoint);

        final FloatLine centerLine = projectCenterLine(locatedQuad, pinnedPoint);
        final FloatPoint ptA = centerLine.start;
        final FloatPoint ptB = centerLine.end;

        // Both half quads begin with the centre line's ends, so in locateFinderBounds the first
        // run of samples lies on the centre line and later runs move toward the top or bottom
        // edge.
        final FloatQuad resultQuad1 = new FloatQuad(ptA, ptB, refinedQuad.topRight, refinedQuad.topLeft);
        final FloatQuad resultQuad2 = new FloatQuad(ptA, ptB, refinedQuad.bottomRight, refinedQuad.bottomLeft);

        final ByteBitmap image2 = floodFillRegion(image, pinnedPoint, moduleSize);

        final Line edge1 = locateFinderBounds(image2, resultQuad1);
        final Line edge2 = locateFinderBounds(image2, resultQuad2);

        if (edge1 != null && edge2 != null) {

            // The search width is a 25th of the upper row's length, while the band comes from the
            // located quad's right side, so the narrowing second pass runs only while half the
            // former exceeds the latter.
            final double maxLength = GeometryUtil.distance(edge1.start, edge1.end) / 25;
            final double minLength = GeometryUtil.distance(locatedQuad.topRight, locatedQuad.bottomRight) / 30;
            final double threshold = 0.98;
            final double angle = 3;
            final Direction top = findEdgeLine(image, edge1.start.toFloatPoint(), edge1.end.toFloatPoint(), maxLength, minLength,
                            pinnedPoint, threshold, angle);
            // The lower row is searched from its end to its start, the reverse of the upper row.
            final Direction bottom = findEdgeLine(image, edge2.end.toFloatPoint(), edge2.start.toFloatPoint(), maxLength, minLength,
                            pinnedPoint, threshold, angle);

            final Direction left = new Direction(locatedQuad.topLeft, locatedQuad.bottomLeft);
            final Direction right = new Direction(locatedQuad.topRight, locatedQuad.bottomRight);

            if (top == null || bottom == null) {
                return null;
            }

            final FloatPoint topLeft = GeometryUtil.intersect(top, left).getPoint();
            final FloatPoint topRight = GeometryUtil.intersect(top, right).getPoint();
            final FloatPoint bottomRight = GeometryUtil.intersect(right, bottom).getPoint();
            final FloatPoint bottomLeft = GeometryUtil.intersect(left, bottom).getPoint();
            return new FloatQuad(topLeft, topRight, bottomRight, bottomLeft);
        }

        return null;
    }

    /**
     * Places the top and bottom edges by searching along lines parallel to the centre line through
     * pinnedPoint that pass through the midpoints of the quad's top and bottom sides, each clipped
     * to the quad's left and right sides; the found lines are then intersected with those sides.
     */
    private static FloatQuad refineDiagonal(final ByteBitmap image, final FloatQuad locatedQuad,
                                            final IntPoint pinnedPoint)
    {
        final FloatLine centerLine = projectCenterLine(locatedQuad, pinnedPoint);
        final FloatPoint ptA = centerLine.start;
        final FloatPoint ptB = centerLine.end;

        final Direction finderLine = new Direction(ptA, ptB);
        final Direction topFinder = GeometryUtil.lineAtAngle(finderLine.getAngle(),
                        new FloatPoint((locatedQuad.topLeft.getX() + locatedQuad.topRight.getX()) / 2,
                                        (locatedQuad.topLeft.getY() + locatedQuad.topRight.getY()) / 2));
        final Direction bottomFinder = GeometryUtil.lineAtAngle(finderLine.getAngle(),
                        new FloatPoint((locatedQuad.bottomRight.getX() + locatedQuad.bottomLeft.getX()) / 2,
                                        (locatedQuad.bottomRight.getY() + locatedQuad.bottomLeft.getY()) / 2));

        final Direction left = new Direction(locatedQuad.topLeft, locatedQuad.bottomLeft);
        final Direction right = new Direction(locatedQuad.topRight, locatedQuad.bottomRight);
        // A 50th of the top side is a narrow search: a 200-pixel top side gives width 4, and with
        // a 150-pixel right side the band is 5, so findEdgeEnds returns the guessed line only
        // rounded.
        final double maxLength = GeometryUtil.distance(locatedQuad.topLeft, locatedQuad.topRight) / 50;
        final double minLength = GeometryUtil.distance(locatedQuad.topRight, locatedQuad.bottomRight) / 30;
        final double threshold = 0.98;
        // With a zero angle the tilt allowance in findEdgeEnds reduces to the rounding of 0.5
        // columns.
        final double angle = 0;
        final Direction top = findEdgeLine(image, GeometryUtil.intersect(topFinder, left).getPoint(),
                        GeometryUtil.intersect(topFinder, right).getPoint(), maxLength, minLength, pinnedPoint,
                        threshold, angle);
        final Direction bottom = findEdgeLine(image, GeometryUtil.intersect(bottomFinder, left).getPoint(),
                        GeometryUtil.intersect(bottomFinder, right).getPoint(), maxLength, minLength, pinnedPoint,
                        threshold, angle);

        if (top == null || bottom == null) {
            return null;
        }

        final FloatPoint topLeft = GeometryUtil.intersect(top, left).getPoint();
        final FloatPoint topRight = GeometryUtil.intersect(top, right).getPoint();
        final FloatPoint bottomRight = GeometryUtil.intersect(right, bottom).getPoint();
        final FloatPoint bottomLeft = GeometryUtil.intersect(left, bottom).getPoint();
        return new FloatQuad(topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Samples quad on a grid of runs parallel to its first side, thresholds the samples, and asks
     * findModuleIndex for a run index, relaxing the ratio until one is found. Returns the
     * image-space line through the first and last samples of that run, or null.
     */
    private static Line locateFinderBounds(final ByteBitmap image, final FloatQuad quad)
    {
        final float width = 48.72f / 2;
        final float height = 25.5f;
        final float step = 0.88f / 3;

        // These work out to 42 runs of 87 samples at a step of about 0.293, so each run reaches
        // about 25.2 along X and the runs span about 12.0 in Y.
        final int newWidth = NumberUtil.roundTo(MathHelper.ceiling(width / step / 2), 14);
        final int newHeight = NumberUtil.roundTo(MathHelper.ceiling(height / step), 14);

        final FloatPoint[] sourcePoints = createSampleGrid(newWidth, newHeight, step);

        // The frame rectangle of 24.5 by 12.18 maps onto quad, so samples along X run slightly
        // past its far side at 24.5.
        final ImageWarp.Homography toBitmap = new ImageWarp.Homography(new FloatQuad(new FloatPoint(0, 0), new FloatPoint(24.5f, 0),
                        new FloatPoint(24.5f, 12.18f), new FloatPoint(0, 12.18f)), quad);
        final FloatPoint[] locatedPt1 = toBitmap.transformPointArray(sourcePoints);

        // sampleBinaryGrid receives the run length as its row width, so each run of 87 samples
        // becomes one bitmap row.
        final int[] histVert = sampleBinaryGrid(image, locatedPt1, newHeight, newWidth);

        int pos = -1;

        // Ratios tried are 2.0, 1.9 and so on downward, stopping when a position is found or when
        // k, checked before it is lowered, is below 1.2.
        float k = 2.1f;

        // The ratio is lowered before each attempt
        while ((k >= 1.2) && (pos == -1)) {
            k -= 0.1f;
            pos = findModuleIndex(histVert, k);
        }

        if (pos == -1) {
            return null;
        }

        // Entry pos * newHeight is the first sample of run pos and the entry newHeight - 1 later
        // is its last.
        final IntPoint l1 = GeometryUtil.toIntPoint(locatedPt1[pos * newHeight]);
        final IntPoint l2 = GeometryUtil.toIntPoint(locatedPt1[(newHeight - 1) + newHeight * pos]);
        return new Line(l1, l2);
    }

    /**
     * Walks the extrema states that Sampler.collectExtrema reports for histogram, comparing their
     * start values against ratio, and returns the end of the state reached once 17 qualifying
     * jumps are counted, or -1 when the states run out first.
     */
    private static int findModuleIndex(final int[] histogram, final float ratio)
    {
        HistogramBin[] peaks = null;
        GenericList2<ScanState> states = null;

        // Single-element arrays act as out-parameters for collectExtrema, and their contents are
        // read back below.
        final HistogramBin[][] ref0 = new HistogramBin[][] {peaks};
        final GenericList2<ScanState>[] ref1 = new GenericList2[] {states};
        Sampler.collectExtrema(histogram, ref0, ref1);

        peaks = ref0[0];
        states = ref1[0];

        int prev = 0;

        int index = 1;

        // Leading states whose start stays within a factor of ratio of histogram[0] both ways are
        // skipped: with histogram[0] = 50 and ratio 2, a start of 60 is skipped and a start of 120
        // ends the skip.
        while (index < states.size()) {
            final boolean state = (states.getAt(index).start * 1.0 / histogram[prev]) < ratio
                            && (histogram[prev] * 1.0 / states.getAt(index).start) < ratio;

            if (!state) {
                break;
            }
            index += 1;
        }

        // Scanning resumes one past the state that broke the run, and that state becomes prev.
        index += 1;
        prev = index - 1;
        int countRepetitive = 1;

        while (index < states.size() && countRepetitive < 17) {

            // With ratio 2 and prev.start 10, a start of 25 (2.5 times) is a rise that counts when
            // prev is a state 1, a start of 4 is a fall accepted without counting, and a start of
            // 15 falls through to the weaker checks below.
            final boolean state = (states.getAt(index).start * 1.0 / states.getAt(prev).start) >= ratio;

            if (state) {
                if (states.getAt(prev).state == 1) {
                    countRepetitive += 1;
                }
                prev = index++;
                continue;
            }
            final boolean state1 = (states.getAt(prev).start * 1.0 / states.getAt(index).start) >= ratio;

            if (state1) {
                prev = index++;
                continue;

            }
            // A smaller but not ratio-sized step is accepted after a state 1; otherwise this state
            // and the next are skipped, prev moving to the next one only if its start is at least
            // prev's.
            final boolean state2 = states.getAt(index).start <= states.getAt(prev).start;

            if (state2) {
                if (states.getAt(prev).state == 1) {
                    prev = index++;
                    continue;
                }

                if (index < states.size() - 1 && states.getAt(prev).start <= states.getAt(index + 1).start) {
                    prev = index + 1;
                }
                index += 2;
                continue;
            }
            // Mirror of the case above for a larger step, accepted after a state 2, with prev
            // moving to the next state only if its start is at most prev's.
            final boolean state3 = states.getAt(index).start >= states.getAt(prev).start;

            if (state3) {
                if (states.getAt(prev).state == 2) {
                    prev = index++;
                    continue;
                }

                if (index < states.size() - 1 && states.getAt(prev).start >= states.getAt(index + 1).start) {
                    prev = index + 1;
                }
                index += 2;
                continue;
            }
            final boolean state4 = (index - prev) >= 10;

            if (state4) {
                return -1;
            }
        }

        // Running out of states before 17 counted jumps means no pattern at this ratio.
        if (index >= states.size() && countRepetitive < 17) {
            return -1;
        }

        // The end field of the last accepted state is what locateFinderBounds uses as a run index.
        return states.getAt(prev).end;
    }

    /**
     * Thresholds each grid sample of image to 0 or 0xFF, any nonzero pixel counting as 0xFF,
     * stores them in grid order, and returns Sampler.rowGradient of the result.
     */
    private static int[] sampleBinaryGrid(final ByteBitmap image, final FloatPoint[] sampleGrid, final int width,
                                          final int height)
    {
        // The caller passes the run length as width and the run count as height, so with data laid
        // out row by row, bitmap row r holds run r.
        final ByteBitmap output = new ByteBitmap(width, height);
        for (int i = 0; i < sampleGrid.length; i++) {
            output.data[i] = (image.getValueAt(GeometryUtil.toIntPoint(sampleGrid[i])) & 0xff) > 0 ? (byte) 0xFF
                            : (byte) 0x00;
        }
        return Sampler.rowGradient(output);
    }
}
