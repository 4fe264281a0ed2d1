/*
 * Resizes a cached image in four steps: load every ARGB pixel of its bounds, build a new array of
 * newWidth by newHeight through resample, write that array as one tile, then complete the tile.
 * resample sends the anchored types to place, which copies pixels at an offset. It sends the two
 * resampling types to nearest or lanczos. lanczos runs resampleLine once over rows and once over
 * columns, and resampleLine takes start and step values so it can walk either direction.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging5.ResizeType;

/**
 * Resizes a cached image: its pixels are resampled to the new size (imaging5.ResizeType) and
 * written into a tile of that size (CachedImage.createTile), which then becomes the image's pixels.
 * Types 1 to 5 keep the pixels unscaled, anchored at a corner or the centre, the rest transparent;
 * 6 is a Lanczos (3 lobes) resample, 7 nearest neighbour. Other types are not supported.
 */
public final class ImageResizer {
    /**
     * The kernel radius in source pixels when enlarging, and the a in sinc(x)·sinc(x/a);
     * lanczosWeight returns 0 outside ±3.
     */
    private static final int LANCZOS_LOBES = 3;

    private ImageResizer() {
    }

    public static void resize(CachedImage image, int newWidth, int newHeight, int resizeType) {
        int width = image.getWidth();
        int height = image.getHeight();
        // The whole image is loaded at once, so width·height source ints and newWidth·newHeight
        // target ints are held together.
        int[] target = resample(image.loadArgb32Pixels(image.getBounds()), width, height, newWidth, newHeight,
                resizeType);
        // The finally disposes the tile even if write or complete throws; complete runs only after
        // write succeeds.
        PixelSink tile = image.createTile(newWidth, newHeight);
        try {
            tile.write(target, new Rectangle2(0, 0, newWidth, newHeight), new Point2(), new Point2());
            tile.complete();
        } finally {
            tile.dispose();
        }
    }

    /**
     * The options' mode when it is one of the resize types above, else the Lanczos resample.
     */
    public static void resize(CachedImage image, int newWidth, int newHeight, QuantizationOptions options) {
        int mode = options.getMode();
        // Any mode outside the anchored-to-nearest range falls back to Lanczos instead of reaching
        // the exception in resample.
        resize(image, newWidth, newHeight, mode >= ResizeType.LEFT_TOP_TO_LEFT_TOP
                && mode <= ResizeType.NEAREST_NEIGHBOUR_RESAMPLE ? mode : ResizeType.LANCZOS_RESAMPLE);
    }

    private static int[] resample(int[] source, int width, int height, int newWidth, int newHeight, int resizeType) {
        switch (resizeType) {
            case ResizeType.LEFT_TOP_TO_LEFT_TOP:
                return place(source, width, height, newWidth, newHeight, 0, 0);
            case ResizeType.RIGHT_TOP_TO_RIGHT_TOP:
                // dx is negative when shrinking, which crops from the left: width 10 to newWidth 6
                // gives dx = -4, so source columns 4 to 9 are kept.
                return place(source, width, height, newWidth, newHeight, newWidth - width, 0);
            case ResizeType.RIGHT_BOTTOM_TO_RIGHT_BOTTOM:
                return place(source, width, height, newWidth, newHeight, newWidth - width, newHeight - height);
            case ResizeType.LEFT_BOTTOM_TO_LEFT_BOTTOM:
                return place(source, width, height, newWidth, newHeight, 0, newHeight - height);
            case ResizeType.CENTER_TO_CENTER:
                // Integer division truncates toward zero: width 5 to 8 gives dx = 1, so the spare
                // column lands on the right; width 9 to 6 gives dx = -1, keeping source columns 1
                // to 6.
                return place(source, width, height, newWidth, newHeight, (newWidth - width) / 2,
                        (newHeight - height) / 2);
            case ResizeType.LANCZOS_RESAMPLE:
                return lanczos(source, width, height, newWidth, newHeight);
            case ResizeType.NEAREST_NEIGHBOUR_RESAMPLE:
                return nearest(source, width, height, newWidth, newHeight);
            default:
                throw new ArgumentOutOfRangeException("resizeType", "The resize type is not supported.");
        }
    }

