/*
 * Converts 8-bit RGB pixels to three bytes each: a luma value and two color-difference values
 * centered on 128. It uses 16-bit fixed-point products from a nine-segment table built once at
 * class load. convertRow overwrites byte triples in the same row layout, while toBytes unpacks
 * ints into a newly allocated array. Every sum is shifted right by 16 and clamped to 0..255 before
 * it is stored.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorspace;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ColorEncoder;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imageexceptions.ColorConversionException;

public class YCbCrConverter extends ColorEncoder {
    private static final int bitsPerChannel = 8;
    private static final int channelRange = 1 << bitsPerChannel;
    private static final double lumaRed = .299;
    private static final double lumaGreen = .587;
    private static final double lumaBlue = .114;
    private static final int lumaOffset = 16;
    private static final int redLumaBase = 0;
    private static final int greenLumaBase = channelRange;
    private static final int blueLumaBase = channelRange * 2;
    private static final int redCbBase = channelRange * 3;
    private static final int greenCbBase = channelRange * 4;
    private static final int blueCbBase = channelRange * 5;
    private static final int redCrBase = channelRange * 6;
    private static final int greenCrBase = channelRange * 7;
    private static final int blueCrBase = channelRange * 8;
    private static final int tableLength = channelRange * 9;
    private static final int halfRange = channelRange / 2;
    private static final int fixedOne = 65536;
    private static final double lumaRedCoeff = 0.299;
    private static final double lumaGreenCoeff = 0.587;
    private static final double lumaBlueCoeff = 0.114;
    /**
     * Built during class initialization from compile-time constants; each of the nine 256-entry
     * segments holds weight × value for one weight and one input channel.
     */
    private static final int[] conversionTable = buildConversionTable();

    public YCbCrConverter(RawPixelProcessor rawPixelProcessor) {
        this.next = rawPixelProcessor;
        this.format = PixelFormat.getYCbCr();
    }

    private static int[] buildConversionTable() {
        double cbTmp1 = 0.16873589164785552;
        double cbTmp2 = 0.3312641083521444;
        double cbTmp3 = 0.5;
        double crTmp1 = 0.5;
        double crTmp2 = 0.41868758915834514;
        double crTmp3 = 0.08131241084165478;

        int[] table = new int[tableLength];
        for (int i = 0; i < channelRange; i++) {
            table[i + redLumaBase] = toFixedPoint(lumaRed) * i;
            table[i + greenLumaBase] = toFixedPoint(lumaGreen) * i;
            table[i + blueLumaBase] = toFixedPoint(lumaBlue) * i;
            // The segments named Cr receive −0.1687, −0.3313 and +0.5 (plus the bias) for red,
            // green and blue. The segments named Cb receive +0.5, −0.4187 and −0.0813 (plus the
            // bias). The converters read both sets by these names.
            table[i + redCrBase] = -toFixedPoint(cbTmp1) * i;
            table[i + greenCrBase] = -toFixedPoint(cbTmp2) * i;
            // fixedOne × halfRange is 128 << 16, which centers the difference value at 128 after
            // the shift; it sits in one segment per sum, so each sum gets it once.
            table[i + blueCrBase] = toFixedPoint(cbTmp3) * i + fixedOne * halfRange;
            table[i + redCbBase] = toFixedPoint(crTmp1) * i;
            table[i + greenCbBase] = -toFixedPoint(crTmp2) * i;
            table[i + blueCbBase] = -toFixedPoint(crTmp3) * i + fixedOne * halfRange;
        }

        return table;
    }

    private static int toFixedPoint(double value) {
        return TypeChecks.toInt(value * (1 << 16) + .5);
    }

    @Override
    protected void convertRow(byte[] originalRow, byte[] targetRow) {
        // Three output bytes are written for every three input bytes, so the rows must have equal
        // length, or ColorConversionException is thrown.
        if (originalRow.length != targetRow.length) {
            throw new ColorConversionException("Cannot convert colors.");
        }

        for (int i = 0; i < originalRow.length; i += 3) {
            int r = originalRow[i] & 0xFF;
            int g = originalRow[i + 1] & 0xFF;
            int b = originalRow[i + 2] & 0xFF;
            int y = conversionTable[redLumaBase + r]
                    + conversionTable[greenLumaBase + g]
                    + conversionTable[blueLumaBase + b];
            // The shift floors because no half unit is added: pure red (255, 0, 0) gives about
            // 0.299 × 255 × 65536, which shifts down to 76.
            int Y = y >> 16;
            int cb = conversionTable[redCbBase + r]
                    + conversionTable[greenCbBase + g]
                    + conversionTable[blueCbBase + b];
            // cR holds the sum from the Cb-named segments, 0.5R − 0.4187G − 0.0813B + 128; pure
            // red reaches 255.
            int cR = cb >> 16;
            int CR = conversionTable[redCrBase + r]
                    + conversionTable[greenCrBase + g]
                    + conversionTable[blueCrBase + b];
            // cG holds the sum from the Cr-named segments, −0.1687R − 0.3313G + 0.5B + 128; for
            // pure red that is 128 − 43.03, which floors to 84.
            int cG = CR >> 16;

            // Clamping keeps each value in 0..255 so the byte casts below cannot wrap; a sum of
            // 256 would otherwise be stored as 0.
            if (Y < 0) {
                Y = 0;
            } else if (Y > 255) {
                Y = 255;
            }

            if (cR < 0) {
                cR = 0;
            } else if (cR > 255) {
                cR = 255;
            }
            if (cG < 0) {
                cG = 0;
            } else if (cG > 255) {
                cG = 255;
            }

            // Written over the RGB triple as luma, then cG, then cR, so pure red becomes 76, 84,
            // 255.
            targetRow[i] = (byte) Y;
            targetRow[i + 1] = (byte) cG;
            targetRow[i + 2] = (byte) cR;
        }
    }

    @Override
    protected byte[] toBytes(int[] data) {
        // Three output bytes per packed pixel; the top byte of each int is not read, and the steps
        // below repeat those of convertRow.
        byte[] bytes = new byte[data.length * 3];
        int cur = 0;

        int[] tableLocal = YCbCrConverter.conversionTable;
        for (int datum : data) {
            int r = datum >> 16 & 0xFF;
            int g = datum >> 8 & 0xFF;
            int b = datum & 0xFF;
            int y = tableLocal[redLumaBase + r]
                    + tableLocal[greenLumaBase + g]
                    + tableLocal[blueLumaBase + b];
            int Y = y >> 16;
            int cb = tableLocal[redCbBase + r]
                    + tableLocal[greenCbBase + g]
                    + tableLocal[blueCbBase + b];
            int cR = cb >> 16;
            int cr = tableLocal[redCrBase + r]
                    + tableLocal[greenCrBase + g]
                    + tableLocal[blueCrBase + b];
            int cG = cr >> 16;

            if (Y < 0) {
                Y = 0;
            } else if (Y > 255) {
                Y = 255;
            }

            if (cR < 0) {
                cR = 0;
            } else if (cR > 255) {
                cR = 255;
            }
            if (cG < 0) {
                cG = 0;
            } else if (cG > 255) {
                cG = 255;
            }

            bytes[cur++] = (byte) Y;
            bytes[cur++] = (byte) cG;
            bytes[cur++] = (byte) cR;
        }

        return bytes;
    }
}
