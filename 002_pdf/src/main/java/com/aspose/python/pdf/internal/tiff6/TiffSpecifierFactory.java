/*
 * Chooses the javax.imageio ImageTypeSpecifier, meaning the color model and sample layout, for one
 * TIFF frame from its options. The constructor copies the relevant option values once and sums the
 * bits per pixel. toImageTypeSpecifier then tests a fixed sequence of known sample layouts and
 * takes the first match, so an earlier predicate shadows any later one that would also match. If
 * none matches, it tries a generic layout for equal-width byte-aligned bands. Failing that, it
 * builds a layout from the sample count, or returns null for color-mapped or floating-point
 * frames. The private helpers share the copied fields and never change them.
 */
package com.aspose.python.pdf.internal.tiff6;

import com.aspose.python.pdf.internal.imaging5.ColorSpaceDefaults;
import com.aspose.python.pdf.internal.imaging8.ImageTypeSpecifiers;
import com.aspose.python.pdf.internal.imagestreams.SubImageCopier;
import com.aspose.python.pdf.internal.tiff5.TiffOptions;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.SampleModel;

import javax.imageio.ImageTypeSpecifier;

// Sample format values: 2 = signed integer, 3 = floating point
public class TiffSpecifierFactory {
    private final int photometric;
    private final int compression;
    private final int samplesPerPixel;
    private final int[] bitsPerSample;
    private final int[] sampleFormat;
    /**
     * The single extra-samples value is wrapped in a one-element array, so every extraSamples[0]
     * == 1 test below reads that value; 1 marks associated (premultiplied) alpha.
     */
    private final int[] extraSamples;
    private final int[] colorMap;
    /**
     * Sum of all band widths, e.g. bits {5, 6, 5} give 16; the packed-color cases test this.
     */
    private int totalBitsPerPixel;

    public TiffSpecifierFactory(TiffOptions options) {
        photometric = options.getPhotometric();
        compression = options.getCompression();
        samplesPerPixel = options.getSamplesPerPixel();
        bitsPerSample = options.getBitsPerSample();
        sampleFormat = options.getSampleFormat();
        extraSamples = new int[]{options.getExtraSamples()};
        colorMap = options.getColorMap();
        totalBitsPerPixel = 0;
        for (int i = 0; i < bitsPerSample.length; ++i) {
            totalBitsPerPixel += bitsPerSample[i];
        }
    }

