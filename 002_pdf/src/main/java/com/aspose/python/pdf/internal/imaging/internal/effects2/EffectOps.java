package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerEffects;
import com.aspose.python.pdf.internal.imaging.internal.records.ColorNode;
import com.aspose.python.pdf.internal.imaging.internal.records.DoubleItemList;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.UnicodeStringRecord;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Pixel steps of the shadow effects, on ARGB pixel buffers. A buffer is passed in a one-element
 * array so that a step may hand back a new buffer in its place. The shape of a shadow is carried in
 * the alpha channel: it is placed, blurred, spread, mapped through the contour and given noise,
 * while the colour channels hold the effect colour.
 */
public final class EffectOps {
    private EffectOps() {
    }

    /**
     * The default contour descriptor under the given key: the linear curve, points (0, 0) and
     * (255, 255).
     */
    public static EffectGroupNode createTransferItem(String key) {
        return new EffectGroupNode(new DescriptorKey(key), new DescriptorKey("ShpC"), StringHelper.EMPTY,
                new DataItem[]{
                        UnicodeStringRecord.create(new DescriptorKey("Nm  "), "Linear"),
                        DoubleItemList.create(new DescriptorKey("Crv "), new DataItem[]{
                                createCurvePoint(0), createCurvePoint(255)})});
    }

    private static EffectGroupNode createCurvePoint(double value) {
        return new EffectGroupNode(new DescriptorKey("\0"), new DescriptorKey("CrPt"), StringHelper.EMPTY,
                new DataItem[]{
                        ColorNode.create(new DescriptorKey("Hrzn"), value),
                        ColorNode.create(new DescriptorKey("Vrtc"), value)});
    }

    /**
     * Every pixel becomes the colour.
     */
    public static void fillWithColor(PixelBuffer[] buffer, Color2 color) {
        java.util.Arrays.fill(buffer[0].getPixels(), color.toArgb());
    }

    /**
     * Each pixel's alpha is multiplied by the alpha of the mask pixel at the same place (both
     * buffers from the top left corner); pixels the mask does not cover become clear.
     */
    public static void maskWith(PixelBuffer[] buffer, PixelBuffer mask) {
        PixelBuffer target = buffer[0];
        int[] pixels = target.getPixels();
        int[] maskPixels = mask.getPixels();
        for (int y = 0; y < target.getHeight(); y++) {
            for (int x = 0; x < target.getWidth(); x++) {
                int index = y * target.getWidth() + x;
                int maskAlpha = (x < mask.getWidth() && y < mask.getHeight()) ? (maskPixels[y * mask.getWidth() + x] >>> 24) : 0;
                pixels[index] = withAlpha(pixels[index], (pixels[index] >>> 24) * maskAlpha / 255);
            }
        }
    }

    /**
     * The alpha of the source is placed at (x, y) of the buffer (the margin a later blur spreads
     * into); the rest of the buffer becomes clear. The colour channels are kept.
     */
    public static void blurWith(PixelBuffer[] buffer, PixelBuffer source, int x, int y) {
        PixelBuffer target = buffer[0];
        int[] pixels = target.getPixels();
        int[] sourcePixels = source.getPixels();
        for (int row = 0; row < target.getHeight(); row++) {
            for (int column = 0; column < target.getWidth(); column++) {
                int sx = column - x;
                int sy = row - y;
                int alpha = (sx >= 0 && sy >= 0 && sx < source.getWidth() && sy < source.getHeight())
                        ? (sourcePixels[sy * source.getWidth() + sx] >>> 24) : 0;
                int index = row * target.getWidth() + column;
                pixels[index] = withAlpha(pixels[index], alpha);
            }
        }
    }

    /**
     * The inverse of the shape is drawn in the colour: the buffer is the colour everywhere, less the
     * alpha of the shape placed at (x, y). This is what an inner shadow is cast by.
     */
    public static void drawAt(PixelBuffer[] buffer, PixelBuffer shape, int x, int y, Color2 color) {
        PixelBuffer target = buffer[0];
        int[] pixels = target.getPixels();
        int[] shapePixels = shape.getPixels();
        int rgb = color.toArgb() & 0xFFFFFF;
        for (int row = 0; row < target.getHeight(); row++) {
            for (int column = 0; column < target.getWidth(); column++) {
                int sx = column - x;
                int sy = row - y;
                int covered = (sx >= 0 && sy >= 0 && sx < shape.getWidth() && sy < shape.getHeight())
                        ? (shapePixels[sy * shape.getWidth() + sx] >>> 24) : 0;
                pixels[row * target.getWidth() + column] = withAlpha(rgb, 255 - covered);
            }
        }
    }

