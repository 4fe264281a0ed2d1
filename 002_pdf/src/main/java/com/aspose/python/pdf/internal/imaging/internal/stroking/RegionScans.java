/*
 * Breaks a graphics Region into axis-aligned rectangles in the manner of the GDI GetRegionScans
 * call. getRegionRects handles null and fully rectangular regions directly. Otherwise it runs
 * collectRects twice: a counting pass with no array sizes the result, then a filling pass writes
 * rectangles, merging a row's run into the rectangle directly above when x and width match, so it
 * can return fewer than counted. collectRects finds horizontal runs with findRun, which probes
 * Region.isVisible at integer pixel coordinates. RegionRaster gives the region's bounds in whole
 * pixels and can also rasterise a path into a one-bit-per-pixel mask through fromPath.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.graphics.Region;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.geometry.GeneralShape;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * The operations with GDI regions.
 */
final class RegionScans
{
    /**
     * A rectangular fragment of a region with an optional one-bit-per-pixel mask buffer.
     */
    static class RegionRaster
    {
        private static final int MAX_CHUNK = 256 * 1024;

        /**
         * The region whose bounds give this fragment's rounded pixel rectangle and whose isVisible
         * test drives findRun.
         */
        private final Region region;
        /**
         * Packed mask, one bit per pixel, with rows width/8 bytes long; null for zero-area
         * fragments and for rasters built straight from a Region.
         */
        private byte[] buffer;

        public RegionRaster(Region region)
        {
            this.region = region;
            buffer = null;
        }

        public RegionRaster(int x0, int y0, int w, int h, byte[] buffer)
        {
            // The region is the plain rectangle x0, y0, w, h, so getX through getHeight give these
            // same values back.
            this(new Region(new RectangleF(x0, y0, w, h)));
            setBuffer(buffer);
        }

        /**
         * The left boundary line of the fragment in pixels.
         *
         * @return the x coordinate.
         */
        public int getX()
        {
            // Bounds are float, so each edge is rounded to the nearest pixel; a bound of 2.5 gives
            // 3.
            return (int)Math.round(region.getBounds().getX());
        }

        /**
         * The upper boundary line of the fragment in pixels.
         *
         * @return the y coordinate.
         */
        public int getY()
        {
            return (int)Math.round(region.getBounds().getY());
        }

        /**
         * The width of the fragment in pixels.
         *
         * @return the width in pixels
         */
        public int getWidth()
        {
            return (int)Math.round(region.getBounds().getWidth());
        }

        /**
         * The height of the fragment in pixels.
         *
         * @return the height in pixels
         */
        public int getHeight()
        {
            return (int)Math.round(region.getBounds().getHeight());
        }

        public byte[] getBuffer()
        {
            return buffer;
        }

        public void setBuffer(byte[] buffer)
        {
            this.buffer = buffer;
        }

        /*
         * Packs 4-byte pixels into one bit per pixel, set where any byte of the pixel is non-zero;
         * the first pixel of each group of eight lands in the lowest bit.
         */
        static void packMonochrome(byte[] srcData, final int cx, final int cy, byte[] dstData)
        {
            // bits takes each pixel at its high end and shifts right after each one, so after
            // eight pixels the first has moved down to bit 0. A trailing group of fewer than eight
            // is never written; fromPath keeps cx a multiple of eight through alignToByte, so
            // every row ends on a full byte. srcData must hold cx*cy*4 bytes.
            int bitCount = 0;
            int bits = 0;
            int dstIndex = 0;
            for (int y = 0; y < cy; y++)
            {
                for (int x = 0; x < cx; x++)
                {
                    int srcIndex = (y * cx + x) * 4;
                    // The OR of the four bytes is non-zero whenever any byte of the pixel is set,
                    // whatever the channel order.
                    if ((byte)(srcData[srcIndex] | srcData[srcIndex + 1] | srcData[srcIndex + 2] | srcData[srcIndex + 3]) != 0)
                        bits |= 0x80;
                    if (++bitCount == 8)
                    {
                        dstData[dstIndex++] = (byte)bits;
                        bitCount = 0;
                        bits = 0;
                    }
                    else
                        bits >>= 1;
                }
            }
        }

