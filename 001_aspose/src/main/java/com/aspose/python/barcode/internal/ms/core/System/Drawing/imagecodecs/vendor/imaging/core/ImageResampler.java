/*
 * Resamples an image with a separable 7x7 Lanczos kernel (a = 3) and passes each resampled block
 * to a scanline filter. process handles two cases. If it gets the whole image, it samples that
 * pixel array directly. Otherwise it streams incoming rows into a seven-row ring buffer and
 * processes each source row once the three rows below it have arrived. The ring lives in an int
 * array when memory allows and falls back to temporary byte storage otherwise. Both samplers
 * follow the SamplerBase order of allocate, then write, then sample, and onDispose releases the
 * ring sampler.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.array.IntArrayFactory;
import com.aspose.python.barcode.internal.codecs.ScanlineFilterBuilder;

import java.awt.Color;

class ImageResampler extends ImageFilter {
    /**
     * Kernel half-width: the window is 2*3+1 = 7 pixels on each axis, and the ring buffer holds
     * that many image rows.
     */
    private static final int KERNEL_RADIUS = 3;
    private final int width;
    private final int height;
    private final double[][] kernel;
    /**
     * The ring-buffer sampler, created on the first partial call to process and reused by later
     * calls; it stays null until then.
     */
    private SamplerBase sampler;

    public ImageResampler(int width, int height, int cx, int cy, ScanlineFilterBuilder filter) {
        super(width, height, cx, cy, filter);
        this.width = width;
        this.height = height;
        // Built once from the inherited kernel scales; every sampler shares this array.
        this.kernel = buildKernel(getKernelScaleX(), getKernelScaleY());
    }

    @Override
    public void process(PixelContext rect, int[] scanline, PixelSink offset, PixelSink shift) {
        // Fast path: the scanline holds the entire image at the origin, so it is sampled in place
        // without copying into a ring.
        if (rect.getWidth() == this.width && rect.getHeight() == this.height & rect.getX() == 0 & rect.getY() == 0) {
            ArraySampler sampler = new ArraySampler(this.width, this.height, this.kernel);
            sampler.setPixels(scanline);
            for (int i = 0; i < rect.getHeight(); i++) {
                processRow(sampler, i);
            }
        } else {
            if (sampler == null) {
                // ring buffer holding one kernel height of rows
                int cacheSize = (KERNEL_RADIUS * 2 + 1) * width;
                // Tries an in-memory int ring first. An OutOfMemoryError during that allocation
                // switches to a StreamSampler backed by temporary storage of the same pixel
                // capacity.
                boolean success = false;
                sampler = new ArraySampler(width, height, kernel);
                try {
                    sampler.allocate(cacheSize);
                    success = true;
                } catch (OutOfMemoryError ignored) {
                }
                if (!success) {
                    sampler = new StreamSampler(width, height, kernel);
                    sampler.allocate(cacheSize);
                }
            }
            for (int i = 0; i < rect.getHeight(); i++) {
                // Copies row i of the chunk into the ring as source row rect.getY()+i.
                sampler.write(scanline, i * rect.getWidth(), rect.getWidth(), rect.getY() + i);

                // A row is handled only when the chunk ends at a multiple of the image width,
                // which marks the row as complete. The row processed is the one three rows above,
                // because its 7-row window now has all rows below it. On the last image row, rows
                // y-3 through y are flushed; their missing lower neighbours are clipped in sample.
                if (rect.getRight() % width == 0) {
                    boolean last = (rect.getBottom() == height && i == rect.getHeight() - 1);
                    if (last) {
                        for (int k = 0; k <= KERNEL_RADIUS; k++)
                            processRow(sampler, rect.getY() + i + k - KERNEL_RADIUS);
                    } else {
                        processRow(sampler, rect.getY() + i - KERNEL_RADIUS);
                    }
                }
            }
        }
    }

    @Override
    protected void onDispose() {
        // Only the ring sampler is held in this field; the full-image path keeps its sampler local
        // to process.
        if (sampler != null) {
            sampler.dispose();
        }
        super.onDispose();
    }

    /**
     * Each weight is the product of two 1-D Lanczos values 3 sin(πt) sin(πt/3) / (π²t²), where t
     * is the tap offset times the scale factor. Entries are indexed [x+3][y+3].
     */
    private static double[][] buildKernel(double wFactor, double hFactor) {
        double[][] kernel = new double[KERNEL_RADIUS * 2 + 1][KERNEL_RADIUS * 2 + 1];
        for (int y = -KERNEL_RADIUS; y <= KERNEL_RADIUS; y++) {
            double yarg = y * hFactor;
            double hw = 3 * MathHelper.sin(yarg * Math.PI) * MathHelper.sin(yarg * Math.PI / KERNEL_RADIUS) /
                    (Math.PI * Math.PI * yarg * yarg);
            // At t = 0 the formula is 0/0, which gives NaN; 1 is its limit there, so the center
            // tap gets full weight.
            if (DoubleUtils.isNaN(hw)) {
                hw = 1;
            }
            for (int x = -KERNEL_RADIUS; x <= KERNEL_RADIUS; x++) {

                double xarg = x * wFactor;
                double ww = 3 * MathHelper.sin(xarg * Math.PI) * MathHelper.sin(xarg * Math.PI / KERNEL_RADIUS) /
                        (Math.PI * Math.PI * xarg * xarg);

                if (DoubleUtils.isNaN(ww)) {
                    ww = 1;
                }

                kernel[x + KERNEL_RADIUS][y + KERNEL_RADIUS] = ww * hw;
            }
        }

        return kernel;
    }

    private void processRow(SamplerBase sampler, int row) {
        // Negative rows come from the three-row lag in process while the first rows are still
        // being written.
        if (row < 0) return;

        // we have to work with affected scanlines bounding box
        PixelContext input = getAffectedBounds(new PixelContext(0, row, width, 1)).copy();
        // An empty affected area means this source row contributes no output.
        if (input.getWidth() <= 0 || input.getHeight() <= 0) {
            return;
        }

        // we re working with relative coordinates in source rect from here
        int x0 = input.getX();
        int y0 = input.getY();

        // we need data array for filtering
        PixelBuffer data = ImageHelper.createBuffer(input.copy());

        int stride = data.getHeader().getWidth();

        int r = 0;
        int area = input.getWidth() * input.getHeight();
        // From here on, width and height are the local tile size of the buffer, shadowing the
        // image-size fields of the same name.
        int width = data.getHeader().getWidth();
        int height = data.getHeader().getHeight();
        int left = 0;
        int top = 0;

        // The scale factors map output pixels back to source pixels: the pixel center (x + 0.5) is
        // multiplied and truncated. With xf = 2, output column 0 samples source column 1.
        double xf = this.getScaleX();
        double yf = this.getScaleY();
        ScanlineFilterBuilder filter = this.getFilter();

        // processing image block by block
        while (r < area) {
            // adjust counters
            int x2 = left + x0 + width;
            // Clips the tile to the right and bottom edges of the affected area, so the last tile
            // in each direction can be narrower or shorter.
            if (x2 > input.getRight()) {
                width -= x2 - input.getRight();
            }

            int y2 = top + y0 + height;
            if (y2 > input.getBottom()) {
                height -= y2 - input.getBottom();
            }

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    Color color = sampler.sample(
                            (int) (xf * (x + x0 + left + 0.5)),
                            (int) (yf * (y + y0 + top + 0.5)));

                    data.getPixels()[x + y * stride] = ImageHelper.colorToArgb(color);
                }
            }

            PixelContext roi = new PixelContext(x0 + left, y0 + top, width, height);
            filter.accept(roi.copy(), data.getPixels(), roi.getLocation().copy(), new PixelSink(roi.getRight(), roi.getBottom()));
            // r counts the pixels emitted, and the loop ends once they cover the whole affected
            // area.
            r += width * height;

            // move to the next tile
            if (height > 1) {
                top += height;
            } else {
                left += width;
                if (left >= input.getWidth()) {
                    left = 0;
                    top += 1;
                    width = data.getHeader().getWidth();

                }
            }
        }
    }

    /**
     * Ring buffer stored as 4 bytes per pixel in a, r, g, b order in temporary storage; position
     * counts pixels, not bytes.
     */
    private static class StreamSampler extends SamplerBase {
        private ImageStream buffer;
        private int position;
        private int row;

        public StreamSampler(int width, int height, double[][] kernel) {
            super(width, height, kernel);
        }

        @Override
        public void allocate(int size) {
            // storage for a--r--g--b
            buffer = TempStorage.allocate(size * 4);
        }

        @Override
        public void write(int[] source, int offset, int count, int row) {
            // When the ring is full, writing restarts at its start and overwrites the oldest
            // pixels.
            if (position == buffer.getLength() / 4) {
                position = 0;
            }

            buffer.seek(position * 4, 0);
            byte[] buffer = new byte[4];

            int k = offset;
            for (int x = 0; x < count; x++) {
                int argb = source[k++];

                buffer[0] = (byte) (argb >> 24);            // a
                buffer[1] = (byte) ((argb >> 16) & 0xff);   // r
                buffer[2] = (byte) ((argb >> 8) & 0xff);    // g
                buffer[3] = (byte) (argb & 0xff);           // b

                this.buffer.write(buffer);

                position++;
            }

            // row records the source row written last; sample combines it with position to find
            // older rows.
            this.row = row;
        }

        @Override
        public Color sample(int x, int y) {
            // The window is clipped to the image, so edge pixels use fewer taps. Dividing by the
            // summed weight s afterwards renormalizes for the missing ones.
            int x0 = MathHelper.max(0, x - KERNEL_RADIUS);
            int x1 = MathHelper.min(width - 1, x + KERNEL_RADIUS);
            int y0 = MathHelper.max(0, y - KERNEL_RADIUS);
            int y1 = MathHelper.min(height - 1, y + KERNEL_RADIUS);

            // position lies just past row `row`, so stepping back (row - y1) rows lands just past
            // row y1. Each loop pass first steps back one more row, so the first pass reads y1 and
            // later passes move upward. For example, with row = y1 = 10 and position = 3*width,
            // the first pass reads from 2*width. A negative index wraps to the last row slot of
            // the ring.
            long idx = position - (row - y1) * width;
            double a = 0, r = 0, g = 0, b = 0, s = 0;

            for (int yy = y1; yy >= y0; yy--) {
                // wrap around the ring buffer
                idx -= width;
                if (idx < 0) {
                    idx = buffer.getLength() / 4 - width;
                }

                buffer.seek((idx + x0) * 4, 0);
                byte[] pixel = new byte[4];

                for (int xx = x0; xx <= x1; xx++) {
                    // The index is the tap's offset from the sample center, shifted by the radius
                    // into 0..6.
                    double weight = kernel[xx - x + KERNEL_RADIUS][yy - y + KERNEL_RADIUS];

                    buffer.read(pixel);

                    byte _a = pixel[0];
                    byte _r = pixel[1];
                    byte _g = pixel[2];
                    byte _b = pixel[3];

                    a += weight * (_a & 0xff);
                    r += weight * (_r & 0xff);
                    g += weight * (_g & 0xff);
                    b += weight * (_b & 0xff);

                    s += weight;

                }
            }

            // result color
            r /= s;
            g /= s;
            b /= s;
            a /= s;

            // Lanczos weights have negative lobes, so the sums can fall below 0 or rise above 255.
            // Each channel is therefore rounded and then clamped.
            int ir = (int) (r + 0.5);   // r
            int ig = (int) (g + 0.5);   // g
            int ib = (int) (b + 0.5);   // b
            int ia = (int) (a + 0.5);   // a

            ir = ir < 0 ? 0 : ir;
            ig = ig < 0 ? 0 : ig;
            ib = ib < 0 ? 0 : ib;
            ia = ia < 0 ? 0 : ia;

            ir = ir > 255 ? 255 : ir;
            ig = ig > 255 ? 255 : ig;
            ib = ib > 255 ? 255 : ib;
            ia = ia > 255 ? 255 : ia;

            return ImageHelper.argbColor(ia, ir, ig, ib);
        }

        @Override
        protected void onDispose() {
            buffer.dispose();
            super.onDispose();
        }
    }

    /**
     * The same ring-buffer sampling, over an int array of packed ARGB pixels. When the whole image
     * is set with setPixels, the computed index stays non-negative, so it never wraps.
     */
    private static class ArraySampler extends SamplerBase {
        private int[] pixels;
        private int writeIndex;
        private int row;

        public ArraySampler(int width, int height, double[][] kernel) {
            super(width, height, kernel);
        }

        /**
         * Adopts the caller's array as the complete image. row becomes the last row index and
         * writeIndex the array end, so sample's ring arithmetic finds row y at y*width. Example:
         * 400 pixels at width 100 give row 3 and writeIndex 400.
         */
        public void setPixels(int[] pixels) {
            this.pixels = pixels;
            this.row = (this.pixels.length / this.width) - 1;
            this.writeIndex = this.pixels.length;
        }

        @Override
        public void allocate(int size) {
            pixels = IntArrayFactory.newIntArray(size);
        }

        @Override
        public void write(int[] source, int offset, int count, int row) {
            if (writeIndex == pixels.length) {
                writeIndex = 0;
            }

            int k = offset;
            for (int x = 0; x < count; x++) {
                int argb = source[k++];
                pixels[writeIndex++] = argb;
            }

            this.row = row;
        }

        @Override
        public Color sample(int x, int y) {
            int x0 = MathHelper.max(0, x - KERNEL_RADIUS);
            int x1 = MathHelper.min(width - 1, x + KERNEL_RADIUS);
            int y0 = MathHelper.max(0, y - KERNEL_RADIUS);
            int y1 = MathHelper.min(height - 1, y + KERNEL_RADIUS);

            int idx = writeIndex - (row - y1) * width;
            double a = 0, r = 0, g = 0, b = 0, s = 0;

            for (int yy = y1; yy >= y0; yy--) {
                // wrap around the ring buffer
                idx -= width;
                if (idx < 0) {
                    idx = pixels.length - width;
                }

                for (int xx = x0; xx <= x1; xx++) {
                    double weight = kernel[xx - x + KERNEL_RADIUS][yy - y + KERNEL_RADIUS];

                    int argb = pixels[xx + idx];

                    // The byte casts followed by & 0xff below recover each channel as an unsigned
                    // 0..255 value.
                    byte _a = (byte) (argb >> 24);            // a
                    byte _r = (byte) ((argb >> 16) & 0xff);   // r
                    byte _g = (byte) ((argb >> 8) & 0xff);    // g
                    byte _b = (byte) (argb & 0xff);           // b

                    a += weight * (_a & 0xff);
                    r += weight * (_r & 0xff);
                    g += weight * (_g & 0xff);
                    b += weight * (_b & 0xff);

                    s += weight;

                }
            }

            // result color
            r /= s;
            g /= s;
            b /= s;
            a /= s;

            int ir = (int) (r + 0.5);   // r
            int ig = (int) (g + 0.5);   // g
            int ib = (int) (b + 0.5);   // b
            int ia = (int) (a + 0.5);   // a

            ir = ir < 0 ? 0 : ir;
            ig = ig < 0 ? 0 : ig;
            ib = ib < 0 ? 0 : ib;
            ia = ia < 0 ? 0 : ia;

            ir = ir > 255 ? 255 : ir;
            ig = ig > 255 ? 255 : ig;
            ib = ib > 255 ? 255 : ib;
            ia = ia > 255 ? 255 : ia;

            return ImageHelper.argbColor(ia, ir, ig, ib);
        }
    }

    /**
     * State shared by both samplers: the kernel and the image size. allocate must run before
     * write, except after ArraySampler.setPixels, and sample only reads rows the ring still holds.
     */
    private static abstract class SamplerBase extends DisposableBase {
        protected final double[][] kernel;
        protected final int width;
        protected final int height;

        protected SamplerBase(int width, int height, double[][] kernel) {
            this.kernel = kernel;
            this.width = width;
            this.height = height;
        }

        public abstract void allocate(int size);

        public abstract void write(int[] source, int offset, int count, int row);

        public abstract Color sample(int x, int y);
    }
}