    private static int[] place(int[] source, int width, int height, int newWidth, int newHeight, int dx, int dy) {
        int[] target = new int[newWidth * newHeight];
        // The bounds clip to both the target and the shifted source, so target pixels with no
        // source keep 0, transparent black.
        for (int y = Math.max(0, dy); y < Math.min(newHeight, height + dy); y++) {
            for (int x = Math.max(0, dx); x < Math.min(newWidth, width + dx); x++) {
                target[y * newWidth + x] = source[(y - dy) * width + x - dx];
            }
        }
        return target;
    }

    private static int[] nearest(int[] source, int width, int height, int newWidth, int newHeight) {
        int[] target = new int[newWidth * newHeight];
        for (int y = 0; y < newHeight; y++) {
            // Maps each target pixel's centre back to the source. For height 4 to 2, y = 0 reads
            // row 1 and y = 1 reads row 3; the min keeps the row inside the source.
            int sy = Math.min(height - 1, (int) ((y + 0.5) * height / newHeight));
            for (int x = 0; x < newWidth; x++) {
                int sx = Math.min(width - 1, (int) ((x + 0.5) * width / newWidth));
                target[y * newWidth + x] = source[sy * width + sx];
            }
        }
        return target;
    }

    /**
     * Rows first, then columns; the four channels are resampled alike, each result clamped to a byte.
     */
    private static int[] lanczos(int[] source, int width, int height, int newWidth, int newHeight) {
        // The intermediate buffer already has the new width but keeps the old height, so the
        // column pass reads it with step newWidth.
        int[] rows = new int[newWidth * height];
        for (int y = 0; y < height; y++) {
            resampleLine(source, y * width, 1, width, rows, y * newWidth, 1, newWidth);
        }
        int[] target = new int[newWidth * newHeight];
        for (int x = 0; x < newWidth; x++) {
            resampleLine(rows, x, newWidth, height, target, x, newWidth, newHeight);
        }
        return target;
    }

    private static void resampleLine(int[] src, int srcStart, int srcStep, int srcLength,
            int[] dst, int dstStart, int dstStep, int dstLength) {
        // The step arguments let this one routine walk a row (step 1) or a column (step newWidth).
        double scale = (double) dstLength / srcLength;
        // When shrinking, the kernel is widened so that every source pixel contributes.
        double support = scale < 1.0 ? LANCZOS_LOBES / scale : LANCZOS_LOBES;
        double stretch = scale < 1.0 ? scale : 1.0;
        for (int i = 0; i < dstLength; i++) {
            // The source-space position of target pixel i's centre. At scale 0.5, support is 6 and
            // stretch 0.5; i = 0 gives centre 1, so source pixels 0 to 7 are visited.
            double center = (i + 0.5) / scale;
            int left = Math.max(0, (int) Math.floor(center - support));
            int right = Math.min(srcLength - 1, (int) Math.ceil(center + support));
            double a = 0, r = 0, g = 0, b = 0, sum = 0;
            for (int j = left; j <= right; j++) {
                double w = lanczosWeight((center - j - 0.5) * stretch);
                if (w == 0) {
                    continue;
                }
                int p = src[srcStart + j * srcStep];
                a += w * (p >>> 24);
                r += w * ((p >> 16) & 0xFF);
                g += w * ((p >> 8) & 0xFF);
                b += w * (p & 0xFF);
                sum += w;
            }
            // Dividing by the weight total keeps a flat colour flat. If no weight applied, the
            // result stays 0.
            if (sum != 0) {
                a /= sum;
                r /= sum;
                g /= sum;
                b /= sum;
            }
            dst[dstStart + i * dstStep] = (clamp(a) << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
        }
    }

    private static double lanczosWeight(double x) {
        // The general formula below would divide by zero at x = 0, where the limit is 1.
        if (x == 0) {
            return 1.0;
        }
        if (x <= -LANCZOS_LOBES || x >= LANCZOS_LOBES) {
            return 0.0;
        }
        double px = Math.PI * x;
        return LANCZOS_LOBES * Math.sin(px) * Math.sin(px / LANCZOS_LOBES) / (px * px);
    }

    private static int clamp(double value) {
        // Negative Lanczos lobes can overshoot: -3.4 becomes 0 and 260.2 becomes 255.
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
