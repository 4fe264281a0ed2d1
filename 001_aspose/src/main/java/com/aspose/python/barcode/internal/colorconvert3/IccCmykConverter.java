/*
 * Turns RGB pixels into four bytes per pixel: cyan, magenta, yellow and black, each stored
 * inverted as 255 times (1 - value). It takes RGB either as packed 3-byte triples (convertInto,
 * used by render) or as int pixels whose alpha byte is ignored (convertToBytes, used by layout).
 * The constructor picks the path. When both profile streams are given it builds a ColorTransform,
 * and each pixel is passed through it. Otherwise every pixel goes through a direct formula from
 * RGB. All four methods end with the same clamp and inversion step.
 */
package com.aspose.python.barcode.internal.colorconvert3;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.colortransform.ColorTransformException;
import com.aspose.python.barcode.internal.colortransform.ColorTransformSizeException;
import com.aspose.python.barcode.internal.colormanagement.ColorTransform;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * This converter allows to either make profile transformation from icc color space to another (uses
 * {@link ColorTransform})
 *
 * Or can make naive RGB to CMYK conversion.
 *
 * Class also implements operation of converting from packed integer color format to aggregated byte array.
 *
 */
public class IccCmykConverter extends ColorConverter {
    /**
     * Stays null unless both profile streams reach the constructor; null selects the formula-based
     * path in both conversion entry points.
     */
    private ColorTransform profileTransform;

    /**
     * Accepts profile ranges to make conversion from {@code start} to {@code end} color space.
     *
     * @param output the next step in the pipeline.
     * @param start source profile, or {@code null} for naive conversion.
     * @param end target profile, or {@code null} for naive conversion.
     */
    public IccCmykConverter(Renderer output, ByteStream start, ByteStream end) {
        this.output = output;

        // The base class uses this model's channel count to size the render cache (input length /
        // 3 * channels) and to scale mapLong, so it has to agree with the four bytes written per
        // pixel.
        this.transform = ColorModel2.getCMYK32();

        // If either stream is null, no transform is built and every conversion later uses the
        // direct formula instead.
        if (start != null && end != null) {
            profileTransform = new ColorTransform();

            // The source profile is added before the target. If it cannot be read, the built-in
            // sRGB profile takes its place, so a broken stream does not stop construction.
            try {
                profileTransform.addProfile(start);
            } catch (ColorTransformException colorTransformException) {
                profileTransform.addProfile(IccProfiles.createSrgbProfile().getNode());
            }

            try {
                // A target profile that fails to load is replaced by the built-in SWOP profile in
                // the same way.
                profileTransform.addProfile(end);
            } catch (ColorTransformException colorTransformException) {
                profileTransform.addProfile(IccProfiles.createSwopProfile().getNode());
            }

        }

    }

    @Override
    protected void convertInto(byte[] input, byte[] output) {
        // Picks the path from the state the constructor left; byte triples come in here from
        // render.
        if (profileTransform != null) {
            convertWithProfile(input, output, profileTransform);
        } else {
            convertWithoutProfile(input, output);
        }
    }

    @Override
    protected byte[] convertToBytes(int[] data) {
        if (profileTransform != null) {
            return convertIntsWithProfile(data, profileTransform);
        } else {
            return convertIntsWithoutProfile(data);
        }
    }

    /**
     * Reads RGB triples from input and writes one 4-byte inverted CMYK group per triple into
     * output.
     */
    private void convertWithProfile(byte[] input, byte[] output, ColorTransform transform) {
        int position = 0;
        // Input must hold whole RGB triples and output whole 4-byte groups; the code does not
        // check that output is large enough.
        if ((input.length % 3) != 0 || (output.length % 4) != 0) {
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
            // Masking with 0xff reads the signed byte as 0..255, which is then scaled to 0.0..1.0
            // for the profile transform.
            r = (input[i] & 0xff) / 255.0d;
            g = (input[i + 1] & 0xff) / 255.0d;
            b = (input[i + 2] & 0xff) / 255.0d;

            src[0] = r;
            src[1] = g;
            src[2] = b;

            // The same src and dest arrays are reused for every pixel; only dest[0..3] are read
            // back afterwards.
            transform.convert(src, dest);

            c = dest[0];
            m = dest[1];
            y = dest[2];
            k = dest[3];

            // Example: c = 0.25 gives 255 * 0.75 = 191.25 before conversion to a byte. The clamp
            // keeps values outside 0..1 from the transform within 0..255.
            output[position++] = NumberUtil.toByte(clamp(255 * (1.0 - c), 0, 255), 14);
            output[position++] = NumberUtil.toByte(clamp(255 * (1.0 - m), 0, 255), 14);
            output[position++] = NumberUtil.toByte(clamp(255 * (1.0 - y), 0, 255), 14);
            output[position++] = NumberUtil.toByte(clamp(255 * (1.0 - k), 0, 255), 14);
        }
    }