        private static void alignToByte(Ref<Integer> x, Ref<Integer> w)
        {
            // Moves x down to a multiple of 8 and widens w by the same amount so the right edge
            // stays put, then pads w up to a multiple of 8. For x=13, w=10 this gives x=8, w=15,
            // then w=16, covering pixels 8..23, which still contain 13..22.
            int x0Bits = x.value & 0x07;
            if (x0Bits > 0)
            {
                x.value -= x0Bits;
                w.value += x0Bits;
            }
            int extraBits = w.value & 0x07;
            if (extraBits > 0)
                w.value += 8 - extraBits;
        }

        private static RegionRaster create(int x0, int y0, int w, int h)
        {
            Ref<Integer> x = new Ref<Integer>(x0);
            Ref<Integer> width = new Ref<Integer>(w);
            alignToByte(x, width);

            x0 = x.value;
            w = width.value;
            // After alignment w is a multiple of 8, so w*h/8 bytes hold exactly one bit per pixel;
            // for 16 x 3 that is 6 bytes.
            byte[] buffer = new byte[w * h >> 3];

            return new RegionRaster(x0, y0, w, h, buffer);
        }

        /**
         * Returns an empty raster for a path with no points. Returns null when bounds cannot be
         * computed or the bitmap would exceed the size limit. Otherwise it returns a byte-aligned
         * raster whose buffer marks the pixels the path covers.
         */
        static RegionRaster fromPath(GeneralShape path)
        {
            RectI clipBounds = new RectI();

            int pointCount = path.getPointCount();
            if (pointCount == 0)
                return new RegionRaster(new Region(new RectangleF(0.0f, 0.0f, 0.0f, 0.0f)));

            // getBounds fills clipBounds through the Ref; a false result means there are no usable
            // bounds, so no raster is made.
            if (!path.getBounds(new Ref<RectI>(clipBounds), null, null))
                return null;

            Ref<Integer> x = new Ref<Integer>(clipBounds.getX());
            Ref<Integer> width = new Ref<Integer>(clipBounds.getWidth());
            // Aligning before the bitmap is sized makes its width match the raster that create
            // builds later, as packMonochrome needs; create's own alignment then leaves these
            // values unchanged.
            alignToByte(x, width);
            clipBounds.setX(x.value);
            clipBounds.setWidth(width.value);

            // A zero-area box gets a raster with no buffer, so getBuffer returns null for it.
            if (clipBounds.getWidth() == 0 || clipBounds.getHeight() == 0)
                return new RegionRaster((int)clipBounds.getX(), (int)clipBounds.getY(), (int)clipBounds.getWidth(), (int)clipBounds.getHeight(), null);

            // Four bytes per pixel, computed in long so large boxes cannot overflow int. A
            // non-positive result, or anything over 8388608 bytes, is logged and refused.
            long requestedSize = 4L * clipBounds.getWidth() * clipBounds.getHeight();
            if (requestedSize < 1 || requestedSize > 8388608L)
            {
                Preconditions.log("Path conversion requested " + requestedSize + " bytes (" + clipBounds.getWidth()
                        + " x " + clipBounds.getHeight() + "). Maximum size is " + 8388608 + " bytes.");
                return null;
            }

            VectorPath vectorPath = new VectorPath();
            int pointBufferIndex = 0;
            // Holds the two control points and the end point of a cubic Bezier until all three
            // have arrived.
            FloatPoint[] pointBuffer = new FloatPoint[3];

            byte[] pointTypes = path.getPointTypes();
            float[] points = path.getPoints();
            for (int iPoint = 0; iPoint < pointCount; iPoint++)
            {
                FloatPoint point = new FloatPoint(points[iPoint * 2], points[iPoint * 2 + 1]);
                byte pathPointType = pointTypes[iPoint];

                // The low three bits give the point type: 0 starts a figure, 1 a line, 3 a Bezier point
                switch (pathPointType & 0x07)
                {
                    case 0:
                        // Every coordinate is shifted by the box origin so the figure lands inside
                        // a bitmap that starts at 0,0.
                        vectorPath.getPath().moveTo(point.getX() - clipBounds.getX(), point.getY() - clipBounds.getY());
                        break;
                    case 1:
                        vectorPath.getPath().lineTo(point.getX() - clipBounds.getX(), point.getY() - clipBounds.getY());
                        break;
                    case 3:
                        // A curve is emitted only on every third Bezier point; pointBufferIndex
                        // then restarts at zero for the next segment.
                        if (pointBufferIndex < 3)
                            pointBuffer[pointBufferIndex++] = point;
                        if (pointBufferIndex == 3)
                        {
                            vectorPath.getPath().curveTo(
                                    pointBuffer[0].getX() - clipBounds.getX(), pointBuffer[0].getY() - clipBounds.getY(),
                                    pointBuffer[1].getX() - clipBounds.getX(), pointBuffer[1].getY() - clipBounds.getY(),
                                    pointBuffer[2].getX() - clipBounds.getX(), pointBuffer[2].getY() - clipBounds.getY());
                            pointBufferIndex = 0;
                        }
                        break;
                    default:
                        break;
                }

                // 0x80 marks the point that closes the current figure
                if ((pathPointType & 0x80) != 0)
                    vectorPath.getPath().closeFigure();
            }

            // Create a new Bitmap
            Bitmap bitmap = new Bitmap((int)clipBounds.getWidth(), (int)clipBounds.getHeight(), 2498570);

            // Get a Graphics object from the bitmap and set its clipping region
            // to the shifted path
            GraphicsContext g = GraphicsContext.create(bitmap);

            g.getGraphics2D().clip(vectorPath);

            // Paint the path white
            g.getGraphics2D().setColor(Color.WHITE);
            g.getGraphics2D().fill(vectorPath);
            // Stroking after the fill sets the pixels along the outline as well as the interior,
            // all kept within the path clip set above.
            Pen pen = new Pen(ArgbColor.fromArgb(255, 255, 255, 255));
            g.drawShapeObject(pen, vectorPath);

            RegionRaster raster = create((int)clipBounds.getX(), (int)clipBounds.getY(), (int)clipBounds.getWidth(),
                    (int)clipBounds.getHeight());

            // Reads the whole bitmap back as a byte array that packMonochrome treats as four bytes
            // per pixel, row after row.
            byte[] imageBytes = (byte[])bitmap.lockPixels(new RectI(0, 0, bitmap.getWidth(), bitmap.getHeight()), 1, 2498570).getData().getData().getPixels();
            packMonochrome(imageBytes, (int)clipBounds.getWidth(), (int)clipBounds.getHeight(), raster.getBuffer());

            return raster;
        }

