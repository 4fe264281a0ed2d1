package com.aspose.python.pdf.internal.drawing2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.paths.PathInfo;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.diagnostics.AssertHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RegionScans {
    private static final int SCAN_START = -4194304;
    private static final int SCAN_END = 8388608;

    private static Boolean nextRun(RegionMask mask, int y, Ref<Integer> outX, Ref<Integer> outWidth) {
        // Returns true if it found a run starting at or after the x passed in outX.
        // The run's x and width are returned in outX and outWidth, respectively.

        int run_start = outX.value;
        // -1 marks no run in outX and outWidth; both are reset before scanning, so a false result
        // leaves -1 in them.
        int run_width = -1;
        int fudge_cnt = 0;
        boolean run_found = false;

        outX.value = run_width;
        outWidth.value = run_width;

        // For rectangular regions the bounds are tested directly, and pixels that are
        // known to lie inside the rectangle are skipped.
        boolean isRectangle = mask.region.getArea().isRectangular();
        if (isRectangle) {
            // Start the search no further left than the mask
            run_start = Math.max(run_start, mask.getX());

            // Skip ahead by just under the width of the mask
            fudge_cnt = Math.max(0, mask.getWidth() - 2);
        }

        // scan this row for runs of pixels which are within the region
        int x;
        // For a rectangle of width 100 at x0 the step is 99: x0 starts the run, x0+99 is tested
        // next, then the step drops to 1 and the loop ends at x0+100, giving width 100 after two
        // tests.
        for (x = run_start; x < mask.getX() + mask.getWidth(); x += fudge_cnt + 1) {
            boolean is_unclipped;

            if (isRectangle)
                is_unclipped = mask.region.getBounds().contains(x, y);
            else
                is_unclipped = mask.containsPoint(x, y);

            if (!run_found) {
                // Look for the start of the run
                if (is_unclipped) {
                    // outX is -1 here, so this sets it to x: for x=5, -1 + 6 = 5.
                    outX.value += x + 1;
                    run_found = true;
                    // an unclipped pixel was found, so force fudge_cnt >= 1
                    fudge_cnt = Math.max(1, fudge_cnt);
                }
            } else {
                // Look for the end of the run
                if (!is_unclipped) {
                    // Only with a one-pixel step is x the first clipped pixel, so only then is the
                    // width exact.
                    if (fudge_cnt < 1) {
                        outWidth.value = x - outX.value;
                        return true;
                    }
                    // we found a clipped pixel within the skipped area - back up and
                    // find this edge pixel by pixel
                    x -= fudge_cnt + 1;
                    fudge_cnt = 0;
                }
            }

            // Scan pixel by pixel if we would go beyond the end of the row
            if ((x + fudge_cnt + 1) >= (mask.getX() + mask.getWidth()))
                fudge_cnt = 0;
        }

        // Whenever the loop ran, x stops exactly at the right edge of the mask, so an open run is
        // closed there.
        if (run_found) {
            // Finish the last run
            outWidth.value = x - outX.value;
            return true;
        } else
            return false;
    }

    /***
     * Scans the clipping region into an array of rectangles.
     *
     * @return Array of rectangles that cover the region
     */
    protected static RectangleF[] scanRegion(ClipRegion region) {
        return scanRegion(region, -1);
    }

    /**
     * Scans clipping region into a rectangle array
     *
     * @param region    clip region being scanned
     * @param maxCount, max number of rectangles to return.
     * @return Array of rectangles that cover the region
     */
    protected static RectangleF[] scanRegion(ClipRegion region, int maxCount) {
        Ref<Integer> dwCount = new Ref<>(0);
        List<RectangleF> rectList = new ArrayList<RectangleF>();

        if (!fillScans(region, rectList, dwCount, maxCount)) {
            throw new RuntimeException("unknown error in gdiGetRegionScans");
        }
        RectangleF[] srcRects = rectList.toArray(new RectangleF[0]);

        // Only the first dwCount rectangles are scans; trailing entries are empty placeholders.
        if (dwCount.value < rectList.size()) {
            srcRects = new RectangleF[dwCount.value];

            for (int i = 0; i < dwCount.value; i++)
                srcRects[i] = rectList.get(i);

        }
        return srcRects;

    }

    private static boolean fillScans(ClipRegion region, List<RectangleF> rectList, Ref<Integer> pCount, int maxCount) {

        if (region == null || rectList == null || pCount == null) {
            throw new ArgumentException2("region or rects or count");
        } else {

            RegionMask mask = new RegionMask(region.copy());

            pCount.value = collectScans(mask, rectList, maxCount);

            return true;
        }
    }

    /***
     *  Collect scans into an array of rectangles
     *
     * @param mask     mask to scan
     * @param scans    list receiving the rectangles
     * @param maxCount max number of rectangles, or a non-positive value for no limit
     * @returns total number of scan rectangles
     */

    private static int collectScans(RegionMask mask, List<RectangleF> scans, int maxCount) {
        int scanCount = 0;

        // Keys are "x:width:bottom" of each scan, values are its index in the list.
        // A run that matches a scan ending on the previous row extends that scan
        // instead of starting a new one.
        Map<String, Integer> scanStore = new HashMap<String, Integer>();

        int y;

        Rectangle2 r = new Rectangle2(SCAN_START, 0, SCAN_END, 0);

        Ref<Integer> runX = new Ref<Integer>(0);
        Ref<Integer> runW = new Ref<Integer>(0);

        // iterate through the rows of the mask and collect the runs on each row
        for (y = mask.getY(); y < mask.getY() + mask.getHeight(); ++y) {
            // runX + runW is the clipped pixel that ended the run, so the next search starts one
            // past it. A run reaching the right edge pushes runX past the edge and the next call
            // returns false.
            for (runX.value = mask.getX(); nextRun(mask, y, runX, runW); runX.value += runW.value + 1) {
                // Every run appends a placeholder, but only a new scan fills one, at index
                // scanCount. The first scanCount entries therefore hold the scans and the rest
                // stay empty, which is why scanRegion cuts the array to the returned count.
                scans.add(RectangleF.EMPTY.copy());

                // A scan is keyed by its bottom edge, so a scan covering rows up to y-1 matches an
                // identical run on row y. Example: a run x=3, width 4 on row 10 is stored as
                // "3:4:11"; the same run on row 11 builds "3:4:11", grows that scan to height 2
                // and re-keys it as "3:4:12".
                String key = runX.value + ":" + runW.value + ":" + y;

                if (scanStore.containsKey(key)) {
                    // Found a dup - extend the existing scan by one row
                    int index = scanStore.get(key);
                    if (index >= 0) {
                        scans.get(index).setHeight(scans.get(index).getHeight() + 1);
                        // Re-key the scan by its new bottom edge
                        scanStore.remove(key);
                        // The scan's fields were set from ints, so the int casts give the same key
                        // text that the next row will build.
                        scanStore.put((int) scans.get(index).getX() + ":" + (int) scans.get(index).getWidth() + ":" + (int) (scans.get(index).getY() + scans.get(index).getHeight()), index);

                    }
                } else {
                    // add this scan
                    r.setX(runX.value);
                    r.setY(y);
                    r.setWidth(runW.value);
                    r.setHeight(1);
                    scans.get(scanCount).setX(r.getX());
                    scans.get(scanCount).setY(r.getY());
                    scans.get(scanCount).setWidth(r.getWidth());
                    scans.get(scanCount).setHeight(r.getHeight());
                    scanStore.put(r.getX() + ":" + r.getWidth() + ":" + (r.getY() + r.getHeight()), scanCount);
                    ++scanCount;
                }

                // A non-positive maxCount means no limit; otherwise scanning stops as soon as
                // maxCount scans exist, even mid-row.
                if (maxCount > 0 && scanCount >= maxCount)
                    return scanCount;
            }
        }
        return scanCount;
    }

    static class RegionMask {
        private static int MAX_BYTES = 1024 * 256;
        private final ClipRegion region;
        private byte[] bits;
        private float adjustedHeight;
        private float adjustedWidth;

        /**
         * Creates instance with no bits
         *
         * @param rgn
         */
        public RegionMask(ClipRegion rgn) {
            this.region = rgn;
            this.bits = null;
            // Computed once from the bounds at construction; getWidth and getHeight rely on these
            // cached signs.
            this.adjustedHeight = computeAdjustedHeight();
            this.adjustedWidth = computeAdjustedWidth();
        }

        public RegionMask(int x, int y, int width, int height, byte[] bits) {
            // Bits may be null, as fromPath passes for a zero-width or zero-height path.
            this(new ClipRegion(new RectangleF(x, y, width, height)));
            this.setBits(bits);
        }

        public int getX() {
            // Snaps the left edge up when its fraction is at least 1/32 and truncates otherwise:
            // 2.04 gives 3, 2.02 gives 2.
            if ((float) region.getBounds2D().getX() >= (float) Math.floor(region.getBounds2D().getX()) + 0.03125F)
                return (int) Math.ceil(region.getBounds2D().getX());
            else
                return (int) region.getBounds2D().getX();
        }


        public int getY() {
            if ((float) region.getBounds2D().getY() >= (float) Math.floor(region.getBounds2D().getY()) + 0.03125F)
                return (int) Math.ceil(region.getBounds2D().getY());
            else
                return (int) region.getBounds2D().getY();

        }

        public int getWidth() {
           // A negative adjusted width truncates instead of rounding up.
           if (adjustedWidth >= 0)
                return (int) Math.ceil(region.getBounds2D().getWidth());
            else
                return (int) (region.getBounds2D().getWidth());
        }

        public int getHeight() {
            if (adjustedHeight >= 0)
                return (int) (Math.ceil(region.getBounds2D().getHeight()));
            else
                return (int) (region.getBounds2D().getHeight());
        }

        /***
         *Computes the height left after rounding the top edge; a negative value means the
         *height is not rounded up
         */
        private float computeAdjustedHeight() {
            float value;
            // Height left below the top edge chosen by getY, less 1/32. Example: y=2.5, height 3
            // gives 3 - (3 - 2.5) - 0.03125 = 2.46875, not negative, so getHeight rounds up. In
            // the truncating branch floor(y) - y is not positive, so the fraction is added back.
            if ((float) region.getBounds2D().getY() >= (float) Math.floor(region.getBounds2D().getY()) + 0.03125F)
                value = (float) (region.getBounds2D().getHeight() - ((float) Math.ceil(region.getBounds2D().getY()) - region.getBounds2D().getY()) - 0.03125);
            else
                value = (float) (region.getBounds2D().getHeight() - ((float) Math.floor(region.getBounds2D().getY()) - region.getBounds2D().getY()) - 0.03125);

            return value;
        }

        private float computeAdjustedWidth() {

            float value;

            if ((float) region.getBounds2D().getX() >= (float) Math.floor(region.getBounds2D().getX()) + 0.03125F)
                value = (float) (region.getBounds2D().getWidth() - ((float) Math.ceil(region.getBounds2D().getX()) - region.getBounds2D().getX()) - 0.03125);
            else
                value = (float) (region.getBounds2D().getWidth() - ((float) Math.floor(region.getBounds2D().getX()) - region.getBounds2D().getX()) - 0.03125);

            return value;
        }

        public byte[] getBits() {
            return bits;
        }

        public void setBits(byte[] bits) {
            this.bits = bits;
        }

          /***
           *packs 4-byte pixels into a bit array, one bit per pixel
           *@param src the source array
           *@param dst the destination array
           */
        static void packBits(byte[] src, int width, int height, byte[] dst) {
            int dstBit = 0;
            int tempByte = 0;
            int dstOfs = 0;

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int pixelOfs = (y * width + x) * 4;

                    // a pixel with any non-zero byte is set
                    if ((byte) (src[pixelOfs] | src[pixelOfs + 1] | src[pixelOfs + 2] | src[pixelOfs + 3]) != 0) {
                        tempByte |= 0x80;
                    }
                    // Each pixel enters at bit 7 and moves down one bit per later pixel, so the
                    // first of eight pixels lands in bit 0: only pixel 0 set gives 0x01, only
                    // pixel 7 gives 0x80. Pixels left over when width*height is not a multiple of
                    // 8 are never written; dst must hold width*height/8 bytes.
                    if (++dstBit == 8) {
                        dst[dstOfs++] = (byte) (tempByte);
                        dstBit = 0;
                        tempByte = 0;
                    } else {
                        tempByte >>= 1;
                    }
                }
            }
        }

        private static void alignToByte(Ref<Integer> x, Ref<Integer> width) {
            // Moves x down to a multiple of 8 and widens by the same amount, then rounds the width
            // up to a multiple of 8, so the result still covers the original span. Example: x=13,
            // width 10 gives x=8, width 16. For negative x, & 7 still rounds down: -3 becomes -8.
            int remained = x.value & 7;
            if (remained > 0) {
                x.value -= remained;
                width.value += remained;
            }

            remained = width.value & 7;
            if (remained > 0)
                width.value += 8 - remained;
        }

        /***
         *Creates a region mask covering the given rect with x and width aligned on byte
         *boundaries, and allocates its bits.
         */
        private static RegionMask createMask(int x, int y, int width, int height) {
            Ref<Integer> refX = new Ref<Integer>(x);
            Ref<Integer> refWidth = new Ref<Integer>(width);

            alignToByte(refX, refWidth);
            int x2 = refX.value;
            int width2 = refWidth.value;

            // one bit per pixel; the width is a multiple of 8
            byte[] bits = new byte[(width2 * height) >> 3];
            return new RegionMask(x2, y, width2, height, bits);
        }

        static RegionMask fromPath(PathInfo path) {
            Rectangle2 bounding_info = new Rectangle2();
            int path_length = path.getPointCount();

            // An empty path gives an empty mask here, while isPathValid reports it as invalid.
            if (path_length == 0)
                return new RegionMask(new ClipRegion(new RectangleF(0.0F, 0.0F, 0.0F, 0.0F)));  //Path with no points is valid producing empty ClipRegion

            // get the bounding rectangle of the path
            if (!path.getBounds(new Ref<Rectangle2>(bounding_info), null, null))
                return null;

            Ref<Integer> refX = new Ref<Integer>(bounding_info.getX());
            Ref<Integer> refWidth = new Ref<Integer>(bounding_info.getWidth());

            alignToByte(refX, refWidth);
            bounding_info.setX(refX.value);
            bounding_info.setWidth(refWidth.value);

            // a strictly horizontal or vertical path gives a mask without bits
            if (bounding_info.getWidth() == 0 || bounding_info.getHeight() == 0)
                return new RegionMask(bounding_info.getX(), bounding_info.getY(), bounding_info.getWidth(), bounding_info.getHeight(), null);

            // refuse paths which are too large to allocate a bitmap for
            long bitmap_length = (bounding_info.getWidth() * 4L * bounding_info.getHeight());
            // MAX_BYTES << 5 is 8,388,608 bytes, that is 2,097,152 pixels at 4 bytes each.
            if (bitmap_length < 1 || bitmap_length > (MAX_BYTES << 5)) {
                AssertHelper.warn("Path conversion requested " + bitmap_length
                        + " bytes (" + bounding_info.getWidth() + " x " + bounding_info.getHeight()
                        + "). Maximum size is " + (MAX_BYTES << 5) + " bytes.");
                // Callers get null both for an oversized path and when the bounds cannot be
                // computed.
                return null;
            }

            GraphicsPath gdip_path = new GraphicsPath();
            int midPointCount = 0;
            PointF[] midPoints = new PointF[3];

            byte[] types = path.getTypes();
            float[] coords = path.getCoordinates();

            for (int i = 0; i < path_length; i++) {
                PointF point = new PointF(coords[i * 2], coords[i * 2 + 1]);
                byte type = types[i];
                // The low three bits give the point type; other values add no segment.
                switch (type & 0x07) {

                    case 0: // PathPointTypeStart
                        // Coordinates are shifted by the byte-aligned bounds so bitmap column 0 is
                        // the mask's left edge.
                        gdip_path.getPath().moveTo(point.getX() - bounding_info.getX(), point.getY() - bounding_info.getY());
                        break;
                    case 1: // PathPointTypeLine
                        gdip_path.getPath().lineTo(point.getX() - bounding_info.getX(), point.getY() - bounding_info.getY());
                        break;
                    case 3: // PathPointTypeBezier
                        // Three Bezier points in a row, two controls and the end point, make one
                        // curve from the current point; an unfinished group at the end adds
                        // nothing.
                        if (midPointCount < 3)
                            midPoints[midPointCount++] = point;  // Used by Bezier
                        if (midPointCount == 3) {
                            gdip_path.getPath().curveTo(
                                    midPoints[0].getX() - bounding_info.getX(), midPoints[0].getY() - bounding_info.getY(),
                                    midPoints[1].getX() - bounding_info.getX(), midPoints[1].getY() - bounding_info.getY(),
                                    midPoints[2].getX() - bounding_info.getX(), midPoints[2].getY() - bounding_info.getY());
                            midPointCount = 0;
                        }
                        break;
                }
                // The close flag is applied after this point's own segment is added.
                if ((type & 0x80) != 0) // PathPointTypeCloseSubpath
                    gdip_path.getPath().closePath();
            }
            // 2498570: 32bpp ARGB pixel format
            BitmapImage scratch_buffer = new BitmapImage(bounding_info.getWidth(), bounding_info.getHeight(), 2498570);
            Graphics2 g = Graphics2.fromImage(scratch_buffer);

            // set the clip region to the path
            g.getGraphics2D().clip(gdip_path);
            // Opaque white gives all four bytes of a painted pixel non-zero values, which packBits
            // marks as set.
            g.getGraphics2D().setColor(Color.WHITE);
            g.getGraphics2D().fill(gdip_path);
            g.drawPath(new Pen(Color2.fromArgb(255, 255, 255, 255)), gdip_path);

            RegionMask mask = createMask(bounding_info.getX(), bounding_info.getY(),
                    bounding_info.getWidth(), bounding_info.getHeight());

            // packBits reads this buffer as width*4 bytes per row, rows one after another.
            byte[] colorPixels = (byte[]) scratch_buffer.lockBits(new Rectangle2(0, 0, scratch_buffer.getWidth(), scratch_buffer.getHeight()), 1, 2498570).getScan0().getBuffer().getArray();

            packBits(colorPixels, bounding_info.getWidth(), bounding_info.getHeight(),
                    mask.getBits());

            return mask;
        }

        private static boolean isPathValid(PathInfo path) {
            Object pixels = null;
            Rectangle2 bounding_info = Rectangle2.EMPTY.copy();

            int path_length = path.getPointCount();
            if (path_length == 0)
                return false;

            if (!path.getBounds(new Ref<Rectangle2>(bounding_info), null, null))
                return false;

            // Unlike fromPath, these checks use the bounds before byte alignment.
            if (bounding_info.getWidth() == 0 || bounding_info.getHeight() == 0)
                return false;

            // refuse paths which are too large to allocate a bitmap for
            long bitmap_length = (bounding_info.getWidth() * 4L * bounding_info.getHeight());
            if (bitmap_length < 1 || bitmap_length > (MAX_BYTES << 5))
                return false;

            if (new byte[(int) bitmap_length].length == 0)
                return false;

            return true;
        }

        public boolean containsPoint(int x, int y) {

            // Rectangular regions are tested against their integer bounds.
            if (region.getArea().isRectangular())
                return region.getBounds().contains(x, y);
            else
                return region.isVisible(x, y);
        }
    }
}
