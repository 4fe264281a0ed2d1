/*
 * Modifies packed 32-bit ARGB pixel arrays in place with gamma, brightness, contrast, grayscale
 * and local adaptive thresholding, and computes a global Otsu threshold. Each routine reads red,
 * green and blue from bits 16, 8 and 0 and keeps the top alpha byte when writing pixels back.
 * Grayscale conversion and the Otsu histogram both weigh channels with the BT.709 luma constants
 * defined here. applyAdaptiveThreshold first turns its regions gray with toGrayscale, then
 * compares each pixel with a window total read from an integral image.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelRegion;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;

/**
 *  Contains routines that apply certain filters to raster image.
 */
public final class ImageFilters {
    /**
     *  Alpha mask.
     */
    public static final int ALPHA_MASK = 0xff000000;

    /**
     *  Red filter weight.
     */
    public static final double RED_WEIGHT_DOUBLE = 0.2126;

    /**
     *  Red filter weight.
     */
    public static final float RED_WEIGHT_FLOAT = 0.2126f;

    /**
     *  Green filter weight.
     */
    public static final double GREEN_WEIGHT_DOUBLE = 0.7152;

    /**
     *  Green filter weight.
     */
    public static final float GREEN_WEIGHT_FLOAT = 0.7152f;

    /**
     *  Blue filter weight.
     */
    public static final double BLUE_WEIGHT_DOUBLE = 0.0722;

    /**
     *  Blue filter weight.
     */
    public static final float BLUE_WEIGHT_FLOAT = 0.0722f;

    /**
     *  Correct image by modifying colors with specified gamma.
     * 
     *  @param pixels Input image pixels.
     *  @param rgamma Red filter gamma value.
     *  @param ggamma Green filter gamma value.
     *  @param bgamma Blue filter gamma value.
     */
    public static void adjustGamma(int[] pixels, float rgamma, float ggamma, float bgamma) {
        // One 256-entry table per channel maps each input level to its corrected level, so the
        // per-pixel loop only does lookups.
        byte[] rLut = new byte[256];
        byte[] gLut = new byte[256];
        byte[] bLut = new byte[256];
        for (int i = 0; i < rLut.length; i++) {
            // Output is 255 * (i / 255)^(1 / gamma) plus 0.5, rounded and capped at 255; with
            // gamma 2, i = 64 gives about 127.75 + 0.5, roughly 128. Gamma above 1 brightens
            // midtones, below 1 darkens them.
            rLut[i] = (byte)MathUtils.min(255, TypeChecks.round(255.0 * MathUtils.pow(i / 255.0, 1.0 / rgamma) + 0.5));
            gLut[i] = (byte)MathUtils.min(255, TypeChecks.round(255.0 * MathUtils.pow(i / 255.0, 1.0 / ggamma) + 0.5));
            bLut[i] = (byte)MathUtils.min(255, TypeChecks.round(255.0 * MathUtils.pow(i / 255.0, 1.0 / bgamma) + 0.5));
        }

        for (int i = 0, len = pixels.length; i < len; i++) {
            int pixel = pixels[i];
            // Table bytes are signed, so & 0xFF restores 0..255 before shifting; only the color
            // bits are masked out, which keeps alpha.
            pixels[i] = (pixel & ~0x00FFFFFF) |
                    ((rLut[(pixel >> 16) & 0xFF] & 0xFF) << 16) |
                    ((gLut[(pixel >> 8) & 0xFF] & 0xFF) << 8) |
                    (bLut[pixel & 0xFF] & 0xFF);
        }
    }

