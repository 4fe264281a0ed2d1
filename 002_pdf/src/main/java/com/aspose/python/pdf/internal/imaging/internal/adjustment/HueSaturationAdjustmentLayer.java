/*
 * Applies a hue/saturation/lightness adjustment to ARGB pixels, using the values and per-range
 * channels of a HueSaturationResource found among the layer's blocks. processPixels records the
 * bounds and hands the untouched pixels to saveArgb32Pixels. In normal mode it then shifts every
 * pixel in HSL by the master values and refines it through applyChannels. In colorize mode it sets
 * each pixel's hue outright before adjusting saturation and lightness. The getters refreshInfo,
 * updatePosition, findLayerIdInfo and findDateInfo return hue, saturation, lightness and the
 * colorize flag. In each path, alpha is carried over from the source pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.HueSaturationChannel;
import com.aspose.python.pdf.internal.imaging.internal.effects.HueSaturationResource;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class HueSaturationAdjustmentLayer extends AdjustmentLayer {
    private HueSaturationResource hueResource;

    HueSaturationAdjustmentLayer(PsdHeader header, PsdBlock[] blocks) {
        super(header, null, blocks);
        setResources(blocks);
        resolveResource(blocks);
    }

    public final short refreshInfo() {
        return hueResource.getHue();
    }

    public final void setHue(short value) {
        if (value < -180 || value > 180) {
            throw new ArgumentOutOfRangeException("Hue must be in range from -180 to +180");
        }
        hueResource.setHue(value);
    }

    public final short updatePosition() {
        return hueResource.getSaturation();
    }

    public final void setSaturation(short value) {
        if (value < -100 || value > 100) {
            throw new ArgumentOutOfRangeException("Saturation must be in range from -100 to +100");
        }
        hueResource.setSaturation(value);
    }

    public final short findLayerIdInfo() {
        return hueResource.getLightness();
    }

    public final void setLightness(short value) {
        if (value < -100 || value > 100) {
            throw new ArgumentOutOfRangeException("Lightness must be in range from -100 to +100");
        }
        hueResource.setLightness(value);
    }

    public final boolean findDateInfo() {
        return hueResource.isColorize();
    }

    public final void setColorize(boolean value) {
        hueResource.setColorize(value);
    }

    /**
     * Indexes the resource's channel array directly, so an i outside that array fails with the
     * array's own exception.
     */
    public final HueSaturationChannel getChannel(int i) {
        return hueResource.getChannels()[i];
    }

    public static HueSaturationAdjustmentLayer create(PsdHeader header, PsdBlock[] blocks) {
        return new HueSaturationAdjustmentLayer(header, blocks);
    }

    @Override
    public Pair<int[], Rectangle2> processPixels(Rectangle2 newBounds, int[] pixels, Point2 r, Point2 g) {
        // save pixels
        setRight(g.getX());
        setLeft(r.getX());
        setTop(r.getY());
        setBottom(g.getY());

        saveArgb32Pixels(new Rectangle2(0, 0, newBounds.getWidth(), newBounds.getHeight()), pixels);

        short saturation = updatePosition();
        short lightness = findLayerIdInfo();
        short hue = refreshInfo();

        if (!findDateInfo()) {
            for (int i = 0; i < pixels.length; i++) {
                int pixelResult = adjustHslPixel(pixels[i], hue, saturation, lightness);
                // applyChannels also gets the original pixel, so channel ranges are matched
                // against the hue from before the master shift.
                pixelResult = applyChannels(pixelResult, pixels[i]);
                pixels[i] = pixelResult;
            }
        } else {
            // Maps master saturation onto the colorize scale: 25 becomes -50, 50 becomes 0 and 100
            // becomes 100.
            int colorizeSaturation = (saturation - 50) * 2;

            for (int i = 0; i < pixels.length; i++) {
                // Adding 360 keeps the hue passed to adjustPixel non-negative across the setter's
                // range, so -30 becomes 330; adjustPixel uses it as the new hue rather than as a
                // shift.
                pixels[i] = adjustPixel(pixels[i], hue + 360, colorizeSaturation, lightness);
            }
        }
        return new Pair<>(pixels, newBounds);
    }

    /**
     * Takes red, green and blue from bits 16-23, 8-15 and 0-7 and ignores alpha; the HSL results
     * come back through the one-element arrays.
     */
    private static void splitRgb(int pixel, double[] hue, double[] saturation, double[] lightness) {
        byte red = (byte) ((pixel >> 16) & 0xFF);
        byte green = (byte) ((pixel >> 8) & 0xFF);
        byte blue = (byte) (pixel & 0xFF);
        ColorConverter.rgbToHsl(red, green, blue, hue, saturation, lightness);
    }

    /**
     * A positive amount pulls the channel toward max by (max - source) * amt / 100, and a negative
     * one pulls it toward min by (source - min) * amt / 100. The result stays within min..max.
     * With source 100, max 200 and min 50, amt 50 gives 150 and amt -50 gives 75.
     */
    private static byte blendChannel(byte source, double amt, byte max, byte min) {
        double value = amt / 100.0;
        byte multiplier = (value > 0) ? (byte) ((max & 0xff) - (source & 0xff)) : (byte) ((source & 0xff) - (min & 0xff));
        return TypeChecks.castToByte(
                MathUtils.max(min & 0xff, MathUtils.min(max & 0xff, (source & 0xff) + (multiplier & 0xff) * value))
        );
    }

    /**
     * Lightness works on a 0..100 scale: a positive amount moves it toward 100 and a negative one
     * toward 0, in proportion. With l 40, amt 50 gives 70 and amt -50 gives 20.
     */
    private static byte computeLightness(double l, double amt) {
        double multiplier = (amt > 0.0) ? (100.0 - l) : l;
        return TypeChecks.castToByte(
                MathUtils.min(100.0, MathUtils.max(0.0, l + multiplier * (amt / 100.0)))
        );
    }

    /**
     * Scales the shift by s / (101 - |amt|), so it grows steeply near the ends of the range. s 50
     * with amt 50 gives about 99.0, and amt 100 or -100 drives it to 100 or 0 after clamping.
     */
    private static double computeSaturation(double s, double amt) {
        double multiplier = s / (101.0 - MathUtils.abs(amt));
        s += multiplier * amt;
        s = MathUtils.min(100.0, s);
        s = MathUtils.max(0.0, s);
        return s;
    }

    /**
     * Replaces the pixel's hue with hAdjust but keeps its saturation and lightness. It then passes
     * the rebuilt pixel to adjustHslPixel with no hue shift, so only saturation and lightness
     * change there.
     */
    private static int adjustPixel(int pixel, double hAdjust, double sAdjust, double lAdjust) {
        double h = 0.0;
        double s = 0.0;
        double l = 0.0;
        double[] hRef = new double[]{h};
        double[] sRef = new double[]{s};
        double[] lRef = new double[]{l};
        splitRgb(pixel, hRef, sRef, lRef);
        h = hRef[0];
        s = sRef[0];
        l = lRef[0];
        byte r = 0;
        byte g = 0;
        byte b = 0;
        byte[] rRef = new byte[]{r};
        byte[] gRef = new byte[]{g};
        byte[] bRef = new byte[]{b};
        ColorConverter.hslToRgb(hAdjust, s, l, rRef, gRef, bRef);
        r = rRef[0];
        g = gRef[0];
        b = bRef[0];
        return adjustHslPixel(ColorConverter.packArgb(r, g, b, (byte) ((pixel >> 24) & 0xff)), 0, sAdjust, lAdjust);
    }

    private static int adjustHslPixel(int pixel, double hAdjust, double sAdjust, double lAdjust) {
        double h = 0.0, s = 0.0, l = 0.0;

        double[] hRef = new double[]{h};
        double[] sRef = new double[]{s};
        double[] lRef = new double[]{l};
        splitRgb(pixel, hRef, sRef, lRef);
        h = hRef[0];
        s = sRef[0];
        l = lRef[0];

        h += hAdjust;
        // Java's remainder keeps the sign, so a shifted hue such as 10 - 30 = -20 is brought back
        // into range as 340 a few lines below.
        h = h % 360.0;
        s = computeSaturation(s, sAdjust);
        byte lightness = computeLightness(l, lAdjust);

        if (h < 0.0) h += 360.0;

        byte r = 0;
        byte g = 0;
        byte b = 0;
        byte[] rRef = new byte[]{r};
        byte[] gRef = new byte[]{g};
        byte[] bRef = new byte[]{b};
        ColorConverter.hslToRgb(h, s, lightness & 0xff, rRef, gRef, bRef);

        return ColorConverter.packArgb(rRef[0], gRef[0], bRef[0], (byte) ((pixel >> 24) & 0xff));
    }

    /**
     * First blends each channel toward the pixel's brightest or darkest channel by lAdjust. It
     * then shifts the blended colour's hue and saturation in HSL and rebuilds the pixel with the
     * blended lightness, keeping alpha.
     */
    private int colorizePixel(int pixel, double hAdjust, double sAdjust, double lAdjust) {
        double cLightness = 0;
        double cHue = 0;
        double cSaturation = 0;

        byte r = 0;
        byte g = 0;
        byte b = 0;
        byte a = 0;

        byte[] rRef = new byte[]{r};
        byte[] gRef = new byte[]{g};
        byte[] bRef = new byte[]{b};
        byte[] aRef = new byte[]{a};
        ColorConverter.splitArgb(pixel, rRef, gRef, bRef, aRef);
        r = rRef[0];
        g = gRef[0];
        b = bRef[0];
        a = aRef[0];

        byte maximumChannel = (byte) Math.max(b & 0xff, Math.max(r & 0xff, g & 0xff));
        byte minimumChannel = (byte) Math.min(b & 0xff, Math.min(r & 0xff, g & 0xff));
        r = blendChannel(r, lAdjust, maximumChannel, minimumChannel);
        g = blendChannel(g, lAdjust, maximumChannel, minimumChannel);
        b = blendChannel(b, lAdjust, maximumChannel, minimumChannel);

        double h = 0.0, s = 0.0, l = 0.0;
        double[] hRef = new double[]{h};
        double[] sRef = new double[]{s};
        double[] lRef = new double[]{l};
        ColorConverter.rgbToHsl(r, g, b, hRef, sRef, lRef);
        cLightness = lRef[0];
        cHue = hRef[0];
        cSaturation = sRef[0];

        cHue += hAdjust;
        cHue = cHue % 360.0;
        cSaturation = computeSaturation(cSaturation, sAdjust);
        if (cHue < 0) {
            cHue += 360d;
        }

        rRef[0] = r;
        gRef[0] = g;
        bRef[0] = b;
        ColorConverter.hslToRgb(cHue, cSaturation, cLightness, rRef, gRef, bRef);

        return ColorConverter.packArgb(rRef[0], gRef[0], bRef[0], a);
    }

    /**
     * Each channel with a non-zero setting whose range contains the original hue adjusts the
     * running result in turn, so overlapping channels stack. Inside the full range the channel's
     * values apply unchanged; in the fall-off zone they are scaled, so a hue of 20 at multiplier
     * 0.5 applies as 10.
     */
    private int applyChannels(int result, int alphaPixel) {
        double oHue = 0.0;
        double oSat = 0.0;
        double oLgt = 0.0;

        double[] hueRef = new double[]{oHue};
        splitRgb(alphaPixel, hueRef, new double[]{oSat}, new double[]{oLgt});
        oHue = hueRef[0];

        HueSaturationChannel[] channels = hueResource.getChannels();

        double falloutMultiplier = 1d;
        for (int i = 0; i < channels.length; i++) {
            HueSaturationChannel channel = channels[i];

            if (channel.getHue() != 0 || channel.getSaturation() != 0 || channel.getLightness() != 0) {
                // only hues inside the channel's range are affected
                if (channel.containsHue(oHue)) {
                    // weight at the range edges, clamped to [0, 1]
                    falloutMultiplier = MathUtils.max(0.0, MathUtils.min(1.0, channel.getFalloutMultiplier(oHue)));

                    if (channel.isInFullRange(oHue)) {
                        result = colorizePixel(result, channel.getHue(), channel.getSaturation(), channel.getLightness());
                    } else {
                        result = colorizePixel(
                                result,
                                channel.getHue() * falloutMultiplier,
                                channel.getSaturation() * falloutMultiplier,
                                channel.getLightness() * falloutMultiplier);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Keeps the last HueSaturationResource among the blocks; if there is none, it disposes the
     * layer and then throws.
     */
    private void resolveResource(PsdBlock[] blocks) {
        for (PsdBlock block : blocks) {
            if (TypeChecks.isInstanceOf(block, HueSaturationResource.class)) {
                hueResource = (HueSaturationResource) block;
            }
        }

        if (hueResource == null) {
            dispose();
            throw new ArgumentRangeException("Can not create HueSaturation Adjustment Layer without Hue2Resource");
        }
    }
}