        /**
         * Applies fromPath's rejection tests without alignment or drawing: an empty path, missing
         * bounds, zero area, or a pixel buffer outside 1..8388608 bytes gives false.
         */
        private static boolean isConvertible(GeneralShape path)
        {
            RectI clipBounds = RectI.EMPTY.copy();

            int pointCount = path.getPointCount();
            if (pointCount == 0)
                return false;

            if (!path.getBounds(new Ref<RectI>(clipBounds), null, null))
                return false;

            if (clipBounds.getWidth() == 0 || clipBounds.getHeight() == 0)
                return false;

            long requestedSize = 4L * clipBounds.getWidth() * clipBounds.getHeight();
            if (requestedSize < 1 || requestedSize > 8388608L)
                return false;

            return true;
        }
    }

    private static final int MIN_COORD = -4 * 1024 * 1024;
    private static final int MAX_COORD = 8 * 1024 * 1024;

    /**
     * Scans row index from first.value to the raster's right edge for the next run of visible
     * pixels. On success first holds the run's start and width its length; on failure both are -1.
     */
    private static Boolean findRun(RegionRaster region, int index, final Ref<Integer> first, final Ref<Integer> width)
    {
        int i = first.value;
        boolean found = false;

        first.value = -1;
        width.value = -1;

        for (; i < region.getX() + region.getWidth(); ++i)
        {
            final boolean inside = region.region.isVisible((float)i, (float)index);
            if (!found)
            {
                if (inside)
                {
                    // first was reset to -1, so adding i + 1 sets it to exactly i, the run's first
                    // visible pixel.
                    first.value += i + 1;
                    found = true;
                }
            }
            else if (!inside)
            {
                // The run ends at the first invisible pixel: a run starting at 4 that stops at 7
                // gives width 3.
                width.value = i - first.value;
                return true;
            }
        }

        if (found)
        {
            // A run that reaches the right edge is closed there; at this point i equals getX() +
            // getWidth().
            width.value = i - first.value;
            return true;
        }

        return false;
    }