    /**
     * Order matters: three 8-bit samples match isRgb8 before isPackedColor, and one 8-bit sample
     * with a color map fails isBilevel only because of the map and falls to isPaletted.
     */
    public ImageTypeSpecifier toImageTypeSpecifier() {
        if (isBilevel()) {
            return grayscaleSpecifier();
        } else if (isPaletted()) {
            return indexedSpecifier();
        } else if (isGray8()) {
            return gray8Specifier();
        } else if (isGray16()) {
            return gray16Specifier();
        } else if (isRgb8()) {
            return bgrSpecifier();
        } else if (isCmyk8()) {
            return cmykSpecifier();
        } else if (isRgb16()) {
            return defaultSpecifier();
        } else if (isCmyk16()) {
            return rgbaSpecifier();
        } else if (isPackedColor()) {
            return packedSpecifier();
        }
        // For example, three 32-bit samples give a float or int layout here before the
        // sample-count rules below are tried.
        if (isByteAligned()) {
            ImageTypeSpecifier uniform = uniformSpecifier();
            if (uniform != null) {
                return uniform;
            }
        }
        // Reaching this point with a color map means its sample width was not one that isPaletted
        // accepts; floating-point data has no fallback either.
        if (colorMap != null || sampleFormat[0] == 3) {
            return null;
        }
        int maxBitsPerSample = 0;
        for (int band = 0; band < bitsPerSample.length; ++band) {
            if (bitsPerSample[band] > maxBitsPerSample) {
                maxBitsPerSample = bitsPerSample[band];
            }
        }
        // Signedness comes from the first band's sample format only.
        boolean isSigned = sampleFormat[0] == 2;
        if (samplesPerPixel == 1) {
            return ImageTypeSpecifier.createGrayscale(maxBitsPerSample, dataTypeFor(maxBitsPerSample, isSigned), isSigned);
        } else if (samplesPerPixel == 2) {
            // Gray + alpha
            boolean hasAlpha = false;
            if (extraSamples != null && extraSamples[0] == 1) {
                hasAlpha = true;
            }
            return ImageTypeSpecifier.createGrayscale(maxBitsPerSample, dataTypeFor(maxBitsPerSample, isSigned),
                    false, hasAlpha);
        } else if (samplesPerPixel == 3 || samplesPerPixel == 4) {
            // Up to 32 bits in total fit one packed int, e.g. bits {10, 10, 10} give masks
            // 0x3FF00000, 0xFFC00, 0x3FF and TYPE_INT.
            if (totalBitsPerPixel <= 32 && !isSigned) {
                int r_max = maskForSample(bitsPerSample, 0);
                int g_max = maskForSample(bitsPerSample, 1);
                int b_max = maskForSample(bitsPerSample, 2);
                int a_max = 0;
                if (samplesPerPixel == 4) {
                    a_max = maskForSample(bitsPerSample, 3);
                }
                int dataType = dataTypeFor(totalBitsPerPixel, false);
                boolean hasAlpha = false;
                if (extraSamples != null && extraSamples[0] == 1) {
                    hasAlpha = true;
                }
                return ImageTypeSpecifier.createPacked(ColorSpace.getInstance(ColorSpace.CS_sRGB),
                        r_max, g_max, b_max, a_max, dataType, hasAlpha);
            } else if (samplesPerPixel == 3) {
                int[] bandOffsets = new int[3];
                bandOffsets[0] = 0;
                bandOffsets[1] = 1;
                bandOffsets[2] = 2;
                int dataType = dataTypeFor(maxBitsPerSample, isSigned);
                return ImageTypeSpecifier.createInterleaved(ColorSpace.getInstance(ColorSpace.CS_sRGB),
                        bandOffsets, dataType, false, false);
            } else if (samplesPerPixel == 4) {
                int[] bandOffsets = new int[4];
                bandOffsets[0] = 0;
                bandOffsets[1] = 1;
                bandOffsets[2] = 2;
                bandOffsets[3] = 3;
                int dataType = dataTypeFor(maxBitsPerSample, isSigned);
                boolean hasAlpha = false;
                if (extraSamples != null && extraSamples[0] == 1) {
                    hasAlpha = true;
                }
                return ImageTypeSpecifier.createInterleaved(ColorSpace
                                .getInstance(ColorSpace.CS_sRGB),
                        bandOffsets, dataType, true, hasAlpha);
            }
        } else {
            // Sample counts other than 1 to 4 get a generic interleaved layout without alpha, one
            // band per sample.
            int dataType = dataTypeFor(maxBitsPerSample, isSigned);
            SampleModel sampleModel = sampleModel(dataType, samplesPerPixel);
            ColorModel colorModel = colorModel(new TiffSampleColorSpace(samplesPerPixel), samplesPerPixel, dataType,
                    false, false);
            return new ImageTypeSpecifier(colorModel, sampleModel);
        }
        return null;
    }

    /**
     * An out-of-range band reads as 0, so the predicates stay safe on short bitsPerSample arrays
     * and simply fail to match.
     */
    private int bitsAt(int band) {
        return band >= 0 && band < bitsPerSample.length ? bitsPerSample[band] : 0;
    }

    /**
     * Out-of-range indices read as 0, so a color map shorter than three full tables gives zero for
     * the missing entries.
     */
    private int colorMapEntry(int index) {
        return index >= 0 && index < colorMap.length ? colorMap[index] : 0;
    }

    /**
     * Matches a single sample of 1, 2, 4, 8 or 16 bits with no color map.
     */
    private boolean isBilevel() {
        return (samplesPerPixel == 1) &&
                ((bitsAt(0) == 1) ||
                        (bitsAt(0) == 2) ||
                        (bitsAt(0) == 4) ||
                        (bitsAt(0) == 8) ||
                        (bitsAt(0) == 16)) &&
                colorMap == null;
    }

    /**
     * Same widths as isBilevel; the only difference is that a color map is present.
     */
    private boolean isPaletted() {
        return (samplesPerPixel == 1) &&
                ((bitsAt(0) == 1) ||
                        (bitsAt(0) == 2) ||
                        (bitsAt(0) == 4) ||
                        (bitsAt(0) == 8) ||
                        (bitsAt(0) == 16)) &&
                colorMap != null;
    }

    private boolean isGray8() {
        return (samplesPerPixel == 2) &&
                (bitsAt(0) == 8) &&
                (bitsAt(1) == 8);
    }

    private boolean isGray16() {
        return (samplesPerPixel == 2) &&
                (bitsAt(0) == 16) &&
                (bitsAt(1) == 16);
    }

    private boolean isRgb8() {
        return (samplesPerPixel == 3) &&
                (bitsAt(0) == 8) &&
                (bitsAt(1) == 8) &&
                (bitsAt(2) == 8);
    }

