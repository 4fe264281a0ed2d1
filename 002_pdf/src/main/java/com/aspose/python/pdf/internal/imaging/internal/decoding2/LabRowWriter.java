package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Writes pixel rows from CIE L*a*b* colour space to RGB output.
 *
 * <p>Each pixel is stored as three 8-bit channels (L*, a*, b*) at
 * {@code L=0, a=1, b=2} ordering within the byte stream.</p>
 *
 * @see PixelRowWriter
 */
public class LabRowWriter extends PixelRowWriter {
    /** Bytes per pixel (bits-per-pixel / 8). */
    protected final int bytesPerPixel;

    /** Intermediate XYZ values of the last conversion. */
    private double[] xyz;

    /**
     * Constructs a lab row writer for the given pixel format.
     *
     * @param bitsPerPixel number of bits per pixel
     * @param width        image width in pixels
     * @param height       image height in pixels
     * @param clip         clip rectangle (cloned)
     */
    public LabRowWriter(int bitsPerPixel, int width, int height,
            Rectangle2 clip) {
        super(bitsPerPixel, width, height, clip.Clone());
        // Integer division: 24 bits per pixel gives 3 bytes.
        bytesPerPixel = bitsPerPixel / 8;
    }

    /**
     * Converts consecutive source pixels to ARGB and writes them into
     * the output color array.
     *
     * @param colors     output ARGB colour array
     * @param done       current write index in {@code colors}, advanced per pixel
     * @param source     source byte array
     * @param offset     first byte offset in {@code source}
     * @param bitOffset  starting bit offset within the first byte
     * @param length     number of pixels to convert
     */
    @Override
    protected void writeSpan(Object colors, int[] done, PixelBuffer source,
                             int offset, int bitOffset, int length) {
        int[] outputArray = TypeChecks.cast(colors, int[].class);
        for (int i = 0; i < length; i++) {
            // Normalise L* from [0,255] to [0,100].
            source.setByte(offset, TypeChecks.toByte(0.5 + 100.0 * (source.getByte(offset) & 0xFF) / 255.0));
            // Bytes are passed as signed values: L* after rescaling is 0 to 100, while a* and b*
            // range from -128 to 127.
            int pixel = labToRgb(source.getByte(offset), source.getByte(offset + 1), source.getByte(offset + 2));
            outputArray[done[0]++] = pixel;
            // The offset advances by bytesPerPixel whole bytes per pixel.
            offset += bytesPerPixel;
        }
    }

    /**
     * Converts a CIE L*a*b* triple to an ARGB integer.
     *
     * @param l L* lightness
     * @param a a* chroma channel
     * @param b b* chroma channel
     * @return ARGB packed integer
     */
    protected int labToRgb(double l, double a, double b) {
        labToXyz(l, a, b);
        return xyzToRgb(xyz[0], xyz[1], xyz[2]);
    }

    /**
     * Converts CIE L*a*b* to CIE XYZ and stores the result in
     * {@link #xyz}.
     *
     * @param l lightness value
     * @param a L*a*b* a* channel value
     * @param b L*a*b* b* channel value
     */
    private void labToXyz(double l, double a, double b) {
        // CIE L*a*b* to XYZ relative to the D65 white; below 0.008856 the linear segment replaces
        // the cube.
        double fy = (l + 16) / 116;
        double fx = a / 500 + fy;
        double fz = fy - b / 200;

        double xr = MathUtils.pow(fx, 3) > 0.008856
                ? MathUtils.pow(fx, 3)
                : (fx - 16.0 / 116) / 7.787;
        double yr = MathUtils.pow(fy, 3) > 0.008856
                ? MathUtils.pow(fy, 3)
                : (fy - 16.0 / 116) / 7.787;
        double zr = MathUtils.pow(fz, 3) > 0.008856
                ? MathUtils.pow(fz, 3)
                : (fz - 16.0 / 116) / 7.787;

        // Calculate XYZ values.
        xyz = new double[] {
            (95.047 * xr),
            (100.000 * yr),
            (108.883 * zr)
        };
    }

    /**
     * Converts CIE XYZ to ARGB packed integer.
     *
     * @param x X component
     * @param y Y component
     * @param z Z component
     * @return ARGB packed integer
     */
    private int xyzToRgb(double x, double y, double z) {
        // XYZ is brought back to 0-1 before the linear sRGB matrix.
        x = x / 100;
        y = y / 100;
        z = z / 100;

        // x, y, z to RGB
        double r = 3.2406 * x + (-1.5372) * y + (-0.4986) * z;
        double g = (-0.9689) * x + 1.8758 * y + 0.0415 * z;
        double b = 0.0557 * x + (-0.2040) * y + 1.0570 * z;

        r = gammaCorrection(r);
        g = gammaCorrection(g);
        b = gammaCorrection(b);

        // Scale to 0-255.

        r = (r * 255);
        g = (g * 255);
        b = (b * 255);

        // Clamp.
        if (r >= 255) {
            r = 255;
        }
        if (g >= 255) {
            g = 255;
        }
        if (b >= 255) {
            b = 255;
        }

        if (r < 0) {
            r = 0;
        }
        if (g < 0) {
            g = 0;
        }
        if (b < 0) {
            b = 0;
        }

        // Channels were clamped to 0-255 above, so each fits 8 bits; alpha is always 0xFF.
        return 0xFF << 24 | TypeChecks.toInt(r) << 16
            | TypeChecks.toInt(g) << 8 | TypeChecks.toInt(b);
    }

    /**
     * Applies sRGB gamma correction to a single channel.
     *
     * @param value linear RGB channel in {@code [0, 1]}
     * @return gamma-corrected channel in {@code [0, 1]}
     */
    private static double gammaCorrection(double value) {
        if (value > 0.0031308) {
            // The exponent is 1 / 2.4 of the sRGB curve.
            return 1.055 * MathUtils.pow(value, 0.4166666666666667) - 0.055;
        } else {
            return 12.92 * value;
        }
    }
}
