/*
 * Holds a rectangle of pixels, one int each packed as R<<24|G<<16|B<<8|A, placed at left/top in a
 * shared coordinate space with right and bottom exclusive. Pixels enter from a BitmapImage through
 * load, copyFrom and readPixel, and leave through extract, which writes them as B,G,R,A bytes. In
 * between, effects read and write floats through getColor, setColor and setColorFloats. When
 * linear is set, reads decode sRGB through the static linearTable and writes re-encode, so callers
 * work in linear light. mapChannels, applyGamma, scale and translate change the pixels or where
 * they are placed.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.interop.ByteCopier;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class PixelBitmap {
    /**
     * Linear-light value for each 8-bit level 0..255, filled once in the static block and indexed
     * by byte channels in getColor.
     */
    private static float[] linearTable;
    /**
     * Exponent of the curved segment and slope of the low segment used by srgbToLinear.
     */
    private static float gammaExponent;
    private static float linearSlope;
    /**
     * Row-major, width ints per row: pixel (x, y) sits at (x-left)+(y-top)*width, so the length
     * must stay width*height.
     */
    private int[] pixels;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int width;
    private int height;
    private PixelConverter converter;
    /**
     * When true, getColor returns linear-light colour and both setters sRGB-encode before packing;
     * alpha is never converted either way.
     */
    private boolean linear;

    private PixelBitmap() {
        this.converter = new DefaultPixelConverter();
    }

    /**
     * loadBounds places the source image's top-left in this bitmap's coordinates; sampleOnly keeps
     * only each pixel's low (alpha) byte.
     */
    public PixelBitmap(final IntRect bounds, final IntRect loadBounds, final BitmapImage bitmap,
            final boolean sampleOnly) {
        this.converter = new DefaultPixelConverter();
        this.setBounds(bounds.copy());
        this.load(loadBounds.copy(), bitmap, sampleOnly);
    }

    /**
     * The new array is zero-filled, so every pixel starts with all four channels 0, fully
     * transparent.
     */
    public PixelBitmap(final IntRect bounds) {
        this.converter = new DefaultPixelConverter();
        this.setBounds(bounds.copy());
        this.pixels = new int[bounds.getWidth() * bounds.getHeight()];
    }

    // sRGB-encoded channel value to linear light
    public static float srgbToLinear(final float c) {
        // Values at or below 0.03928 use the linear segment c/12.92; above it the result is
        // ((c+0.055)/1.055)^2.4, e.g. c=0.5 gives about 0.214.
        if (c <= 0.03928) {
            return c * linearSlope;
        }
        return (float) MathHelper.pow((c + 0.055f) / 1.055f, PixelBitmap.gammaExponent);
    }

    // reads one pixel packed as RGBA from raw BGR(A) rows of the given bit depth
    private static int readPixel(final int x, final int y, final int stride, final int depth, final int[] buffer) {
        // stride is bytes per row and depth is bits per pixel, e.g. depth 24, stride 12, x=3, y=2
        // give index 33. 8-bit grey repeats one level into R, G and B; 24-bit bytes run B,G,R with
        // alpha forced to 255; 32-bit bytes run B,G,R,A; any other depth reads as 0.
        final int index = y * stride + x * depth / 8;
        switch (depth) {
            case 8: {
                return buffer[index] << 24 | buffer[index] << 16 | buffer[index] << 8 | 0xFF;
            }
            case 24: {
                return buffer[index + 2] << 24 | buffer[index + 1] << 16 | buffer[index] << 8 | 0xFF;
            }
            case 32: {
                return buffer[index + 2] << 24 | buffer[index + 1] << 16 | buffer[index] << 8 | buffer[index + 3];
            }
            default: {
                return 0;
            }
        }
    }

    public int getLeft() {
        return this.left;
    }

    public int getTop() {
        return this.top;
    }

    public int getRight() {
        return this.right;
    }

    public int getBottom() {
        return this.bottom;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public boolean getLinear() {
        return this.linear;
    }

    public void setLinear(final boolean linear) {
        this.linear = linear;
    }

    public PixelConverter getConverter() {
        return this.converter;
    }

    public void setConverter(final PixelConverter converter) {
        this.converter = converter;
    }

    /**
     * Copies the extent only and never resizes pixels, so a caller that changes the size must
     * reallocate, as the bounds-only constructor and copyFrom do.
     */
    public void setBounds(final IntRect bounds) {
        this.left = bounds.getLeft();
        this.top = bounds.getTop();
        this.right = bounds.getRight();
        this.bottom = bounds.getBottom();
        this.width = bounds.getWidth();
        this.height = bounds.getHeight();
    }

    /**
     * Locks the whole source image, copies its raw bytes out and passes the lock back through
     * hasNextSample before any pixel work. It then widens the bytes to ints and lets copyFrom
     * place them at boundsLocal.
     */
    public void load(final IntRect boundsLocal, final BitmapImage bitmap, final boolean gray) {
        final ImageData2 lock = bitmap.getRegionLock(new com.aspose.python.pdf.internal.imaging5.Rectangle2(0, 0,
                bitmap.getPixelWidth(), bitmap.getPixelHeight()).toRectangle(), 3, bitmap.getPixelFormat());
        final int length = lock.getStride() * lock.getHeight();
        final byte[] buffer = new byte[length];

        ByteCopier.copy(lock.getData(), buffer, 0, length);
        bitmap.hasNextSample(lock);
        final int bpp = RasterImage.getSampleBits(bitmap.getPixelFormat());
        final int[] array = new int[buffer.length];
        for (int i = 0; i < array.length; ++i) {
            // Java bytes are signed, so masking turns e.g. -1 into 255 before readPixel shifts it.
            array[i] = (buffer[i] & 0xFF);
        }
        this.copyFrom(boundsLocal.copy(), lock.getStride(), bpp, array, gray);
    }

    /**
     * A gamma of 1 changes nothing, so the pass over the whole bitmap is skipped.
     */
    public void applyGamma(final float gamma) {
        if (gamma == 1.0f) {
            return;
        }
        // only the alpha channel (index 3) is scaled
        this.mapChannels(new IntRect(this.left, this.top, this.getWidth(), this.getHeight()),
                new BinaryCallback<Integer, Float, Float>() {
                    @Override
                    public Float invoke(final Integer param0, final Float param1) {
                        // E.g. gamma 0.5 turns alpha 0.8 into 0.4; results above 1 are clamped
                        // when mapChannels writes them back.
                        return (param0 != 3) ? param1 : (param1 * gamma);
                    }
                });
    }

    private void copyFrom(final IntRect bounds, final int stride, final int bpp, final int[] buffer,
            final boolean gray) {
        // The fresh zero-filled array leaves pixels outside bounds transparent black; store counts
        // columns and store2 counts rows from this bitmap's top-left.
        this.pixels = new int[this.getWidth() * this.getHeight()];
        int store = 0;
        for (int x = this.left; x < this.right; ++x, ++store) {
            int store2 = 0;
            for (int y = this.top; y < this.bottom; ++y, ++store2) {
                if (x >= bounds.getLeft() && x < bounds.getRight() && y >= bounds.getTop()
                        && y < bounds.getBottom()) {
                    int pixel = readPixel(x - bounds.getLeft(), y - bounds.getTop(), stride, bpp, buffer);
                    if (gray) {
                        // Keeps only the low byte, e.g. 0x7F3A10C8 becomes 0xC8, which zeroes the
                        // colour channels.
                        pixel &= 0xFF;
                    }
                    this.pixels[store + store2 * this.width] = pixel;
                }
            }
        }
    }

    public BitmapImage extract(final IntRect region, final float dpiX, final float dpiY) {
        // The output size follows region, not this bitmap.
        final BitmapImage result = new BitmapImage(region.getWidth(), region.getHeight(), 2498570);
        result.setResolution(dpiX, dpiY);
        final ImageData2 lock = result.getRegionLock(
                new com.aspose.python.pdf.internal.imaging5.Rectangle2(0, 0, region.getWidth(), region.getHeight()),
                3, result.getPixelFormat());
        final int length = lock.getStride() * lock.getHeight();
        final byte[] buffer = new byte[length];
        // Copying the locked data first keeps any bytes the loop does not write, such as those
        // past 4*width in each row.
        ByteCopier.copy(lock.getData(), buffer, 0, length);

        for (int x = region.getLeft(); x < region.getRight(); ++x) {
            for (int y = region.getTop(); y < region.getBottom(); ++y) {
                int pixel = 0;
                // Region pixels outside this bitmap are written as 0, transparent black.
                if (x >= this.left && x < this.right && y >= this.top && y < this.bottom) {
                    pixel = this.pixels[x - this.left + (y - this.top) * this.width];
                }
                final int sample = 4 * (x - region.getLeft()) + (y - region.getTop()) * lock.getStride();
                // Unpacks into B,G,R,A byte order, the reverse of readPixel's 32-bit case.
                buffer[sample] = (byte) (pixel >> 8);
                buffer[sample + 1] = (byte) (pixel >> 16);
                buffer[sample + 2] = (byte) (pixel >> 24);
                buffer[sample + 3] = (byte) pixel;
            }
        }
        ByteCopier.copy(buffer, 0, lock.getData(), length);

        // Passes the filled lock back to the image before it is returned.
        result.hasNextSample(lock);
        return result;
    }

    /**
     * Results come back through element 0 of each array. In linear mode the converter supplies
     * 0..255 channel bytes; colour goes through linearTable and alpha is divided by 255, so 128
     * gives about 0.502. Otherwise the converter's float sampling is returned unchanged.
     */
    public void getColor(final int x, final int y, final float[] r, final float[] g, final float[] b, final float[] a) {
        int br = 0;
        int bg = 0;
        int bb = 0;
        int ba = 0;
        if (this.linear) {
            final int[] localr = { br };
            final int[] localg = { bg };
            final int[] localb = { bb };
            final int[] locala = { ba };
            this.converter.sampleInt(x, y, this.left, this.top, this.right, this.bottom, this.width, this.pixels,
                    localr, localg, localb, locala);
            br = localr[0];
            bg = localg[0];
            bb = localb[0];
            ba = locala[0];
            r[0] = PixelBitmap.linearTable[br];
            g[0] = PixelBitmap.linearTable[bg];
            b[0] = PixelBitmap.linearTable[bb];
            a[0] = ba / 255.0f;
        } else {
            this.converter.sampleFloat(x, y, this.left, this.top, this.right, this.bottom, this.width, this.pixels, r,
                    g, b, a);
        }
    }

    // packs clamped channels as RGBA, sRGB-encoding the colour channels when linear
    public void setColor(final int x, final int y, final float r, final float g, final float b, final float a) {
        // Writes that fall outside the bounds are ignored.
        if (x < this.left || y < this.top || x >= this.right || y >= this.bottom) {
            return;
        }
        // For each channel, a value below 0 packs as 0 and one above 1 packs as 255. Otherwise the
        // value is sRGB-encoded when linear, multiplied by 255 and rounded. Encoding is 12.92r up
        // to 0.0031308 and 1.055r^(1/2.4)-0.055 above it; e.g. linear 0.214 encodes to about 0.5,
        // about 127.5 before rounding.
        this.pixels[x - this.left + (y - this.top) * this.width] = ((r < 0.0f) ? 0
                : ((r > 1.0f) ? 255
                        : TypeHelper.roundToInt(Float.valueOf((this.linear
                                ? ((r <= 0.0031308f) ? (12.92f * r)
                                        : ((float) (1.055f * MathHelper.pow(r, 0.4166666567325592)) - 0.055f))
                                : r) * 255.0f), 13))) << 24
                | ((g < 0.0f) ? 0
                        : ((g > 1.0f) ? 255
                                : TypeHelper
                                        .roundToInt(Float.valueOf((this.linear
                                                ? ((g <= 0.0031308f) ? (12.92f * g)
                                                        : ((float) (1.055f * MathHelper.pow(g, 0.4166666567325592))
                                                                - 0.055f))
                                                : g) * 255.0f), 13))) << 16
                | ((b < 0.0f) ? 0
                        : ((b > 1.0f) ? 255
                                : TypeHelper
                                        .roundToInt(Float.valueOf((this.linear
                                                ? ((b <= 0.0031308f) ? (12.92f * b)
                                                        : ((float) (1.055f * MathHelper.pow(b, 0.4166666567325592))
                                                                - 0.055f))
                                                : b) * 255.0f), 13))) << 8
                | ((a < 0.0f) ? 0 : ((a > 1.0f) ? 255 : TypeHelper.roundToInt(Float.valueOf(a * 255.0f), 13)));
    }

    public void setColorFloats(final int x, final int y, final float[] value) {
        if (x < this.left || y < this.top || x >= this.right || y >= this.bottom) {
            return;
        }
        // value needs at least four entries, read as r, g, b, a.
        float r = value[0];
        float g = value[1];
        float b = value[2];
        float a = value[3];
        // Clamping to 0..1 first matches setColor's 0 and 255 cases, since both ends encode to 0
        // and 1.
        r = ((r < 0.0f) ? 0.0f : ((r > 1.0f) ? 1.0f : r));
        g = ((g < 0.0f) ? 0.0f : ((g > 1.0f) ? 1.0f : g));
        b = ((b < 0.0f) ? 0.0f : ((b > 1.0f) ? 1.0f : b));
        a = ((a < 0.0f) ? 0.0f : ((a > 1.0f) ? 1.0f : a));
        this.pixels[x - this.left + (y - this.top) * this.width] = TypeHelper
                .roundToInt(((this.linear
                        ? ((r <= 0.0031308f) ? (12.92f * r) : ((float) (1.055f * MathHelper.pow(r, 0.4166666567325592))
                                - 0.055f))
                        : r) * 255.0f), 13) << 24
                | TypeHelper.roundToInt(((this.linear
                        ? ((g <= 0.0031308f) ? (12.92f * g) : ((float) (1.055f * MathHelper.pow(g, 0.4166666567325592))
                                - 0.055f))
                        : g) * 255.0f), 13) << 16
                | TypeHelper.roundToInt(((this.linear
                        ? ((b <= 0.0031308f) ? (12.92f * b) : ((float) (1.055f * MathHelper.pow(b, 0.4166666567325592))
                                - 0.055f))
                        : b) * 255.0f), 13) << 8
                | TypeHelper.roundToInt((a * 255.0f), 13);
    }

    /**
     * Visits each pixel of bounds column by column and reads its four floats through getColor. It
     * passes each channel index 0..3 (r, g, b, a) with its value to callback. The four results are
     * written through setColorFloats, which clamps them and skips pixels outside this bitmap. In
     * linear mode callback sees linear colour.
     */
    public void mapChannels(final IntRect bounds, final BinaryCallback<Integer, Float, Float> callback) {
        final int l = bounds.getLeft();
        final int r = bounds.getRight();
        final int t = bounds.getTop();
        final int b = bounds.getBottom();
        final float[] array = new float[4];
        float[] pixel = null;
        for (int x = l; x < r; ++x) {
            for (int y = t; y < b; ++y) {
                // Single-element arrays serve as out-parameters for getColor.
                final float[] localArray = { array[0] };
                final float[] localArray2 = { array[1] };
                final float[] localArray3 = { array[2] };
                final float[] localArray4 = { array[3] };
                this.getColor(x, y, localArray, localArray2, localArray3, localArray4);
                array[0] = localArray[0];
                array[1] = localArray2[0];
                array[2] = localArray3[0];
                array[3] = localArray4[0];
                pixel = new float[4];
                for (int j = 0; j < 4; ++j) {
                    pixel[j] = callback.invoke(j, array[j]);
                }
                this.setColorFloats(x, y, pixel);
            }
        }
    }

    // bilinear resampling of packed RGBA pixels
    private int[] resample(final int[] data, final int w, final int h, final int targetWidth, final int targetHeight) {
        final int[] result = new int[targetWidth * targetHeight];
        final float ww = (float) (w - 1) / targetWidth;
        final float wh = (float) (h - 1) / targetHeight;
        int index = 0;
        for (int y = 0; y < targetHeight; ++y) {
            for (int x = 0; x < targetWidth; ++x) {
                final int nx = (int) (ww * x);
                final int ny = (int) (wh * y);
                final float dx = ww * x - nx;
                final float dy = wh * y - ny;
                final int a = nx + ny * w;
                final int d1 = data[a];
                final int d2 = data[a + 1];
                final int d3 = data[a + w];
                final int d4 = data[a + w + 1];
                final int newa = TypeHelper.roundToInt(((d1 & 0xFF) * (1.0f - dx) * (1.0f - dy)
                        + (d2 & 0xFF) * dx * (1.0f - dy) + (d3 & 0xFF) * dy * (1.0f - dx) + (d4 & 0xFF) * (dx * dy)),
                        13);
                final int newb = TypeHelper.roundToInt(
                        ((d1 >> 24 & 0xFF) * (1.0f - dx) * (1.0f - dy) + (d2 >> 24 & 0xFF) * dx * (1.0f - dy)
                                + (d3 >> 24 & 0xFF) * dy * (1.0f - dx) + (d4 >> 24 & 0xFF) * (dx * dy)),
                        13);
                final int newg = TypeHelper.roundToInt(
                        ((d1 >> 16 & 0xFF) * (1.0f - dx) * (1.0f - dy) + (d2 >> 16 & 0xFF) * dx * (1.0f - dy)
                                + (d3 >> 16 & 0xFF) * dy * (1.0f - dx) + (d4 >> 16 & 0xFF) * (dx * dy)),
                        13);
                final int newr = TypeHelper.roundToInt(
                        ((d1 >> 8 & 0xFF) * (1.0f - dx) * (1.0f - dy) + (d2 >> 8 & 0xFF) * dx * (1.0f - dy)
                                + (d3 >> 8 & 0xFF) * dy * (1.0f - dx) + (d4 >> 8 & 0xFF) * (dx * dy)),
                        13);
                result[index++] = (newb << 24 | newg << 16 | newr << 8 | newa);
            }
        }
        return result;
    }

    public void scale(final float sx, final float sy) {
        // Dividing by the factors shrinks when they exceed 1: width 200 with sx 2 gives 100, and
        // left 50 becomes 25, so the placement scales too. right and bottom follow from the new
        // size.
        final int targetWidth = TypeHelper.roundToInt((this.getWidth() / sx), 13);
        final int targetHeight = TypeHelper.roundToInt((this.getHeight() / sy), 13);
        this.pixels = this.resample(this.pixels, this.width, this.height, targetWidth, targetHeight);
        this.left = TypeHelper.roundToInt((this.left / sx), 13);
        this.top = TypeHelper.roundToInt((this.top / sy), 13);
        this.right = this.left + targetWidth;
        this.bottom = this.top + targetHeight;
        this.width = targetWidth;
        this.height = targetHeight;
    }

    /**
     * Moves the placement only; pixels, width and height are unchanged.
     */
    public void translate(final int dx, final int dy) {
        final PixelBitmap pixelBitmap = this;
        pixelBitmap.left += dx;
        final PixelBitmap pixelBitmap2 = this;
        pixelBitmap2.right += dx;
        final PixelBitmap pixelBitmap3 = this;
        pixelBitmap3.top += dy;
        final PixelBitmap pixelBitmap4 = this;
        pixelBitmap4.bottom += dy;
    }

    static {
        PixelBitmap.linearTable = new float[256];
        // Both constants are set before the loop because srgbToLinear reads them; 0.07739938 is
        // 1/12.92.
        PixelBitmap.gammaExponent = 2.4f;
        PixelBitmap.linearSlope = 0.07739938f;
        // step is about 1/255, so level 255 maps to about 1.0 and level 128 to about 0.216.
        float step = 0.003921569f;
        for (int i = 0; i < 256; ++i) {
            PixelBitmap.linearTable[i] = srgbToLinear(i * step);
        }
    }
}