    /**
     * Returns the number of rectangles started. With a null array nothing is stored and no merging
     * can happen, so the count equals the total number of runs across all rows.
     */
    private static int collectRects(RegionRaster region, RectangleF[] rects, int maxRects)
    {
        int insertedIndex = 0;
        // Keys are x:width:y, where y is the row just below an open rectangle, so a run in that
        // row with the same x and width extends it.
        Map<String, Integer> rectsStartingFrom = new HashMap<String, Integer>();
        RectI rect = new RectI(MIN_COORD, 0, MAX_COORD, 0);
        Ref<Integer> x = new Ref<Integer>(0);
        Ref<Integer> width = new Ref<Integer>(0);

        for (int y = region.getY(); y < region.getY() + region.getHeight(); y++)
        {
            // The next search starts one past the invisible pixel that ended the run, since that
            // pixel is known to be outside.
            for (x.value = region.getX(); findRun(region, y, x, width); x.value += width.value + 1)
            {
                String index = x.value + ":" + width.value + ":" + y;
                if (rectsStartingFrom.containsKey(index))
                {
                    int rectIndex = rectsStartingFrom.get(index);
                    if (rects != null && rectIndex >= 0)
                    {
                        // Grows the rectangle by one row and re-keys it to the following row. A
                        // rectangle at y 10 with height 2 waits under key 5:3:12; a matching run
                        // in row 12 makes it height 3 under key 5:3:13.
                        rects[rectIndex].setHeight(rects[rectIndex].getHeight() + Float.valueOf(1));
                        rectsStartingFrom.remove(index);
                        rectsStartingFrom.put(((int)rects[rectIndex].getX()) + ":" + (int)rects[rectIndex].getWidth() +
                                ":" + (int)(rects[rectIndex].getY() + rects[rectIndex].getHeight()), rectIndex);
                    }
                }
                else
                {
                    rect.setX(x.value);
                    rect.setY(y);
                    rect.setWidth(width.value);
                    rect.setHeight(1);

                    // Only the first maxRects new rectangles are stored, but insertedIndex keeps
                    // counting every new start.
                    if (rects != null && insertedIndex < maxRects)
                    {
                        rects[insertedIndex].setX((float)rect.getX());
                        rects[insertedIndex].setY((float)rect.getY());
                        rects[insertedIndex].setWidth((float)rect.getWidth());
                        rects[insertedIndex].setHeight((float)rect.getHeight());

                        rectsStartingFrom.put(rect.getX() + ":" + rect.getWidth() + ":" + (rect.getY() + rect.getHeight()),
                                insertedIndex);
                    }

                    ++insertedIndex;
                }
            }
        }

        return insertedIndex;
    }

