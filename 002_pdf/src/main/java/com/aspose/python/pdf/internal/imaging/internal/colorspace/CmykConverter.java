/*
 * Converts 8-bit RGB pixels, given either as 3-byte triples or as packed ints, into 4-byte CMYK
 * pixels for the processor held in next. When the constructor gets both profile streams it builds
 * a ColorTransform and every pixel goes through it. If either stream is null the transform stays
 * null, and each method falls back to a closed-form formula. In both paths each of the four output
 * channels is written as 255 × (1 − value), clamped to 0..255, so a byte of 255 means none of that
 * ink and 0 means full ink.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorspace;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ColorEncoder;
import com.aspose.python.pdf.internal.imaging.internal.colormanagement.ColorTransform;
import com.aspose.python.pdf.internal.imageexceptions.ColorSizeMismatchException;
import com.aspose.python.pdf.internal.imageexceptions.ProfileLoadException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;

public class CmykConverter extends ColorEncoder {
    /**
     * Null when either profile stream was null at construction; convertRow and toBytes test it on
     * every call to choose the profile path or the formula path.
     */
    private final ColorTransform transform;

    public CmykConverter(RawPixelProcessor rawPixelProcessor, ByteStream inputProfile, ByteStream outputProfile) {
        this.next = rawPixelProcessor;
        this.format = PixelFormat.getCmyk();
        // Both streams must be non-null to build a transform; with one missing, neither profile is
        // used, not only the missing one.
        transform = inputProfile == null || outputProfile == null
                ? null
                : new ColorTransform();
        if (transform == null) {
            return;
        }

        // A profile that fails to load is replaced by a built-in default of its slot: the input
        // (the RGB rows converted) falls back to the default RGB profile and the output (the CMYK
        // written) to the default CMYK profile. The input profile is added first and the output
        // profile second.
        try {
            transform.addProfileStream(inputProfile);
        } catch (ProfileLoadException e) {
            transform.addProfileStream(ColorProfiles.getDefaultRgb().getStream());
        }

        try {
            transform.addProfileStream(outputProfile);
        } catch (ProfileLoadException e) {
            transform.addProfileStream(ColorProfiles.getDefaultCmyk().getStream());
        }
    }

    @Override
    protected void convertRow(byte[] originalRow, byte[] targetRow) {
        if (transform != null) {
            convertRgbWithTransform(originalRow, targetRow, transform);
        } else {
            convertRgbNaive(originalRow, targetRow);
        }
    }

    @Override
    protected byte[] toBytes(int[] data) {
        if (transform != null) {
            return convertPackedWithTransform(data, transform);
        } else {
            return convertPackedNaive(data);
        }
    }

    private static void convertRgbWithTransform(byte[] originalRow, byte[] targetRow, ColorTransform transform) {
        int cur = 0;

        // The source row must hold whole 3-byte RGB pixels and the target whole 4-byte pixels;
        // either remainder throws ColorSizeMismatchException before any byte is written.
        if (originalRow.length % 3 != 0 || targetRow.length % 4 != 0) {
            throw new ColorSizeMismatchException();
        }

        // The two scratch arrays are reused for every pixel; after each transformDoubles call,
        // workingTarget is read as the four C, M, Y, K channels.
        double[] working = new double[3];
        double[] workingTarget = new double[4];

        for (int i = 0; i < originalRow.length; i += 3) {
            // Masking with 0xff turns the signed byte back into 0..255 before scaling; without it
            // a stored 200 would read as -56.
            working[0] = (double) (0xff & originalRow[i]) / 255.0;
            working[1] = (double) (0xff & originalRow[i + 1]) / 255.0;
            working[2] = (double) (0xff & originalRow[i + 2]) / 255.0;

            transform.transformDoubles(working, workingTarget);

            double c = workingTarget[0];
            double m = workingTarget[1];
            double y = workingTarget[2];
            double k = workingTarget[3];

            // Example: a transform result of c = 0.25 gives 255 × 0.75 = 191.25, which passes the
            // clamp unchanged and goes to TypeChecks.toByte.
            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - c)));
            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - m)));
            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - y)));
            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - k)));
        }
    }

    private static byte[] convertPackedWithTransform(int[] data, ColorTransform transform) {
        int cur = 0;
        // Four output bytes per packed pixel, so a 10-pixel array yields 40 bytes.
        byte[] targetRow = new byte[data.length * 4];

        double[] working = new double[3];
        double[] workingTarget = new double[4];

        for (int argb : data) {
            // Bits 16 to 23 are red, 8 to 15 green and 0 to 7 blue, and the top byte is ignored;
            // the cast to byte and the mask back with 0xFF leave the 0..255 value unchanged.
            working[0] = (double) ((byte) ((argb >> 16 & 0xFF)) & 0xFF) / 255.0;
            working[1] = (double) ((byte) ((argb >> 8 & 0xFF)) & 0xFF) / 255.0;
            working[2] = (double) ((byte) ((argb & 0xFF)) & 0xFF) / 255.0;

            transform.transformDoubles(working, workingTarget);

            double c = workingTarget[0];
            double m = workingTarget[1];
            double y = workingTarget[2];
            double k = workingTarget[3];

            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - c)));
            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - m)));
            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - y)));
            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - k)));
        }

        return targetRow;
    }

    private static void convertRgbNaive(byte[] originalRow, byte[] targetRow) {
        int cur = 0;

        for (int i = 0; i < originalRow.length; i += 3) {
            double r = (double) (originalRow[i] & 0xff) / 255.0;
            double g = (double) (originalRow[i + 1] & 0xff) / 255.0;
            double b = (double) (originalRow[i + 2] & 0xff) / 255.0;

            // K is how far the brightest channel falls short of full. RGB (255, 0, 0) gives max 1
            // and k = 0, so c = 0, m = 1, y = 1, and the bytes written are 255, 0, 0, 255.
            double k = 1.0 - MathUtils.max(b, MathUtils.max(r, g));
            double c, m, y;
            // Guards the division by 1 − k below. The smallest nonzero channel is 1/255 ≈ 0.0039,
            // so only pure black (0, 0, 0) takes this branch, and it is written as 255, 255, 255,
            // 0.
            if (MathUtils.abs(k - 1.0) < 0.001) {
                c = 0;
                m = 0;
                y = 0;
            } else {
                c = (1.0 - r - k) / (1.0 - k);
                m = (1.0 - g - k) / (1.0 - k);
                y = (1.0 - b - k) / (1.0 - k);
            }

            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - c)));
            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - m)));
            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - y)));
            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - k)));
        }
    }

    private static byte[] convertPackedNaive(int[] data) {
        int cur = 0;
        byte[] targetRow = new byte[data.length * 4];

        for (int argb : data) {
            double r = (double) ((byte) ((argb >> 16 & 0xFF)) & 0xFF) / 255.0;
            double g = (double) ((byte) ((argb >> 8 & 0xFF)) & 0xFF) / 255.0;
            double b = (double) ((byte) ((argb & 0xFF)) & 0xFF) / 255.0;

            // Same formula as convertRgbNaive, applied to the channels unpacked from each int.
            double k = 1.0 - MathUtils.max(b, MathUtils.max(r, g));
            double c, m, y;
            if (MathUtils.abs(k - 1.0) < 0.001) {
                c = 0;
                m = 0;
                y = 0;
            } else {
                c = (1.0 - r - k) / (1.0 - k);
                m = (1.0 - g - k) / (1.0 - k);
                y = (1.0 - b - k) / (1.0 - k);
            }

            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - c)));
            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - m)));
            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - y)));
            targetRow[cur++] = TypeChecks.toByte(clampChannel(255.0 * (1.0 - k)));
        }

        return targetRow;
    }

    /**
     * Pins a channel into 0..255 so the byte conversion only sees values in that range; a
     * transform result of c = −0.1 gives 255 × 1.1 = 280.5, which becomes 255.
     */
    private static double clampChannel(double value) {
        return value < 0 ? 0 : MathUtils.min(value, 255.0);
    }
}
