/*
 * Turns RGB pixels into four bytes per pixel (YCCK): inverted Y, Cb and Cr, followed by inverted
 * K. Each pixel first goes through a ColorTransform built from two profiles, and the code reads
 * four components back from it. The first three components are taken as C, M and Y, inverted into
 * R, G and B, and turned into Y, Cb and Cr with floating-point weights; the fourth component is
 * kept as K. Byte triples come in through convertInto and int pixels through convertToBytes; the
 * two follow the same steps per pixel.
 */
package com.aspose.python.barcode.internal.colorconvert3;

import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.colortransform.ColorTransformException;
import com.aspose.python.barcode.internal.colortransform.ColorTransformSizeException;
import com.aspose.python.barcode.internal.colormanagement.ColorTransform;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Accepts profile ranges to make conversion from {@code start} to {@code end} color space.
 *
 */
@SuppressWarnings("Duplicates")
public class IccYcckConverter extends ColorConverter {
    private static final int RED_OFFSET = 0;
    private static final int CR_RED_OFFSET = 1280;
    private static final int GREEN_OFFSET = 256;
    private static final int CR_GREEN_OFFSET = 1536;
    private static final int BLUE_OFFSET = 512;
    private static final int CR_BLUE_OFFSET = 1792;
    private static final int CB_RED_OFFSET = 768;
    private static final int CB_GREEN_OFFSET = 1024;
    private static final int CB_BLUE_OFFSET = 1280;
    private static final int TABLE_SIZE = 2048;
    private static final int SHIFT_BITS = 16;
    private static final int ROUNDING_BIAS = 2 << 22;
    private static final int HALF_BIAS = 1 << 15;

    /**
     * Always built, whatever streams are given; no formula-only path exists here.
     */
    private final ColorTransform profileTransform;

    public IccYcckConverter(Renderer output, ByteStream start, ByteStream end) {
        this.output = output;

        // The base class sizes its render cache and mapLong from this model's channel count, which
        // must agree with the 4 bytes per pixel written here.
        this.transform = ColorModel2.getYCCK();

        profileTransform = new ColorTransform();

        try {
            // Profiles are added source first, then target. A source that throws
            // ColorTransformException is replaced by the built-in sRGB profile.
            profileTransform.addProfile(start);
        } catch (ColorTransformException colorTransformException) {
            profileTransform.addProfile(IccProfiles.createSrgbProfile().getNode());
        }

        try {
            // A target that throws ColorTransformException is replaced by the built-in SWOP
            // profile.
            profileTransform.addProfile(end);
        } catch (ColorTransformException colorTransformException) {
            profileTransform.addProfile(IccProfiles.createSwopProfile().getNode());
        }
    }

    @Override
    protected void convertInto(byte[] input, byte[] output) {
        int position = 0;
        // Input must hold whole RGB triples, and output needs at least 4 bytes per triple.
        if ((input.length % 3) != 0 || output.length < input.length / 3 * 4) {
            throw new ColorTransformSizeException();
        }

        double[] src = new double[3];
        double[] dest = new double[4];
        double r;
        double g;
        double b;
        double c;
        double m;
        double y;
        double k;

        for (int i = 0; i < input.length; i += 3) {
            r = (input[i] & 0xff) / 255.0;
            g = (input[i + 1] & 0xff) / 255.0;
            b = (input[i + 2] & 0xff) / 255.0;

            src[0] = r;
            src[1] = g;
            src[2] = b;

            profileTransform.convert(src, dest);

            // The transform's four components are scaled to 0..255; the fourth becomes K without
            // further change.
            c = dest[0] * 255.0;
            m = dest[1] * 255.0;
            y = dest[2] * 255.0;
            k = dest[3] * 255.0;

            // C, M and Y are clamped to 0..255 and inverted back to R, G and B, e.g. c = 0 gives r
            // = 255.
            r = 255 - clamp(c, 0, 255);
            g = 255 - clamp(m, 0, 255);
            b = 255 - clamp(y, 0, 255);

            // Luma and the two chroma values, with chroma centred on 128. Example: r = g = b = 255
            // gives Y ≈ 255 and Cb = Cr = 128.
            c = r * 0.299 + g * 0.587 + b * 0.114;
            m = 128 - 0.16874 * r - 0.33126 * g + 0.5 * b;
            y = 128 + 0.5 * r - 0.41869 * g - 0.08131 * b;

            // All four channels are stored inverted. In the example above, with k = 255, the bytes
            // come out as about 0, 127, 127, 0.
            output[position + 0] = NumberUtil.toByte(255 - clamp(c, 0, 255), 14);
            output[position + 1] = NumberUtil.toByte(255 - clamp(m, 0, 255), 14);
            output[position + 2] = NumberUtil.toByte(255 - clamp(y, 0, 255), 14);
            output[position + 3] = NumberUtil.toByte(255 - clamp(k, 0, 255), 14);
            position += 4;
        }
    }

    @Override
    protected byte[] convertToBytes(int[] data) {
        int position = 0;
        byte[] result = new byte[data.length * 4];

        double[] src;
        double[] dest = new double[4];
        double r;
        double g;
        double b;
        double c;
        double m;
        double y;
        double k;
        for (int i = 0; i < data.length; i++) {
            // Red, green and blue come from bits 16-23, 8-15 and 0-7; the alpha byte is ignored.
            r = ((byte) ((data[i] >> 16) & 0xff) & 0xff) / 255.0;
            g = ((byte) ((data[i] >> 8) & 0xff) & 0xff) / 255.0;
            b = ((byte) (data[i] & 0xff) & 0xff) / 255.0;

            src = new double[3];
            src[0] = r;
            src[1] = g;
            src[2] = b;

            profileTransform.convert(src, dest);

            c = dest[0] * 255.0;
            m = dest[1] * 255.0;
            y = dest[2] * 255.0;
            k = dest[3] * 255.0;

            r = 255 - clamp(c, 0, 255);
            g = 255 - clamp(m, 0, 255);
            b = 255 - clamp(y, 0, 255);

            c = r * 0.299 + g * 0.587 + b * 0.114;
            m = 128 - 0.16874 * r - 0.33126 * g + 0.5 * b;
            y = 128 + 0.5 * r - 0.41869 * g - 0.08131 * b;

            result[position + 0] = NumberUtil.toByte(255 - clamp(c, 0, 255), 14);
            result[position + 1] = NumberUtil.toByte(255 - clamp(m, 0, 255), 14);
            result[position + 2] = NumberUtil.toByte(255 - clamp(y, 0, 255), 14);
            result[position + 3] = NumberUtil.toByte(255 - clamp(k, 0, 255), 14);
            position += 4;
        }

        return result;
    }

    /**
     * Limits value to [minimum, maximum]; a NaN is returned unchanged because both comparisons are
     * false.
     */
    private static double clamp(double value, double minimum, double maximum) {
        if (value < minimum) {
            return minimum;
        } else if (value > maximum) {
            return maximum;
        } else {
            return value;
        }
    }
}