    private byte[] convertIntsWithProfile(int[] data, ColorTransform transform) {
        int position = 0;
        byte[] result = new byte[data.length * 4];

        double[] src = new double[3];
        double[] dest = new double[4];
        double r;
        double g;
        double b;
        double c;
        double m;
        double y;
        double k;
        for (int i = 0; i < data.length; i++) {
            // Takes red, green and blue from bits 16-23, 8-15 and 0-7. The alpha byte is dropped,
            // and the byte cast followed by the 0xff mask gives 0..255.
            r = ((byte) ((data[i] >> 16) & 0xff) & 0xff) / 255.0;
            g = ((byte) ((data[i] >> 8) & 0xff) & 0xff) / 255.0;
            b = ((byte) (data[i] & 0xff) & 0xff) / 255.0;

            src[0] = r;
            src[1] = g;
            src[2] = b;

            transform.convert(src, dest);

            c = dest[0];
            m = dest[1];
            y = dest[2];
            k = dest[3];

            result[position++] = NumberUtil.toByte(clamp(255 * (1.0 - c), 0, 255), 14);
            result[position++] = NumberUtil.toByte(clamp(255 * (1.0 - m), 0, 255), 14);
            result[position++] = NumberUtil.toByte(clamp(255 * (1.0 - y), 0, 255), 14);
            result[position++] = NumberUtil.toByte(clamp(255 * (1.0 - k), 0, 255), 14);
        }

        return result;
    }

    private void convertWithoutProfile(byte[] input, byte[] output) {
        double c;
        double m;
        double y;
        double k;
        double r;
        double g;
        double b;

        int position = 0;
        for (int i = 0; i < input.length; i += 3) {
            r = (input[i] & 0xff) / 255.0d;
            g = (input[i + 1] & 0xff) / 255.0d;
            b = (input[i + 2] & 0xff) / 255.0d;

            // Black is whatever the brightest channel leaves out. For pure red (1, 0, 0), max is 1
            // and k = 0; the formulas below then give c = 0, m = 1, y = 1.
            k = 1 - MathHelper.max(b, MathHelper.max(r, g));

            c = 0;
            m = 0;
            y = 0;

            // When k is within 1e-3 of 1 (near black), 1 - k would be almost zero, so c, m and y
            // stay 0 to avoid division by that value.
            if (MathHelper.abs(k - 1.0) >= 1e-3) {
                c = (1.0 - r - k) / (1 - k);
                m = (1.0 - g - k) / (1 - k);
                y = (1.0 - b - k) / (1 - k);
            }

            // Pure red is written as 255, 0, 0, 255. Pure black (k = 1) is written as 255, 255,
            // 255, 0.
            output[position++] = NumberUtil.toByte(clamp(255 * (1.0 - c), 0, 255), 14);
            output[position++] = NumberUtil.toByte(clamp(255 * (1.0 - m), 0, 255), 14);
            output[position++] = NumberUtil.toByte(clamp(255 * (1.0 - y), 0, 255), 14);
            output[position++] = NumberUtil.toByte(clamp(255 * (1.0 - k), 0, 255), 14);
        }

    }

    private byte[] convertIntsWithoutProfile(int[] data) {
        byte[] result = new byte[data.length * 4];

        double c;
        double m;
        double y;
        double k;
        double r;
        double g;
        double b;
        int position = 0;
        for (int i = 0; i < data.length; i++) {
            r = ((byte) ((data[i] >> 16) & 0xff) & 0xff) / 255.0;
            g = ((byte) ((data[i] >> 8) & 0xff) & 0xff) / 255.0;
            b = ((byte) (data[i] & 0xff) & 0xff) / 255.0;

            // Same formula as the byte path, applied to the R, G, B taken from the int pixel.
            k = 1 - MathHelper.max(b, MathHelper.max(r, g));

            c = 0;
            m = 0;
            y = 0;

            if (MathHelper.abs(k - 1.0) >= 1e-3) {
                c = (1.0 - r - k) / (1.0 - k);
                m = (1.0 - g - k) / (1.0 - k);
                y = (1.0 - b - k) / (1.0 - k);
            }

            result[position++] = NumberUtil.toByte(clamp(255 * (1.0 - c), 0, 255), 14);
            result[position++] = NumberUtil.toByte(clamp(255 * (1.0 - m), 0, 255), 14);
            result[position++] = NumberUtil.toByte(clamp(255 * (1.0 - y), 0, 255), 14);
            result[position++] = NumberUtil.toByte(clamp(255 * (1.0 - k), 0, 255), 14);
        }

        return result;
    }

    /**
     * Limits value to [minimum, maximum]. A NaN fails both comparisons, so it is returned
     * unchanged.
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