    /**
     *  Increases or decreases the brightness of target image.
     * 
     *  @param pixels Input image pixels.
     *  @param brightness The brightness adjustment value. This value must be in the range (-255, 255).
     */
    public static void adjustBrightness(int[] pixels, int brightness) {
        // Offsets beyond ±255 are clamped, since a shift that large already saturates every
        // channel.
        int actualBrightness;
        if (brightness < -255) {
            actualBrightness = -255;
        } else if (brightness > 255) {
            actualBrightness = 255;
        } else {
            actualBrightness = brightness;
        }

        int g;
        int b;
        int r;
        for (int index = 0, len = pixels.length; index < len; index++) {
            int pixel = pixels[index];

            // Each channel gets the same offset and is clamped to 0..255; for example 200 + 80 =
            // 280 becomes 255, and 30 - 80 becomes 0.
            r = ((pixel >> 16) & 0xFF) + actualBrightness;
            if (r < 0) {
                r = 0;
            } else if (r > 255) {
                r = 255;
            }

            g = ((pixel >> 8) & 0xFF) + actualBrightness;
            if (g < 0) {
                g = 0;
            } else if (g > 255) {
                g = 255;
            }

            b = (pixel & 0xFF) + actualBrightness;
            if (b < 0) {
                b = 0;
            } else if (b > 255) {
                b = 255;
            }

            // The clamped values are already within 0..255, so they are shifted in without
            // masking.
            pixels[index] = (pixel & ~0x00FFFFFF) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     *  Adjust contrast of target image.
     * 
     *  @param pixels Input image pixels.
     *  @param threshold Threshold value (-100 to 100).
     */
    public static void adjustContrast(int[] pixels, float threshold) {
        float actualThreshold;
        if (threshold < -100) {
            actualThreshold = -100;
        } else if (threshold > 100) {
            actualThreshold = 100;
        } else {
            actualThreshold = threshold;
        }

        // The factor is the square of (100 + t) / 100: t = 50 gives 2.25, t = 0 gives 1 and leaves
        // pixels unchanged, and t = -100 gives 0, which puts every channel at mid-level 127.5.
        float factor = (100.0f + actualThreshold) / 100.0f;
        factor *= factor;

        float r;
        float g;
        float b;
        float nr;
        float ng;
        float nb;
        for (int i = 0, len = pixels.length; i < len; i++) {
            int pixel = pixels[i];

            nr = ((pixel >> 16) & 0xFF) / 255.0f;
            // The channel is moved to 0..1, stretched about the 0.5 midpoint and scaled back; with
            // factor 2.25, level 200 becomes (0.784 - 0.5) * 2.25 + 0.5, about 1.14, which is
            // about 290 and is clamped to 255.
            nr = ((nr - 0.5f) * factor) + 0.5f;
            nr *= 255;
            if (nr < 0) {
                nr = 0;
            } else if (nr > 255) {
                nr = 255;
            }

            ng = ((pixel >> 8) & 0xFF) / 255.0f;
            ng = ((ng - 0.5f) * factor) + 0.5f;
            ng *= 255;
            if (ng < 0) {
                ng = 0;
            } else if (ng > 255) {
                ng = 255;
            }

            nb = (pixel & 0xFF) / 255.0f;
            nb = ((nb - 0.5f) * factor) + 0.5f;
            nb *= 255;
            if (nb < 0) {
                nb = 0;
            } else if (nb > 255) {
                nb = 255;
            }

            b = nb;
            r = nr;
            g = ng;
            // The clamped floats are narrowed through TypeChecks.toByte and masked with 0xFF to
            // get unsigned channel bytes.
            pixels[i] = (pixel & ~0x00FFFFFF) | ((TypeChecks.toByte(r) & 0xFF) << 16) | ((TypeChecks.toByte(g) & 0xFF) << 8) | TypeChecks.toByte(b) & 0xFF;
        }
    }

    /**
     *  Finds best Otsu threshold for binarization.
     * 
     *  @param pixels Regions of pixels to calculate threshold for.
     */
    public static byte computeOtsuThreshold(int[][] pixels) {
        int pixelsCount = 0;
        int[] grayscaleHistogram = new int[256];
        // Builds a 256-bin luma histogram over all regions; the weights add up to 1, so an all-255
        // pixel lands in bin 255 at most.
        for (int[] region : pixels) {
            for (int pixel : region) {
                grayscaleHistogram[TypeChecks.round(RED_WEIGHT_DOUBLE * ((pixel >> 16) & 0xFF) +
                            GREEN_WEIGHT_DOUBLE * ((pixel >> 8) & 0xFF) +
                            BLUE_WEIGHT_DOUBLE * (pixel & 0xFF))]++;
            }

            pixelsCount += region.length;
        }

        return findOtsuThreshold(grayscaleHistogram, pixelsCount);
    }

    /**
     * Returns the gray level that maximizes count_b * count_f * (mean_b - mean_f)^2, where the
     * background holds the levels up to and including that level. pixelsCount must equal the
     * histogram total, or the foreground counts and means are off. If no split gives a positive
     * value, as with an image of a single level, 0 is returned. The level is cast to byte, so
     * levels above 127 come back negative and callers need & 0xFF.
     */
    public static byte findOtsuThreshold(int[] grayscaleHistogram, int pixelsCount) {
        float allPixelsValueSum = 0;
        for (int valueIndex = 0; valueIndex < grayscaleHistogram.length; valueIndex++) {
            allPixelsValueSum += valueIndex * grayscaleHistogram[valueIndex];
        }

        float backgroundPixelsSum = 0;
        int backgroundPixelsCount = 0;
        float maxInterclassDeviation = 0;
        int otsuThreshold = 0;
        // Example: two pixels at 10 and two at 200 (count 4) give 2 * 2 * 190^2 = 144400 at level
        // 10. Levels 11 to 199 give the same value, which is not greater, so 10 is kept; at 200
        // the foreground is empty and the loop stops.
        for (int pixelValue = 0; pixelValue < grayscaleHistogram.length; pixelValue++) {
            backgroundPixelsCount += grayscaleHistogram[pixelValue];
            // Levels below the darkest pixel leave the background empty, so no split exists yet.
            if (backgroundPixelsCount == 0) {
                continue;
            }

            int foregroundPixelsCount = pixelsCount - backgroundPixelsCount;
            // Once every pixel is background, no higher level can split them.
            if (foregroundPixelsCount == 0) {
                break;
            }

            backgroundPixelsSum += pixelValue * grayscaleHistogram[pixelValue];
            float backgroundMeanValue = backgroundPixelsSum / backgroundPixelsCount;
            float foregroundMeanValue = (allPixelsValueSum - backgroundPixelsSum) / foregroundPixelsCount;
            float otsuDeviation = backgroundPixelsCount * ((float)foregroundPixelsCount) * (backgroundMeanValue - foregroundMeanValue) * (backgroundMeanValue - foregroundMeanValue);
            if (otsuDeviation > maxInterclassDeviation) {
                maxInterclassDeviation = otsuDeviation;
                otsuThreshold = pixelValue;
            }
        }

        return (byte)otsuThreshold;
    }

    /**
     *  Converts colors to grayscale.
     * 
     *  @param colors Pixels to convert.
     */
    public static void toGrayscale(int[] colors) {
        byte intensityComponent;
        int pixel;
        for (int i = 0, len = colors.length; i < len; i++) {
            pixel = colors[i];
            // Luma from the BT.709 weights is written into all three color channels, so the pixel
            // becomes gray and keeps its alpha.
            intensityComponent = TypeChecks.toByte(RED_WEIGHT_DOUBLE * ((pixel >> 16) & 0xFF) +
                    GREEN_WEIGHT_DOUBLE * ((pixel >> 8) & 0xFF) +
                    BLUE_WEIGHT_DOUBLE * (pixel & 0xFF));
            colors[i] = pixel & ~0x00FFFFFF | ((intensityComponent & 0xFF) << 16) | ((intensityComponent & 0xFF) << 8) | (intensityComponent & 0xFF);
        }
    }

    /**
     *  The thresholding is done by breaking up the image into blocks,
     *  and thresholding each block independently.
     * 
     *  @param colors Pixels to process.
     *  @param imageAreaSize The image area size.
     *  @param ratio Set between [0; 1], otherwise 0.15 is used. Pixels not above (1.0-ratio) of the local mean become black.
     *  @param windowSize The algorithm uses moving window of this size.
     */
    public static void applyAdaptiveThreshold(PixelRegion[] colors, Size2 imageAreaSize, double ratio, int windowSize) {
        if (colors == null) {
            throw new ArgumentNullException("colors");
        }

        // Union of the region bounds seen so far, checked below against the size and window
        // arguments.
        Rectangle2 imageArea = Rectangle2.getEmpty();
        for (PixelRegion region : colors) {
            // Regions must come in reading order. One starting at column 0 must begin where the
            // union so far ends, opening a new band. One further right must end at the same bottom
            // as that union.
            Rectangle2 regionArea = region.getBounds();

            // Ensure region is adjacent to previous one.
            if (((regionArea.getLeft()) == 0 && (regionArea.getTop()) != imageArea.getBottom())
                    || ((regionArea.getLeft()) > 0 && (regionArea.getBottom()) != imageArea.getBottom())) {
                throw new ArgumentOutOfRangeException("colors", "Next rectangle is not adjacent to previous one.");
            }

            Rectangle2.union(imageArea, regionArea).CloneTo(imageArea);
        }

        // The working size must be positive and fit inside the union of the regions.
        if (imageAreaSize.getWidth() > imageArea.getWidth() ||
                imageAreaSize.getHeight() > imageArea.getHeight() ||
                imageAreaSize.getWidth() <= 0 ||
                imageAreaSize.getHeight() <= 0) {
            throw new ArgumentOutOfRangeException("imageAreaSize", "Parameter is incorrect due to too big or too small area size.");
        }

        // windowSize must exceed 1, or be exactly -1 to select the default, and may not exceed the
        // union's width or height.
        if ((windowSize <= 1 && windowSize != -1) ||
                windowSize > imageArea.getWidth() ||
                windowSize > imageArea.getHeight()) {
            throw new ArgumentOutOfRangeException("windowSize",
                    "Parameter is incorrect due to too big value or is negative.");
        }

        // Ratios outside 0..1 fall back to 0.15.
        double adjustedRatio = ratio < 0 || ratio > 1.0 ? 0.15 : ratio;

        // windowSize is used directly as the radius. The -1 default is max(3, (width >> 3) | 1) /
        // 2, so width 200 gives 25 / 2 = 12 and width 16 gives 3 / 2 = 1.
        final int width = imageAreaSize.getWidth();
        final int height = imageAreaSize.getHeight();

        // -1 selects a default radius derived from the image width
        final int radius = windowSize != -1 ? windowSize : MathUtils.max(3, (imageAreaSize.getWidth() >> 3) | 1) / 2;

        // toGrayscale overwrites each region's pixels in place, so afterwards the low byte alone
        // holds the gray level.
        int pixelsCount = 0;
        for (PixelRegion region : colors) {
            int[] pixels = region.getPixels();
            toGrayscale(pixels);
            pixelsCount += pixels.length;
        }

        // calculate integral image
        int[] data = new int[pixelsCount];
        // The concatenated region pixels are indexed below as one row-major image of the given
        // width, so region order and sizes must match that layout.
        int dataIndex = 0;
        for (PixelRegion region : colors) {
            int[] pixels = region.getPixels();
            for (int i = 0, len = pixels.length; i < len; i++) {
                data[dataIndex++] = pixels[i] & 0xFF;
            }
        }

        int sum;
        int index;
        final int[] intgs = new int[pixelsCount];
        // The loop walks column by column with a running sum down the column. Adding the left
        // neighbor's entry makes intgs[j * width + i] the total of all gray levels in rows 0..j
        // and columns 0..i.
        for (int i = 0; i < width; i++) {
            sum = 0;
            for (int j = 0; j < height; j++) {
                index = j * width + i;
                sum += data[index];
                if (i == 0) {
                    intgs[index] = sum;
                } else {
                    intgs[index] = intgs[index - 1] + sum;
                }
            }
        }

        // threshold each pixel against the sum of its surrounding window
        for (PixelRegion region : colors) {
            // Each region is clipped to the working size. Its pixel array is walked in the same
            // order with counter i, so it must be row-major over the clipped bounds.
            final int left = MathUtils.max(region.getBounds().getLeft(), 0);
            final int right = MathUtils.min(region.getBounds().getRight(), width);
            final int top = MathUtils.max(region.getBounds().getTop(), 0);
            final int bottom = MathUtils.min(region.getBounds().getBottom(), height);

            int count;
            int i1;
            int j1;
            int j2;
            int x1;
            int x2;
            int y1;
            int y2;
            int val;
            int i = 0;
            int[] pixels = region.getPixels();
            for (int y = top; y < bottom; y++) {
                for (int x = left; x < right; x++) {
                    // The window spans x ± radius and y ± radius, clamped to the image. y1 and y2
                    // are the column and row just before the window, clamped to 0, and serve as
                    // the corner lookups.
                    x1 = x - radius;
                    x1 = x1 < 0 ? 0 : x1;
                    x2 = x + radius;
                    x2 = x2 >= width ? width - 1 : x2;
                    y1 = x1 - 1;
                    y1 = y1 < 0 ? 0 : y1;

                    index = y * width + x;
                    j1 = y - radius;
                    j1 = j1 < 0 ? 0 : j1;
                    j2 = y + radius;
                    j2 = j2 >= height ? height - 1 : j2;
                    y2 = j1 - 1;
                    y2 = y2 < 0 ? 0 : y2;

                    // The window total comes from four integral-image corners by inclusion and
                    // exclusion.
                    sum = intgs[j2 * width + x2] - intgs[y2 * width + x2] - intgs[j2 * width + y1] + intgs[y2 * width + y1];
                    // Away from the edges, radius 2 gives x1 = x - 2 and x2 = x + 2, so count is 4
                    // * 4 = 16.
                    count = (x2 - x1) * (j2 - j1);

                    // Comparing gray * count with sum * (1 - ratio) avoids a division for the
                    // mean. A pixel at or below (1 - ratio) of the local average turns black (0),
                    // and any other pixel turns white (255).
                    val = data[index] * count <= MathUtils.ceiling(sum * (1.0 - adjustedRatio)) ? 0 : 255;
                    // The alpha byte is kept and the result goes into all three color channels.
                    pixels[i] = (pixels[i] >> 24 & 0xFF) << 24 | val << 16 | val << 8 | val;
                    i++;
                }
            }
        }
    }

    /**
     * Not instantiable; every member is static.
     */
    private ImageFilters() {
    }
}