    private static boolean getRegionScanCount(Region region, final Ref<Integer> nRects)
    {
        // nRects must carry a non-null value on entry even though it is only written.
        if (region == null || nRects.value == null)
            throw new ArgumentException("count or region"); //$NON-NLS-1$

        GeneralShape path = new GeneralShape();
        path.setPath(region.getPath());
        // Paths too small or too large to rasterise are reported as having no scans, which sends
        // getRegionRects to its bounding-box fallback.
        if (!RegionRaster.isConvertible(path))
            nRects.value = 0;
        else
        {
            RegionRaster raster = new RegionRaster(region.getRegion());
            // A null array makes this a pure counting pass.
            int rectCount = collectRects(raster, null, -1);
            nRects.value = rectCount;
        }

        return true;
    }

    private static boolean fillRegionScans(Region region, RectangleF[] rects, final Ref<Integer> nRect)
    {
        if (region == null || rects == null || nRect == null)
            throw new ArgumentException("region or rects or count"); //$NON-NLS-1$

        RegionRaster raster = new RegionRaster(region.getRegion());
        // nRect carries the array capacity in and the number of rectangles started out.
        int rectCount = collectRects(raster, rects, nRect.value);
        nRect.value = rectCount;

        return true;
    }

    /**
     * Gets array of rectangles this region consists of.
     * The function mimics GDI behavior of the GetRegionScans function for an hRegion.
     *
     * @param region The region to get the scans from.
     * @return An array of rectangles that together cover the region.
     */
    protected static RectangleF[] getRegionRects(Region region)
    {
        Ref<Integer> scanCount = new Ref<Integer>(0);
        RectangleF[] data;

        if (region == null)
        {
            data = new RectangleF[0];
            return data;
        }

        final Rectangle2D bounds = region.getBounds2D();
        // A region that contains its own bounding box is a single rectangle, so no scanning is
        // needed.
        if (region.contains(bounds))
        {
            data = new RectangleF[1];
            data[0] = new RectangleF((float)bounds.getX(), (float)bounds.getY(), (float)bounds.getWidth(),
                    (float)bounds.getHeight());
            return data;
        }

        // Find the appropriate number of scans
        if (!getRegionScanCount(region, scanCount))
            throw new RuntimeException("unknown error in gdiGetRegionScansCount"); //$NON-NLS-1$

        // With no scans, the bounds are used only if at least one whole unit lies at non-negative
        // coordinates on each axis. x -5 with width 4 leaves -1 and yields an empty array; x -2
        // with width 4 leaves 2 and returns the full bounds.
        if (scanCount.value == 0)
        {
            final Rectangle2D rc = region.getBounds2D();

            double width = rc.getWidth();
            double height = rc.getHeight();
            if (rc.getX() < 0)
                width += rc.getX();
            if (rc.getY() < 0)
                height += rc.getY();

            if (width >= 1 && height >= 1)
            {
                data = new RectangleF[1];
                data[0] = new RectangleF((float)rc.getX(), (float)rc.getY(), (float)rc.getWidth(), (float)rc.getHeight());
                return data;
            }
        }

        data = new RectangleF[scanCount.value];
        for (int i = 0; i < data.length; i++)
            data[i] = RectangleF.EMPTY.copy();
        if (scanCount.value > 0)
        {
            // Now do the real work
            if (!fillRegionScans(region, data, scanCount))
                throw new RuntimeException("unknown error in gdiGetRegionScans"); //$NON-NLS-1$

            // fillRegionScans may return less scans than getRegionScanCount returned
            if (scanCount.value < data.length)
            {
                final RectangleF[] scans = new RectangleF[scanCount.value];
                System.arraycopy(data, 0, scans, 0, scanCount.value);
                data = scans;
            }
        }
        return data;
    }
}
