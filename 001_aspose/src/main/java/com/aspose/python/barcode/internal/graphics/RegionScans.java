/*
 * Breaks a Region into axis-aligned rectangles, each a band of inside pixels that share the same x
 * and width over consecutive rows. getRegionScans returns the bounds alone when the region covers
 * them. Otherwise it calls countScans to size an array and fillScans to fill it. Both passes walk
 * the region row by row through collectScans, which asks findRun for each run of integer pixel
 * positions inside the region. The nested RegionRaster supplies the rounded bounds for that walk,
 * checks whether a path can be rasterized, and can turn a path into a one-bit-per-pixel mask.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.geometry3.PathShape;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.util3.ValueHolder;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
final class RegionScans {

    /**
     * Looks for the next run of inside pixels on row y, starting at the x passed in xStart and
     * stopping at the raster's right edge. On success xStart holds the run's first x and xEnd its
     * length, not its end. For example, with pixels 3 to 5 inside and a search from 0, it returns
     * xStart 3 and xEnd 3. When no inside pixel remains it returns false with both set to -1.
     */
    private static Boolean findRun(RegionRaster raster, int y, ValueHolder<Integer> xStart, ValueHolder<Integer> xEnd) {
        int i = xStart.value;
        // -1 marks that no run has started yet, and the loop tests for that state on every pixel.
        xStart.value = -1;
        xEnd.value = -1;
        for (; i < raster.getLeft() + raster.getWidth3(); i++) {
            boolean tested = raster.region.contains((float) i, (float) y);
            if (xStart.value == -1) {
                if (tested) {
                    // xStart is -1 at this point, so adding i + 1 leaves exactly i, the first
                    // inside x.
                    xStart.value += i + 1;
                }
            } else {
                if (!tested) {
                    // Run ended, found its length
                    xEnd.value = i - xStart.value;
                    return true;
                }
            }
        }
        // A run still open at the right edge ends there, so its length runs up to left plus width.
        if (xStart.value != -1) {
            // Run ended at the end of the region
            xEnd.value = i - xStart.value;
            return true;
        }
        return false;
    }

    private static final int minCoord = -4194304; // -2^22
    private static final int maxCoord = 8388608; // 2^23

    /**
     * Walks every row of the raster and merges runs into rectangles. A run with the same x and
     * width as a rectangle ending just above it grows that rectangle by one row; any other run
     * opens a new one. With null scans it only counts: nothing is kept for matching, so each run
     * on each row counts once, and the total can exceed what a filling pass returns.
     */
    private static int collectScans(RegionScans.RegionRaster raster, RectF[] scans,
            int scansCount) {
        // Keys have the form x:width:y, where y is the first row below the rectangle, and each
        // value is that rectangle's index in scans.
        Map<String,Integer> thisAEL = new HashMap<String,Integer>();
        IntRect currentScan = new IntRect(minCoord, 0, maxCoord, 0);
        ValueHolder<Integer> xStart = new ValueHolder<Integer>(0);
        ValueHolder<Integer> xEnd = new ValueHolder<Integer>(0);
        int count = 0;
        for (int y = raster.getTop(); y < raster.getTop() + raster.getHeight3(); y++) {
            xStart.value = raster.getLeft();
            while (findRun(raster, y, xStart, xEnd)) {
                // Uses the same x:width:row layout as the keys, so a hit means a rectangle with
                // this exact x and width ends on the row just above.
                String id = xStart.value + ":" + xEnd.value + ":" + y;
                int index;
                if (thisAEL.containsKey(id)) {
                    if (scans != null && (index = thisAEL.get(id)) >= 0) {
                        // \ Just extend an existing segment
                        scans[index].setHeight(
                            scans[index].getHeight() + 1);
                        // \ Update the id for the AEL
                        thisAEL.remove(id);
                        // The key moves down one row so the next row's identical run can extend
                        // the rectangle again; for example, a rectangle at y 2 that now has height
                        // 2 is re-keyed to row 4.
                        thisAEL.put((int) scans[index].getX() + ":" + (int) scans[index].getWidth() + ":"
                                        + (int) (scans[index].getY() + scans[index].getHeight()), index);
                    }
                } else {
                    // \ Start a new segment
                    currentScan.setX(xStart.value);
                    currentScan.setY(y);
                    currentScan.setWidth(xEnd.value);
                    currentScan.setHeight(1);
                    // Once scansCount slots are used, new runs are still counted but neither
                    // stored nor keyed, so rows below that repeat them count again.
                    if (scans != null && count < scansCount) // Fill the scans output while there is room
                    {
                        // Add current scan to the AEL
                        scans[count].setX(currentScan.getX());
                        scans[count].setY(currentScan.getY());
                        scans[count].setWidth(currentScan.getWidth());
                        scans[count].setHeight(currentScan.getHeight());
                        thisAEL.put(currentScan.getX() + ":" + currentScan.getWidth() + ":"
                                        + (currentScan.getY() + currentScan.getHeight()), count);
                    }
                    count++;
                }
                // The next search starts one past the pixel that ended the run: a run at 3 of
                // length 3 moves xStart to 7, because pixel 6 was already found to be outside.
                xStart.value += xEnd.value + 1; // Proceed to the next run within the scanline
            }
        }
        // Return needed scanslines count for this region
        return count;
    }

    /**
     * Counting pass. It throws ArgumentException for a null region or a null count value, and it
     * sets count to 0 when canConvertPath rejects the region's shape, which sends getRegionScans
     * to its bounds fallback.
     */
    private static boolean countScans(Region region, ValueHolder<Integer> count) {
        // Creating the region clipping raster from the region decomposed to Bezier paths
        if (region == null || count.value == null) {
            // ERROR_INVALID_PARAMETER;
            throw new ArgumentException("count or region");
        }
        PathShape path = new PathShape();
        path.setShape(region.getShape());

        if (!RegionRaster.canConvertPath(path)) {
            count.value = 0;
        } else {
            // \ Creating the region raster
            RegionRaster clipRegionRaster = new RegionRaster(region.copy());
            // A null array with capacity -1 puts collectScans in counting-only mode.
            count.value = collectScans(clipRegionRaster, null, -1);
        }
        return true;
    }

    /**
     * Filling pass. count arrives holding the capacity of scans and leaves holding the number
     * collectScans reports. That number can be smaller than the counting pass gave, because
     * repeated runs on consecutive rows merge here.
     */
    private static boolean fillScans(Region region, RectF[] scans,
            ValueHolder<Integer> count) {
        if (region == null || scans == null || count == null) {
            // ERROR_INVALID_PARAMETER;
            throw new ArgumentException("region or rects or count");
        }

        // Creating the region clipping raster from the region decomposed to Bezier paths
        // \ Creating the region raster
        RegionRaster clipRegionRaster = new RegionRaster(region.copy());
        count.value = collectScans(clipRegionRaster, scans, count.value);
        return true;
    }

    /**
     * Returns an empty array for a null region. It returns the bounds alone when the region covers
     * them, or as a fallback when nothing could be counted. Otherwise it returns the merged scans.
     * The counting pass sizes the array and the filling pass may use fewer slots, so the result is
     * trimmed to the filled count.
     */
    protected static RectF[] getRegionScans(Region region) {
        ValueHolder<Integer> scansCount = new ValueHolder<Integer>(0);

        if (region == null) {
            return new RectF[0];
        }

        Rectangle2D regionBounds = region.getBounds2D();

        // Checking that we have a rectangular region
        if (region.contains(regionBounds)) {
            // The region contains its whole bounding rectangle, so that one rectangle describes it
            // exactly.
            return new RectF[] { new RectF(
                (float) regionBounds.getX(), (float) regionBounds.getY(),
                    (float) regionBounds.getWidth(), (float) regionBounds.getHeight()) };
        }

        // Computing the region scans count
        if (!countScans(region, scansCount)) {
            throw new RuntimeException("unknown error in gdiGetRegionScansCount");
        }

        // No scans were found
        if (scansCount.value == 0) {
            // Fall back to the bounds unless they are degenerate
            regionBounds = region.getBounds2D();
            // Width and height shrink by any negative origin, so only the part at or beyond zero
            // counts. Bounds at x -3 with width 5 leave 2. Bounds at x -5 with width 4 leave -1,
            // which skips the fallback and ends in an empty array.
            double regionWidth = regionBounds.getWidth();
            double regionHeight = regionBounds.getHeight();

            // Dealing with a neutral element
            if (regionBounds.getX() < 0) {
                regionWidth += regionBounds.getX();
            }
            if (regionBounds.getY() < 0) {
                regionHeight += regionBounds.getY();
            }
            // Obviously not a neutral element;
            // \ Just return valid rectangle
            if (regionWidth >= 1 && regionHeight >= 1) {
                return new RectF[] { new RectF((float) regionBounds.getX(), (float) regionBounds.getY(),
                    (float) regionBounds.getWidth(), (float) regionBounds.getHeight()) };
            }
        }

        // Collecting rectangles
        RectF[] scans = new RectF[scansCount.value];
        // Initializing to ensure there will be no errors in the next steps
        for (int i = 0; i < scans.length; i++) {
            // Each slot gets its own copy of the empty rectangle, because collectScans writes
            // through the setters of scans[index].
            scans[i] = RectF.empty.copy();
        }

        // Scans are only filled when there are any
        if (scansCount.value > 0) {
            if (!fillScans(region, scans, scansCount)) {
                throw new RuntimeException("unknown error in gdiGetRegionScans");
            }
        }

        // Accommodating the rectangles to the actual scans count
        RectF[] result = scans;
        // A run repeated on three rows counts as 3 in the counting pass but fills as 1 rectangle,
        // so a new array of length 1 keeps only the first slot.
        if (scansCount.value < scans.length) {
            result = new RectF[scansCount.value];
            for (int i = 0; i < scansCount.value; i++) {
                result[i] = scans[i];
            }
        }

        return result;
    }

    /**
     * Pairs a region with an optional bit mask. The bounds methods round the region's bounds to
     * whole pixels, and the static helpers turn a path into a mask of one bit per pixel whose rows
     * are widened to multiples of 8.
     */
    @SuppressWarnings("all")
    static class RegionRaster {
        /**
         * The size limit is maxPathUnits << 5, which is 8388608 bytes; at 4 bytes per pixel that
         * is, for example, 2048 by 1024 pixels.
         */
        private static int maxPathUnits = 256 * 1024;
        private final Region region;
        private byte[] bits;

        public RegionRaster(Region region) {
            this.region = region;
            bits = null;
        }

        public RegionRaster(int left, int top, int width, int height, byte[] bits) {
            this(new Region(new RectF(left, top, width, height)));
            setBits(bits);
        }

        /**
         * Math.round yields a long, which is cast to int; all four bounds methods round to the
         * nearest whole pixel this way.
         */
        public int getLeft() {
            return (int) Math.round(region.getBounds().getX());
        }

        public int getTop() {
            return (int) Math.round(region.getBounds().getY());
        }

        public int getWidth3() {
            return (int) Math.round(region.getBounds().getWidth());
        }

        public int getHeight3() {
            return (int) Math.round(region.getBounds().getHeight());
        }

        public byte[] getBits() {
            return bits;
        }

        public void setBits(byte[] bits) {
            this.bits = bits;
        }

        /**
         * Reduces a buffer of 4 bytes per pixel to 1 bit per pixel: a pixel whose four bytes are
         * not all zero sets its bit. Pixels are read row after row with no padding. Each new pixel
         * enters at bit 7 and earlier bits shift right, so in each output byte the first pixel
         * ends in bit 0 and the eighth in bit 7. Pixels left over after the last full group of 8
         * are not written.
         */
        static void packBits(byte[] source, int width, int height, byte[] target) {
            int bitCount = 0;
            int pixelsTotal = 0;
            int targetIndex = 0;
            int sampleCount = 4;

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int value = 0;
                    // Pixel (x, y) starts at byte (y * width + x) * 4; for example, x 2 on row 1
                    // of a width-8 image reads bytes 40 to 43.
                    for (int i = (y * width + x) * sampleCount; i < (y * width + x) * sampleCount + sampleCount; i++) {
                        value |= source[i];
                    }
                    if (value != 0) {
                        pixelsTotal |= 1 << 7;
                    }

                    bitCount++;
                    if (bitCount == 8) {
                        target[targetIndex++] = (byte) pixelsTotal;
                        bitCount = 0;
                        pixelsTotal = 0;
                    } else {
                        pixelsTotal >>= 1;
                    }
                }
            }

        }

        /**
         * Widens a span to 8-pixel boundaries without losing any pixel. Left 13 and width 10
         * become left 8 and width 15, then width 16, covering 8 to 24, which holds the original 13
         * to 23.
         */
        private static void alignBits(ValueHolder<Integer> left, ValueHolder<Integer> width) {
            // Align left and width to multiples of 8 pixels
            int alignLeft = left.value & 7;
            if (alignLeft > 0) {
                left.value -= alignLeft;
                width.value += alignLeft;
            }
            alignLeft = width.value & 7;
            if (alignLeft > 0) {
                width.value += (8 - alignLeft);
            }
        }

        /**
         * The buffer holds width * height / 8 bytes, one bit per pixel, with no remainder because
         * the aligned width is a multiple of 8.
         */
        private static RegionRaster createAligned(int left, int top, int width, int height) {
            ValueHolder<Integer> l = new ValueHolder<Integer>(left);
            ValueHolder<Integer> w = new ValueHolder<Integer>(width);
            alignBits(l, w);
            RegionRaster normalizedRaster = new RegionRaster(l.value, top, w.value, height,
                new byte[(w.value * height) >> 3]);
            return normalizedRaster;
        }

        /**
         * Rasterizes a path into an aligned one-bit mask. Points are shifted by the aligned
         * bounds' origin so the path starts at (0, 0) in a temporary bitmap. The path is filled
         * with opaque white, and packBits sets a bit for each pixel whose bytes are not all zero.
         * Returns null when the bounds cannot be computed or the bitmap would exceed the size
         * limit.
         */
        static RegionRaster fromPath(PathShape path) {
            IntRect clippedBounds = new IntRect();

            FloatPoint[] curve = new FloatPoint[3];
            int PointCount = path.getPointCount();

            // Neutral element
            if (PointCount == 0) {
                // A path with no points gives a raster over a zero-size region with no bits.
                return new RegionRaster(new Region(new RectF(0, 0, 0, 0)));
            }

            // Bounds could not be computed
            if (!path.getBounds(new ValueHolder<IntRect>(clippedBounds), null, null)) {
                return null;
            }

            ValueHolder<Integer> clippedBoundsLeft = new ValueHolder<Integer>(clippedBounds.getX());
            ValueHolder<Integer> clippedBoundsWidth = new ValueHolder<Integer>(clippedBounds.getWidth());
            // Aligning here makes the bitmap's left and width multiples of 8, so the later
            // createAligned call with the same values leaves them unchanged.
            alignBits(clippedBoundsLeft, clippedBoundsWidth);
            clippedBounds.setX(clippedBoundsLeft.value);
            clippedBounds.setWidth(clippedBoundsWidth.value);
            // A zero width or height leaves nothing to draw, so the raster carries null bits.
            if (clippedBounds.getWidth() == 0 || clippedBounds.getHeight() == 0) {
                // Creating a region from a single line or an empty region
                return new RegionRaster(clippedBounds.getX(), clippedBounds.getY(),
                    clippedBounds.getWidth(), clippedBounds.getHeight(), null);
            } else {
                // The 4 bytes per pixel are multiplied in a long so a large product cannot wrap. A
                // result below 1, as from a negative side, or above the limit is refused.
                long pixelsCount = 4L * clippedBounds.getWidth() * clippedBounds.getHeight();
                if (pixelsCount < 1 || pixelsCount > ((long) maxPathUnits << 5)) {
                    Diagnostics.writeMessage("Path conversion requested " + pixelsCount + " bytes ("
                                    + clippedBounds.getWidth() + " x " + clippedBounds.getHeight()
                                    + "). Maximum size is " + ((long) maxPathUnits << 5) + " bytes.");
                    return null;
                }

                GraphicsPath clipPath = new GraphicsPath();
                int coord = 0;
                byte[] pathTypes = path.getPointTypes();
                float[] points = path.getPoints();
                // Add the path points
                for (int i = 0; i < PointCount; i++) {
                    // Points are stored flat as x, y pairs, so point i sits at indexes 2i and 2i +
                    // 1.
                    FloatPoint pt = new FloatPoint(points[i * 2], points[i * 2 + 1]);
                    // The low three bits of the type pick the segment kind, bit 0x80 marks the end
                    // of a subpath, and kinds other than 0, 1 and 3 add nothing.
                    byte pathType = (byte) pathTypes[i];
                    // Add new path point according to its type
                    switch (pathType & 7) {
                        case 0: // Start
                            clipPath.getNativePath().moveTo(pt.getX() - clippedBounds.getX(),
                                pt.getY() - clippedBounds.getY());
                            break;
                        case 1: // Line
                            clipPath.getNativePath().lineTo(pt.getX() - clippedBounds.getX(),
                                pt.getY() - clippedBounds.getY());
                            break;
                        // Three consecutive Bezier points make one cubic segment from the current
                        // point: two control points and the end point. The segment is drawn only
                        // once the third point arrives.
                        case 3: // Bezier
                            // Accumulating the three points of a cubic Bezier segment
                            if (coord < 3) {
                                curve[coord] = pt;
                                coord++;
                            }
                            if (coord == 3) // Last point for the curve is the end point of the path element
                            {
                                clipPath.getNativePath().curveTo(
                                    curve[0].getX() - clippedBounds.getX(), curve[0].getY() - clippedBounds.getY(),
                                    curve[1].getX() - clippedBounds.getX(), curve[1].getY() - clippedBounds.getY(),
                                    curve[2].getX() - clippedBounds.getX(), curve[2].getY() - clippedBounds.getY());
                                coord = 0;
                            }
                            break;
                        default:
                            break;
                    }

                    // Now test if the element is the end of a subpath
                    if ((pathType & 0x80) != 0) {
                        // Closing is checked after the point has been added, so the closing point
                        // itself is still drawn first.
                        clipPath.getNativePath().closePath();
                    }
                }
                // Rasterizing the clipping path into a 32 bpp ARGB bitmap

                RasterBitmap bitmap = new RasterBitmap(clippedBounds.getWidth(), clippedBounds.getHeight(),
                    2498570);
                // The path is set as the clip and then filled in opaque white, so any pixel it
                // covers gets non-zero bytes for packBits to detect.
                Graphics2 graphics = Graphics2.fromBitmap(bitmap);
                graphics.getClip().clip(clipPath);
                graphics.fill(new CacheEntry(Color2.fromArgb(255, 0xFF, 0xFF, 0xFF)), clipPath);

                // Creating the region raster from the bitmap
                RegionRaster normalizedRaster = createAligned(
                    clippedBounds.getX(), clippedBounds.getY(), clippedBounds.getWidth(), clippedBounds.getHeight());
                // Detecting bit pixels
                packBits((byte[]) bitmap.lockRegion(
                    new IntRect(0, 0, bitmap.getWidth2(), bitmap.getHeight2()),
                    1, 2498570).getData().getStorage().getBits(), clippedBounds.getWidth(),
                    clippedBounds.getHeight(), normalizedRaster.getBits());
                return normalizedRaster;
            }
        }

        /**
         * Decides whether countScans may walk the region. It returns false for a path with no
         * points, bounds that cannot be computed, a zero width or height, or a size outside the
         * range fromPath accepts. Unlike fromPath, it checks the bounds before alignment.
         */
        private static boolean canConvertPath(PathShape path) {
            IntRect clippedBounds = IntRect.empty.copy();
            byte[] bytes = null;
            int PointCount = path.getPointCount();

            // Neutral element
            if (PointCount == 0) {
                return false;
            }
            // Path fails
            if (!path.getBounds(new ValueHolder<IntRect>(clippedBounds), null, null)) {
                return false;
            }
            if (clippedBounds.getWidth() == 0 || clippedBounds.getHeight() == 0) // Line or empty rectangle
            {
                return false;
            } else {
                long pixelsCount = 4L * clippedBounds.getWidth() * clippedBounds.getHeight();
                if (pixelsCount < 1 || pixelsCount > ((long) maxPathUnits << 5)) {
                    return false;
                }
                bytes = new byte[(int) pixelsCount];
            }
            // The array has pixelsCount bytes, which the check above keeps at 1 or more, so this
            // test gives true whenever bytes was set.
            if (bytes.length == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

}