    /**
     * Accepts five samples as well as four; only the first four widths are checked.
     */
    private boolean isCmyk8() {
        return (samplesPerPixel == 4 || samplesPerPixel == 5) &&
                (bitsAt(0) == 8) &&
                (bitsAt(1) == 8) &&
                (bitsAt(2) == 8) &&
                (bitsAt(3) == 8);
    }

    private boolean isRgb16() {
        return (samplesPerPixel == 3) &&
                (bitsAt(0) == 16) &&
                (bitsAt(1) == 16) &&
                (bitsAt(2) == 16);
    }

    private boolean isCmyk16() {
        return (samplesPerPixel == 4) &&
                (bitsAt(0) == 16) &&
                (bitsAt(1) == 16) &&
                (bitsAt(2) == 16) &&
                (bitsAt(3) == 16);
    }

    /**
     * Runs after the 8- and 16-bit-per-sample checks, so it only catches narrower mixed widths
     * whose total is 8 or 16.
     */
    private boolean isPackedColor() {
        return ((samplesPerPixel == 3) || (samplesPerPixel == 4))
                && ((totalBitsPerPixel == 8) || (totalBitsPerPixel == 16));
    }

    /**
     * Only the first band is tested; uniformSpecifier checks that the remaining bands match it.
     */
    private boolean isByteAligned() {
        return bitsAt(0) % 8 == 0;
    }

    private ImageTypeSpecifier grayscaleSpecifier() {
        // A 16-bit sample gets a 16-bit gray type.
        if (bitsPerSample[0] == 16) {
            return ImageTypeSpecifier.createGrayscale(16, sampleFormat[0] == 2
                    ? DataBuffer.TYPE_SHORT : DataBuffer.TYPE_USHORT, sampleFormat[0] == 2);
        }
        int dataType;
        boolean isSigned = sampleFormat[0] == 2;
        if (bitsPerSample[0] <= 8) {
            dataType = DataBuffer.TYPE_BYTE;
        } else {
            dataType = sampleFormat[0] == 2
                    ? DataBuffer.TYPE_SHORT : DataBuffer.TYPE_USHORT;
        }
        return ImageTypeSpecifier.createGrayscale(bitsPerSample[0], dataType, isSigned);
    }

    private ImageTypeSpecifier indexedSpecifier() {
        // The table has one entry per possible sample value, e.g. 4 bits give 16 entries and 16
        // bits give 65536.
        int lutSize = 1 << bitsPerSample[0];
        byte[] reds = new byte[lutSize];
        byte[] greens = new byte[lutSize];
        byte[] blues = new byte[lutSize];
        byte[] alphas = null;

        boolean is16Bit = false;
        // If any entry exceeds 255, the map is treated as 16-bit and the high byte of each entry
        // is kept, e.g. 0xFF00 gives 0xFF; otherwise the low byte is used directly.
        for (int i = 0; i < colorMap.length; i++) {
            if ((colorMap[i] & 0xffff) > 255) {
                is16Bit = true;
                break;
            }
        }

        for (int i = 0; i < lutSize; i++) {
            if (is16Bit) {
                // The color map holds all reds first, then all greens, then all blues, each
                // lutSize entries long.
                reds[i] = (byte) (((colorMapEntry(i) & 0xffff) >> 8) & 0xff);
                greens[i] = (byte) (((colorMapEntry(lutSize + i) & 0xffff) >> 8) & 0xff);
                blues[i] = (byte) (((colorMapEntry(2 * lutSize + i) & 0xffff) >> 8) & 0xff);
            } else {
                reds[i] = (byte) colorMapEntry(i);
                greens[i] = (byte) colorMapEntry(lutSize + i);
                blues[i] = (byte) colorMapEntry(2 * lutSize + i);
            }
        }
        int dataType = bitsPerSample[0] <= 8
                ? DataBuffer.TYPE_BYTE : DataBuffer.TYPE_USHORT;
        return ImageTypeSpecifier.createIndexed(reds, greens, blues, alphas,
                bitsPerSample[0], dataType);
    }

    private ImageTypeSpecifier gray8Specifier() {
        boolean hasAlpha = false;
        int dataType = DataBuffer.TYPE_BYTE;
        // Two 8-bit samples are read as gray plus alpha; the alpha is premultiplied only when the
        // extra-samples value is 1.
        if (extraSamples != null && extraSamples[0] == 1) {
            hasAlpha = true;
        }
        return ImageTypeSpecifier.createGrayscale(8, dataType,
                false, hasAlpha);
    }