    /**
     * The colour channels become the colour; the alpha is scaled by the colour's alpha.
     */
    public static void colorize(PixelBuffer[] buffer, Color2 color) {
        int argb = color.toArgb();
        int colorAlpha = argb >>> 24;
        int[] pixels = buffer[0].getPixels();
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = withAlpha(argb, (pixels[i] >>> 24) * colorAlpha / 255);
        }
    }

    /**
     * Blurs the alpha by the radius: three box passes in each direction whose radii add up to it,
     * so the shape spreads exactly radius pixels outwards. The colour channels are kept.
     */
    public static void blur(PixelBuffer[] buffer, int radius) {
        if (radius <= 0) {
            return;
        }
        PixelBuffer target = buffer[0];
        int width = target.getWidth();
        int height = target.getHeight();
        int[] pixels = target.getPixels();
        int[] alpha = new int[width * height];
        for (int i = 0; i < alpha.length; i++) {
            alpha[i] = pixels[i] >>> 24;
        }
        int[] scratch = new int[alpha.length];
        for (int pass = 0; pass < 3; pass++) {
            // Radius 7 gives passes of 3, 2 and 2.
            int passRadius = radius / 3 + (pass < radius % 3 ? 1 : 0);
            if (passRadius == 0) {
                continue;
            }
            boxBlur(alpha, scratch, width, height, passRadius, true);
            boxBlur(scratch, alpha, width, height, passRadius, false);
        }
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = withAlpha(pixels[i], alpha[i]);
        }
    }

    private static void boxBlur(int[] source, int[] destination, int width, int height, int radius, boolean horizontal) {
        int length = horizontal ? width : height;
        int lines = horizontal ? height : width;
        int size = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int sum = 0;
            for (int i = -radius; i <= radius; i++) {
                sum += sample(source, width, line, i, length, horizontal);
            }
            for (int i = 0; i < length; i++) {
                destination[horizontal ? line * width + i : i * width + line] = (sum + size / 2) / size;
                sum += sample(source, width, line, i + radius + 1, length, horizontal)
                        - sample(source, width, line, i - radius, length, horizontal);
            }
        }
    }

    private static int sample(int[] values, int width, int line, int position, int length, boolean horizontal) {
        if (position < 0 || position >= length) {
            return 0;
        }
        return horizontal ? values[line * width + position] : values[position * width + line];
    }

    /**
     * The spread (or choke) after a blur by its radius: with hard set, every pixel the blur reached
     * becomes opaque, which grows the shape by that radius; otherwise the alpha is doubled, which
     * moves the edge outwards by half of it.
     */
    public static void setSpread(PixelBuffer[] buffer, boolean hard) {
        int[] pixels = buffer[0].getPixels();
        for (int i = 0; i < pixels.length; i++) {
            int alpha = pixels[i] >>> 24;
            pixels[i] = withAlpha(pixels[i], hard ? (alpha > 0 ? 255 : 0) : Math.min(255, alpha * 2));
        }
    }

    /**
     * Maps the alpha (with alphaOnly clear, also the colour channels) through the 256-entry
     * contour. Anti-aliasing smooths the table over three neighbouring entries first, which softens
     * the steps a sharp contour makes.
     */
    public static void applyContour(PixelBuffer[] buffer, byte[] curve, boolean antiAliased, boolean alphaOnly) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = curve[i] & 0xFF;
        }
        if (antiAliased) {
            int[] smoothed = new int[256];
            for (int i = 0; i < 256; i++) {
                int previous = table[Math.max(0, i - 1)];
                int next = table[Math.min(255, i + 1)];
                smoothed[i] = (previous + 2 * table[i] + next + 2) / 4;
            }
            table = smoothed;
        }
        int[] pixels = buffer[0].getPixels();
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            if (alphaOnly) {
                pixels[i] = withAlpha(p, table[p >>> 24]);
            } else {
                pixels[i] = (table[p >>> 24] << 24) | (table[(p >> 16) & 0xFF] << 16)
                        | (table[(p >> 8) & 0xFF] << 8) | table[p & 0xFF];
            }
        }
    }

    /**
     * Noise in percent: each pixel's alpha is lowered by a random share of up to noise percent.
     * The random value depends only on the pixel's position on the canvas (buffer origin at
     * (originX, originY)), so the pattern stays with the layer's placement and repeats from run to
     * run.
     */
    public static void addNoise(PixelBuffer[] buffer, int noise, int originX, int originY, LayerEffects effects) {
        if (noise <= 0) {
            return;
        }
        PixelBuffer target = buffer[0];
        int[] pixels = target.getPixels();
        for (int y = 0; y < target.getHeight(); y++) {
            for (int x = 0; x < target.getWidth(); x++) {
                int index = y * target.getWidth() + x;
                int random = positionHash(originX + x, originY + y) & 0xFF;
                int alpha = pixels[index] >>> 24;
                pixels[index] = withAlpha(pixels[index], alpha - alpha * random * Math.min(noise, 100) / (255 * 100));
            }
        }
    }

    private static int positionHash(int x, int y) {
        int h = x * 0x27D4EB2D ^ y * 0x165667B1;
        h ^= h >>> 15;
        h *= 0x85EBCA6B;
        h ^= h >>> 13;
        return h;
    }

    /**
     * The part of the source that starts at (x, y) and has the target's size is copied into the
     * target; target pixels the source does not reach become clear.
     */
    public static void composite(PixelBuffer target, PixelBuffer source, int x, int y) {
        int[] pixels = target.getPixels();
        int[] sourcePixels = source.getPixels();
        for (int row = 0; row < target.getHeight(); row++) {
            for (int column = 0; column < target.getWidth(); column++) {
                int sx = column + x;
                int sy = row + y;
                pixels[row * target.getWidth() + column] = (sx < source.getWidth() && sy < source.getHeight() && sx >= 0 && sy >= 0)
                        ? sourcePixels[sy * source.getWidth() + sx] : 0;
            }
        }
    }

    private static int withAlpha(int argb, int alpha) {
        return (Math.max(0, Math.min(255, alpha)) << 24) | (argb & 0xFFFFFF);
    }
}
