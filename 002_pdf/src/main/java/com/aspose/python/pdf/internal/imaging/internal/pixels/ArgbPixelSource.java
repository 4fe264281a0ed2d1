/*
 * Serves ARGB pixels from an in-memory int array stored row by row, stride ints per row, to
 * callers asking for rectangular regions. loadPartialArgb32Pixels wraps the array in a
 * RegionCopier and hands it to FrameEncoder.processRegion with the load options' buffer size hint.
 * Each process call on the copier clips its rectangle to the requested one, packs those pixels
 * into a new buffer and forwards it to the caller's processor. Raw data is not offered:
 * isRawDataAvailable reports false and both raw-data methods throw.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.options.LoadOptions;

public class ArgbPixelSource implements ArgbPartialLoader {
    private final int[] pixels;
    private final int stride;
    private final LoadOptions options;

    public ArgbPixelSource(int stride, int height, int[] pixels, LoadOptions options) {
        this.stride = stride;
        this.pixels = pixels;
        this.options = options;
    }

    @Override
    public boolean isRawDataAvailable() {
        return false;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        throw new NotImplementedException();
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle2 rect, ArgbPixelProcessor processor) {
        ArgbPixelSource.RegionCopier copier = new ArgbPixelSource.RegionCopier(this.pixels, this.stride, rect, processor);
        FrameEncoder.processRegion(rect, copier, this.options.getBufferSizeHint());
    }

    @Override
    public void loadRawData(Rectangle2 rect, RawDataSettings settings, RawPixelProcessor processor) {
        throw new NotImplementedException();
    }

    private static class RegionCopier implements PixelSource {
        private final int stride;
        private final ArgbPixelProcessor processor;
        private final int[] pixels;
        private final Rectangle2 bounds = new Rectangle2();

        public RegionCopier(int[] pixels, int stride, Rectangle2 bounds, ArgbPixelProcessor processor) {
            this.pixels = pixels;
            this.stride = stride;
            this.processor = processor;
            bounds.CloneTo(this.bounds);
            // Checks the array length against the stride before any region is processed, so a
            // mismatch fails at construction.
            BufferChecks.checkLength(pixels.length, stride);
        }

        @Override
        public void process(Rectangle2 rect) {
            // Parts of the incoming rectangle outside the requested bounds are dropped; an empty
            // overlap makes no processor call.
            Rectangle2 region = Rectangle2.intersect(this.bounds, rect);
            if (!region.isEmpty()) {
                // The buffer holds width*height ints with no row padding; the product is formed in
                // long before allocation.
                int[] buffer = (int[])ArrayAllocator.getInstance(0).allocate(Integer.TYPE, (long)region.getWidth() * (long)region.getHeight());
                int offset = 0;
                int bottom = region.getBottom();
                int right = region.getRight();
                int left = region.getLeft();

                for(int y = region.getTop(); y < bottom; ++y) {
                    // Row y begins at y*stride, so with stride 100 the pixel at x 5, y 3 is
                    // pixels[305].
                    int rowStart = y * this.stride;

                    for(int x = left; x < right; ++x) {
                        buffer[offset++] = this.pixels[rowStart + x];
                    }
                }

                // The end point passed is the exclusive right and bottom corner of the clipped
                // region.
                this.processor.process(region, buffer, region.getLocation(), new Point2(right, bottom));
            }

        }
    }
}