    private ImageTypeSpecifier gray16Specifier() {
        boolean isSigned = sampleFormat[0] == 2;
        int dataType = sampleFormat[0] == 2
                ? DataBuffer.TYPE_SHORT : DataBuffer.TYPE_USHORT;
        boolean hasAlpha = false;
        if (extraSamples != null && extraSamples[0] == 1) {
            hasAlpha = true;
        }
        return ImageTypeSpecifier.createGrayscale(16, dataType,
                isSigned, hasAlpha);
    }

    private ImageTypeSpecifier bgrSpecifier() {
        // Used for every 8-8-8 three-sample frame, whatever its photometric value.
        return ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR);
    }

    private ImageTypeSpecifier cmykSpecifier() {
        ImageTypeSpecifier result;
        // 5 = TIFF photometric "separated" (CMYK)
        if (SubImageCopier.isAvailable() && photometric == 5) {
            ColorSpace cmykSpace = ColorSpaceDefaults.getCmykSpace();
            ColorSpace cmykAlphaSpace = ColorSpaceDefaults.getCmykAlphaSpace();
            result = ImageTypeSpecifiers.createComponentSpecifier(cmykSpace,
                    cmykAlphaSpace);
        } else {
            result = ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_4BYTE_ABGR);
        }
        return result;
    }

    private ImageTypeSpecifier defaultSpecifier() {
        // Chosen for three 16-bit samples.
        return ImageTypeSpecifiers.createRgb48Specifier();
    }

    /**
     * Chosen for four 16-bit samples; the extra-samples value decides between the premultiplied
     * and the straight variant.
     */
    private ImageTypeSpecifier rgbaSpecifier() {
        boolean associatedAlpha = false;
        if (extraSamples != null && extraSamples[0] == 1) {
            associatedAlpha = true;
        }
        return associatedAlpha ?
                ImageTypeSpecifiers.createRgba64PremultipliedSpecifier()
                : ImageTypeSpecifiers.createRgba64Specifier();
    }

    /**
     * Masks follow maskForSample, and the storage type follows the total width: 8 bits give
     * TYPE_BYTE and 16 bits give TYPE_USHORT.
     */
    private ImageTypeSpecifier packedSpecifier() {
        int r_max = maskForSample(bitsPerSample, 0);
        int g_max = maskForSample(bitsPerSample, 1);
        int b_max = maskForSample(bitsPerSample, 2);
        int a_max = 0;
        if (samplesPerPixel == 4) {
            a_max = maskForSample(bitsPerSample, 3);
        }
        int dataType = totalBitsPerPixel == 8 ? DataBuffer.TYPE_BYTE : DataBuffer.TYPE_USHORT;
        boolean hasAlpha = false;
        if (extraSamples != null && extraSamples[0] == 1) {
            hasAlpha = true;
        }
        return ImageTypeSpecifier.createPacked(ColorSpace
                        .getInstance(ColorSpace.CS_sRGB),
                r_max, g_max, b_max, a_max,
                dataType, hasAlpha);
    }

    private ImageTypeSpecifier uniformSpecifier() {
        boolean isUniform = true;
        // Any band whose width differs from the previous one makes the layout non-uniform, and
        // null is returned.
        for (int i = 1; i < bitsPerSample.length; i++) {
            if (bitsPerSample[i] != bitsPerSample[i - 1]) {
                isUniform = false;
                break;
            }
        }
        if (isUniform) {
            int dataType = -1;
            boolean needToCreate = false;
            // 8 and 16 bits are rejected when floating point, while 32 bits maps to float or int;
            // any other width leaves needToCreate false, and null is returned.
            switch (bitsAt(0)) {
                case 8:
                    if (sampleFormat[0] != 3) {
                        dataType = DataBuffer.TYPE_BYTE;
                        needToCreate = true;
                    }
                    break;
                case 16:
                    if (sampleFormat[0] != 3) {
                        dataType = sampleFormat[0] == 2
                                ? DataBuffer.TYPE_SHORT : DataBuffer.TYPE_USHORT;
                        needToCreate = true;
                    }
                    break;
                case 32:
                    dataType = sampleFormat[0] == 3
                            ? DataBuffer.TYPE_FLOAT : DataBuffer.TYPE_INT;
                    needToCreate = true;
                    break;
                default:
                    break;
            }
            if (needToCreate) {
                SampleModel sampleModel = sampleModel(dataType, samplesPerPixel);
                ColorModel colorModel;
                // Only int and float data with 1 to 4 samples get a standard color space: gray for
                // 1 or 2 samples, sRGB for 3 or 4, and an even count means the last band is alpha,
                // e.g. 4 gives RGBA.
                if (samplesPerPixel >= 1 && samplesPerPixel <= 4 &&
                        (dataType == DataBuffer.TYPE_INT || dataType == DataBuffer.TYPE_FLOAT)) {
                    ColorSpace cs = samplesPerPixel <= 2 ?
                            ColorSpace.getInstance(ColorSpace.CS_GRAY) :
                            ColorSpace.getInstance(ColorSpace.CS_sRGB);
                    boolean hasAlpha = samplesPerPixel % 2 == 0;
                    boolean isAlphaPremultiplied = false;
                    if (hasAlpha && extraSamples != null && extraSamples[0] == 1) {
                        isAlphaPremultiplied = true;
                    }
                    colorModel = colorModel(cs, samplesPerPixel, dataType,
                            hasAlpha, isAlphaPremultiplied);
                } else {
                    // Byte and short data, or more than four samples, use a color space built from
                    // the sample count, without alpha.
                    ColorSpace cs = new TiffSampleColorSpace(samplesPerPixel);
                    colorModel = colorModel(cs, samplesPerPixel, dataType,
                            false, false);
                }
                return new ImageTypeSpecifier(colorModel, sampleModel);
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Builds the mask for one band inside a packed pixel, with band 0 in the highest bits; e.g.
     * bits {5, 6, 5} give 0xF800, 0x07E0 and 0x001F for bands 0, 1 and 2.
     */
    private int maskForSample(int[] bitsPerSample, int bandNumber) {
        if (bandNumber < 0 || bandNumber >= bitsPerSample.length) {
            return 0;
        }
        // Starts with the band's own width, then shifts past every later band.
        int mask = (1 << bitsPerSample[bandNumber]) - 1;
        for (int i = bandNumber + 1; i < bitsPerSample.length; ++i) {
            mask <<= bitsPerSample[i];
        }
        return mask;
    }

    /**
     * A 1x1 model is enough, because ImageTypeSpecifier derives a compatible model of the real
     * size when it creates an image; the pixel stride and row stride both equal the band count.
     */
    private SampleModel sampleModel(int dataType, int numBands) {
        int[] bandOffsets = new int[numBands];
        for (int i = 0; i < numBands; i++) {
            bandOffsets[i] = i;
        }

        return new PixelInterleavedSampleModel(dataType, 1, 1, numBands,
                numBands, bandOffsets);
    }

    /**
     * Float and double models take their component sizes from the data type; integer types get one
     * fixed width per band.
     */
    private ColorModel colorModel(ColorSpace colorSpace, int numBands,
                                  int dataType, boolean hasAlpha, boolean isAlphaPremultiplied) {
        int transparency = hasAlpha ? Transparency.TRANSLUCENT : Transparency.OPAQUE;

        if (dataType == DataBuffer.TYPE_FLOAT || dataType == DataBuffer.TYPE_DOUBLE) {
            return new ComponentColorModel(colorSpace, hasAlpha,
                    isAlphaPremultiplied, transparency,
                    dataType);
        } else {
            int[] bitDepths = new int[numBands];

            int bits;
            if (dataType == DataBuffer.TYPE_BYTE) {
                bits = 8;
            } else if (dataType == DataBuffer.TYPE_SHORT || dataType == DataBuffer.TYPE_USHORT) {
                bits = 16;
            } else {
                if (dataType != DataBuffer.TYPE_INT) {
                    // Only byte, short, ushort, int, float and double storage are supported here.
                    throw new IllegalArgumentException("dataType = " + dataType);
                }

                bits = 32;
            }

            for (int i = 0; i < numBands; ++i) {
                bitDepths[i] = bits;
            }

            return new ComponentColorModel(colorSpace, bitDepths, hasAlpha, isAlphaPremultiplied,
                    transparency, dataType);
        }
    }

    /**
     * Picks the smallest storage that holds the width, e.g. 12 bits give TYPE_USHORT, or
     * TYPE_SHORT when signed, and 24 bits give TYPE_INT.
     */
    private int dataTypeFor(int bps, boolean isSigned) {
        int dataType;
        if (bps <= 8) {
            dataType = DataBuffer.TYPE_BYTE;
        } else if (bps <= 16) {
            dataType = isSigned ? DataBuffer.TYPE_SHORT : DataBuffer.TYPE_USHORT;
        } else {
            dataType = DataBuffer.TYPE_INT;
        }
        return dataType;
    }

}
