/*
 * Maps a TIFF frame's layout fields, read once from TiffOptions in the constructor, to an
 * ImageTypeSpecifier with a compatible color and sample model. toImageTypeSpecifier tests a chain
 * of fixed layouts in order and returns the first matching factory result. When none match, or the
 * byte-aligned attempt yields null, it falls back to grayscale, packed, interleaved or custom
 * component types chosen by sample count. Private helpers build bit masks, pixel-interleaved
 * sample models and component color models, and map a bit depth to the smallest DataBuffer type
 * that holds it; null means no layout was matched.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff6;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.colormodels.ImageTypeSpecifiers;
import com.aspose.python.pdf.internal.imaging.internal.common.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.SampleModel;

import javax.imageio.ImageTypeSpecifier;

public class TiffImageTypes {
    private final int photometric;
    private final int width;
    private final int samplesPerPixel;
    private final int[] bitsPerSample;
    private final int[] sampleFormat;
    private final int[] extraSamples;
    /**
     * Null or not, this decides between plain grayscale and indexed for one-sample layouts, and a
     * non-null map bars the fallback types.
     */
    private final int[] colorMap;
    /**
     * Sum of all entries of bitsPerSample, for example 5+6+5 = 16; used to pick packed byte or
     * ushort types and the packed-RGB fallback.
     */
    private int bitsPerPixel;


    public TiffImageTypes(final TiffOptions options) {
        this.photometric = options.getPhotometric();
        this.width = options.getCompression();
        this.samplesPerPixel = options.getSamplesPerPixel();
        this.bitsPerSample = options.getBitsPerSample();
        this.sampleFormat = options.getSampleFormat();
        // Only one extra-samples value is kept, in a one-element array, so each hasAlpha test
        // reads index 0 and the null checks on this field always pass.
        this.extraSamples = new int[] {options.getExtraSamples() };
        this.colorMap = options.getColorMap();

        this.bitsPerPixel = 0;
        for (int i = 0; i < this.bitsPerSample.length; i++) {
            this.bitsPerPixel += this.bitsPerSample[i];
        }
    }

    /**
     * Order matters, because earlier tests shadow later ones. A one-sample 8-bit frame without a
     * color map is handled by createGrayscaleType and never reaches createUniformType, and a
     * four-sample 8-bit frame takes createCmykType rather than createPackedType.
     */
    public ImageTypeSpecifier toImageTypeSpecifier() {
        if (isGrayscaleBits()) {
            return createGrayscaleType();
        } else if (isPaletteBits()) {
            return createIndexedType();
        } else if (isGray8()) {
            return createGray8Type();
        } else if (isGray16()) {
            return createGray16Type();
        } else if (isRgb8()) {
            return createBgrType();
        } else if (isRgba8()) {
            return createCmykType();
        } else if (isRgb16()) {
            return createRgbType();
        } else if (isRgba16()) {
            return createGrayOrAlphaType();
        } else if (isInterleavedByteOrShort()) {
            return createPackedType();
        } else if (isByteAligned()) {
            // A null here, from mixed depths or an unsupported depth, falls through to the
            // fallback below instead of returning.
            final ImageTypeSpecifier r = createUniformType();
            if (r != null) {
                return r;
            }
        }
        // The fallback applies only to frames without a color map whose first sample format is not
        // 3; everything else ends as null.
        if (colorMap == null && sampleFormat[0] != 3) {
            // Determine the image's data type.
            int max = 0;
            // max is the widest sample; for example, bitsPerSample {5,6,5} gives 6, which
            // sampleDataType maps to TYPE_BYTE.
            for (int i = 0; i < this.bitsPerSample.length; i++) {
                if (bitsPerSample[i] > max) {
                    max = bitsPerSample[i];
                }
            }
            // Sample format 2 is treated as signed integer data.
            final boolean isSigned = sampleFormat[0] == 2;
            if (samplesPerPixel == 1) {
                return ImageTypeSpecifier.createGrayscale(max, sampleDataType(max, isSigned), isSigned);
            } else if (samplesPerPixel == 2) {
                boolean hasAlpha = false;
                if (this.extraSamples != null) {
                    hasAlpha = this.extraSamples[0] == 1;
                }
                return ImageTypeSpecifier.createGrayscale(max, sampleDataType(max, isSigned), false, hasAlpha);
            } else if (samplesPerPixel == 3 || samplesPerPixel == 4) {
                // Up to 32 unsigned bits in total fit one int, so three or four samples are packed
                // into one element with masks from bitMask. For example, {10,10,10} gives 30 bits,
                // red 0x3FF00000, green 0xFFC00, blue 0x3FF and data type TYPE_INT.
                if (this.bitsPerPixel <= 32 && !isSigned) {
                    final int red = bitMask(this.bitsPerSample, 0);
                    final int green = bitMask(this.bitsPerSample, 1);
                    final int blue = bitMask(this.bitsPerSample, 2);
                    int alpha = 0;
                    if (this.samplesPerPixel == 4) {
                        alpha = bitMask(this.bitsPerSample, 3);
                    }
                    final int dataType = sampleDataType(bitsPerPixel, false);
                    boolean hasAlpha = false;
                    if (this.extraSamples != null) {
                        hasAlpha = this.extraSamples[0] == 1;
                    }
                    return ImageTypeSpecifier.createPacked(ColorSpace.getInstance(ColorSpace.CS_sRGB), red, green, blue, alpha, dataType, hasAlpha);
                } else if (samplesPerPixel == 3) {
                    final int bandOffsets[] = {0, 1, 2};
                    final int dataType = sampleDataType(max, isSigned);
                    return ImageTypeSpecifier.createInterleaved(ColorSpace.getInstance(ColorSpace.CS_sRGB), bandOffsets, dataType, false, false);
                } else if (samplesPerPixel == 4) {
                    final int bandOffsets[] = {0, 1, 2, 3};
                    final int dataType = sampleDataType(max, isSigned);
                    boolean hasAlpha = false;
                    if (this.extraSamples != null) {
                        hasAlpha = this.extraSamples[0] == 1;
                    }
                    return ImageTypeSpecifier.createInterleaved(ColorSpace.getInstance(ColorSpace.CS_sRGB), bandOffsets, dataType, true, hasAlpha);
                }
            } else {
                // Any other sample count gets a ComponentColorSpace sized to the count, one band
                // per sample and no alpha.
                final int dataType = sampleDataType(max, isSigned);
                final SampleModel sampleModel = createSampleModel(dataType, this.samplesPerPixel);

                final ColorModel cm = createColorModel(new ComponentColorSpace(this.samplesPerPixel), this.samplesPerPixel, dataType, false, false);

                return new ImageTypeSpecifier(cm, sampleModel);
            }
        }
        return null;
    }

    /**
     * Only the first entry of bitsPerSample is checked: one sample of 1, 2, 4, 8 or 16 bits with
     * no color map.
     */
    private boolean isGrayscaleBits() {
        return samplesPerPixel == 1 &&
            (bitsPerSample[0] == 1 ||
             bitsPerSample[0] == 2 ||
             bitsPerSample[0] == 4 ||
             bitsPerSample[0] == 8 ||
             bitsPerSample[0] == 16) &&
             colorMap == null;
    }

    /**
     * The same depths as isGrayscaleBits, but a color map is required.
     */
    private boolean isPaletteBits() {
        return samplesPerPixel == 1 &&
            (bitsPerSample[0] == 1 ||
             bitsPerSample[0] == 2 ||
             bitsPerSample[0] == 4 ||
             bitsPerSample[0] == 8 ||
             bitsPerSample[0] == 16) &&
             colorMap != null;
    }

    /**
     * isGray8 and isGray16 require both samples at the same depth; a mixed pair such as {8,16}
     * falls through to later tests.
     */
    private boolean isGray8() {
        return samplesPerPixel == 2 && bitsPerSample[0] == 8 && bitsPerSample[1] == 8;
    }

    private boolean isGray16() {
        return samplesPerPixel == 2 && bitsPerSample[0] == 16 && bitsPerSample[1] == 16;
    }

    private boolean isRgb8() {
        return samplesPerPixel == 3 && bitsPerSample[0] == 8 && bitsPerSample[1] == 8 && bitsPerSample[2] == 8;
    }

    private boolean isRgba8() {
        return samplesPerPixel == 4 && bitsPerSample[0] == 8 && bitsPerSample[1] == 8 && bitsPerSample[2] == 8 && bitsPerSample[3] == 8;
    }

    private boolean isRgb16() {
        return samplesPerPixel == 3 && bitsPerSample[0] == 16 && bitsPerSample[1] == 16 && bitsPerSample[2] == 16;
    }

    private boolean isRgba16() {
        return samplesPerPixel == 4 && bitsPerSample[0] == 16 && bitsPerSample[1] == 16 && bitsPerSample[2] == 16 && bitsPerSample[3] == 16;
    }

    /**
     * Totals are tested, not per-sample depths. {3,3,2} or {5,6,5} match with 8 or 16 total bits,
     * while {8,8,8} with 24 bits does not.
     */
    private boolean isInterleavedByteOrShort() {
        return (samplesPerPixel == 3 || samplesPerPixel == 4) && (bitsPerPixel == 8 || bitsPerPixel == 16);
    }

    /**
     * Only the first sample's depth is checked here; createUniformType then rejects unequal
     * depths.
     */
    private boolean isByteAligned() {
        return (bitsPerSample[0] % 8 == 0);
    }

    private ImageTypeSpecifier createGrayscaleType() {
        // Grayscale
        if (bitsPerSample[0] == 16) {
            // 16-bit gray returns the standard unsigned-short type whatever the sample format,
            // since this return comes before the signed check.
            return ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_USHORT_GRAY);
        }
        final boolean signed = (sampleFormat[0] == 2);
        final int dataType;
        if (bitsPerSample[0] <= 8) {
            dataType = DataBuffer.TYPE_BYTE;
        } else {
            dataType = (sampleFormat[0] == 2) ?
                DataBuffer.TYPE_SHORT : DataBuffer.TYPE_USHORT;
        }
        // Depths 1, 2 and 4 still use TYPE_BYTE; createGrayscale packs several pixels into each
        // byte for them.
        return ImageTypeSpecifier.createGrayscale(bitsPerSample[0], dataType, signed);
    }

    /**
     * colorMap holds all reds, then all greens, then all blues, each mapSize long. With 4 bits,
     * mapSize is 16, so green i is at 16+i and blue i at 32+i; fewer than 48 entries throws.
     */
    private ImageTypeSpecifier createIndexedType() {
        final int mapSize = 1 << bitsPerSample[0];
        if (colorMap.length < 3 * mapSize) {
            throw new IllegalArgumentException("Color map has " + colorMap.length + " entries, expected " + (3 * mapSize));
        }
        final byte[] redLut = new byte[mapSize];
        final byte[] greenLut = new byte[mapSize];
        final byte[] blueLut = new byte[mapSize];
        final byte[] alphaLut = null;

        // If any entry exceeds 255, the whole map is treated as 16-bit and each entry keeps only
        // its high byte, so 0xFF00 becomes 0xFF. Otherwise entries are cast to bytes directly.
        boolean needRescale = false;
        for (int i = 0; i < colorMap.length; i++) {
            if ((colorMap[i] & 0xffff) > 255) {
                needRescale = true;
                break;
            }
        }

        for (int i = 0; i < mapSize; i++) {
            if (needRescale) {
                // 16-bit colour map entries are scaled down to 8 bits
                redLut[i] = (byte)(((colorMap[i] & 0xffff) >> 8) & 0xff);
                greenLut[i] = (byte)(((colorMap[i + mapSize] & 0xffff) >> 8) & 0xff);
                blueLut[i] = (byte)(((colorMap[i + 2 * mapSize] & 0xffff) >> 8) & 0xff);
            } else {
                redLut[i] = (byte)colorMap[i];
                greenLut[i] = (byte)colorMap[i + mapSize];
                blueLut[i] = (byte)colorMap[i + 2 * mapSize];
            }
        }

        // Depth 16 needs TYPE_USHORT; smaller depths fit a byte.
        final int dataType = (bitsPerSample[0] <= 8) ? DataBuffer.TYPE_BYTE : DataBuffer.TYPE_USHORT;

        return ImageTypeSpecifier.createIndexed(redLut, greenLut, blueLut, alphaLut, bitsPerSample[0], dataType);
    }

    private ImageTypeSpecifier createGray8Type() {
        final int dataType = DataBuffer.TYPE_BYTE;
        boolean hasAlpha = false;
        if (extraSamples != null) {
            hasAlpha = (extraSamples[0] == 1);
        }
        return ImageTypeSpecifier.createGrayscale(8, dataType, false, hasAlpha);
    }

    private ImageTypeSpecifier createGray16Type() {
        final int dataType = (sampleFormat[0] == 2) ? DataBuffer.TYPE_SHORT : DataBuffer.TYPE_USHORT;

        final boolean isSigned = (dataType == DataBuffer.TYPE_SHORT);
        boolean hasAlpha = false;

        if (extraSamples != null) {
            hasAlpha = (extraSamples[0] == 1);
        }

        return ImageTypeSpecifier.createGrayscale(16, dataType, isSigned, hasAlpha);
    }

    private ImageTypeSpecifier createBgrType() {
        return ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR);
    }

    /**
     * With color profiles enabled and photometric value 5, the specifier pairs the CMYK color and
     * component models from ColorProfiles, and TiffImageReader.read fills that destination byte by
     * byte. Otherwise four 8-bit samples become TYPE_4BYTE_ABGR.
     */
    private ImageTypeSpecifier createCmykType() {
        if (ColorScaler.useColorProfiles() && photometric == 5) {
            return ImageTypeSpecifiers.customColorModel(
                ColorProfiles.getCmykColorModel(),
                ColorProfiles.getCmykComponentModel());
        } else {
            return ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_4BYTE_ABGR);
        }
    }

    private ImageTypeSpecifier createRgbType() {
        return ImageTypeSpecifiers.rgb16();
    }

    /**
     * For four 16-bit samples, extra-samples value 1 selects argb16 and any other value rgba16.
     */
    private ImageTypeSpecifier createGrayOrAlphaType() {
        boolean hasAlpha = false;
        if (extraSamples != null) {
            hasAlpha = (extraSamples[0] == 1);
        }
        return hasAlpha ? ImageTypeSpecifiers.argb16() : ImageTypeSpecifiers.rgba16();
    }

    /**
     * Packs three or four small samples into one byte (8 total bits) or ushort (16 total bits).
     * For example, {5,6,5} gives red 0xF800, green 0x07E0 and blue 0x001F.
     */
    private ImageTypeSpecifier createPackedType() {
        final int red = bitMask(bitsPerSample, 0);
        final int green = bitMask(bitsPerSample, 1);
        final int blue = bitMask(bitsPerSample, 2);
        int alpha = 0;
        if (samplesPerPixel == 4) {
            alpha = bitMask(bitsPerSample, 3);
        }
        final int dataType = (bitsPerPixel == 8) ? DataBuffer.TYPE_BYTE : DataBuffer.TYPE_USHORT;
        boolean hasAlpha = false;
        if (extraSamples != null) {
            hasAlpha = (extraSamples[0] == 1);
        }
        return ImageTypeSpecifier.createPacked(ColorSpace.getInstance(ColorSpace.CS_sRGB), red, green, blue, alpha, dataType, hasAlpha);
    }

    /**
     * Returns null unless every sample has the same depth and that depth is 8 or 16 with sample
     * format other than 3, or 32 with any format. At 32 bits, sample format 3 gives float data and
     * any other format gives int data.
     */
    private ImageTypeSpecifier createUniformType() {
        boolean isBitDepthUniform = true;
        for (int i = 1; i < bitsPerSample.length; i++) {
            if (bitsPerSample[i] != bitsPerSample[i - 1]) {
                isBitDepthUniform = false;
                break;
            }
        }

        if (!isBitDepthUniform) {
            return null;
        }

        // Determine the image's data type.
        int dataType = -1;
        boolean isValid = false;
        switch (bitsPerSample[0]) {
        case 8:
            if (sampleFormat[0] != 3) {
                dataType = DataBuffer.TYPE_BYTE;
                isValid = true;
            }
            break;

        case 16:
            if (sampleFormat[0] != 3) {
                dataType = (sampleFormat[0] == 2) ? DataBuffer.TYPE_SHORT : DataBuffer.TYPE_USHORT;
                isValid = true;
            }
            break;

        case 32:
            dataType = (sampleFormat[0] == 3) ? DataBuffer.TYPE_FLOAT : DataBuffer.TYPE_INT;
            isValid = true;
            break;
        }

        ColorSpace cs;
        ColorModel cm;
        if (isValid) {
            final SampleModel sampleModel = createSampleModel(dataType, samplesPerPixel);
            // Counts outside 1 to 4, and all byte or short data, get a ComponentColorSpace with no
            // alpha; only int and float data with 1 to 4 samples use the standard gray or sRGB
            // spaces.
            if (samplesPerPixel < 1 || samplesPerPixel > 4) {
                cs = new ComponentColorSpace(samplesPerPixel);
                cm = createColorModel(cs, samplesPerPixel, dataType, false, false);
            } else if (dataType != DataBuffer.TYPE_FLOAT && dataType != DataBuffer.TYPE_INT) {
                // Integral types
                cs = new ComponentColorSpace(samplesPerPixel);
                cm = createColorModel(cs, samplesPerPixel, dataType, false, false);
            } else {
                // float or int
                cs = (samplesPerPixel <= 2) ? ColorSpace.getInstance(ColorSpace.CS_GRAY) : ColorSpace.getInstance(ColorSpace.CS_sRGB);
                // An even count is read as color plus alpha, so 2 samples are gray plus alpha and
                // 4 are RGB plus alpha; extra-samples value 1 marks the alpha premultiplied.
                final boolean hasAlpha = samplesPerPixel % 2 == 0;
                boolean isAlphaPremultiplied = false;
                if (hasAlpha && this.extraSamples != null) {
                    isAlphaPremultiplied = this.extraSamples[0] == 1;
                }
                cm = createColorModel(cs, samplesPerPixel, dataType, hasAlpha, isAlphaPremultiplied);
            }
            return new ImageTypeSpecifier(cm, sampleModel);
        }

        return null;
    }

    /**
     * The first sample sits in the highest bits, so a sample's own ones are shifted left by the
     * widths of all later samples; for example, {8,8,8,8} at index 1 gives 0xFF shifted by 16,
     * which is 0x00FF0000.
     */
    private int bitMask(final int[] bitsPerSample, final int index) {
        int mask = (1 << bitsPerSample[index]) - 1;
        for (int i = index + 1; i < bitsPerSample.length; i++) {
            mask <<= bitsPerSample[i];
        }
        return mask;
    }

    /**
     * Pixel stride and scanline stride both equal the sample count, and bands keep file order. The
     * 1x1 size only fixes the layout; ImageTypeSpecifier derives sized models from it through
     * createCompatibleSampleModel.
     */
    private SampleModel createSampleModel(final int dataType, final int samplesPerPixel) {
        final int bandOffsets[] = new int[samplesPerPixel];
        for (int i = 0; i < samplesPerPixel; i++) {
            bandOffsets[i] = i;
        }

        return new PixelInterleavedSampleModel(dataType, 1, 1, samplesPerPixel, samplesPerPixel, bandOffsets);
    }

    /**
     * Float and double data use the constructor without per-band bits. Integral data declares
     * every band at the full element width of 8, 16 or 32, so a 10-bit sample in TYPE_USHORT is
     * declared as 16 bits; any other data type throws.
     */
    private ColorModel createColorModel(final ColorSpace colorSpace, final int samplesPerPixel, final int dataType, final boolean hasAlpha, final boolean isAlphaPremultiplied) {

        final int transparency = hasAlpha ? Transparency.TRANSLUCENT : Transparency.OPAQUE;

        if (dataType == DataBuffer.TYPE_FLOAT || dataType == DataBuffer.TYPE_DOUBLE) {
            return new ComponentColorModel(colorSpace, hasAlpha, isAlphaPremultiplied, transparency, dataType);
        } else {
            final int[] bitsPerSample = new int[samplesPerPixel];
            int bits;
            if (dataType == DataBuffer.TYPE_BYTE) {
                bits = 8;
            } else if (dataType == DataBuffer.TYPE_USHORT || dataType == DataBuffer.TYPE_SHORT) {
                bits = 16;
            } else if (dataType == DataBuffer.TYPE_INT) {
                bits = 32;
            } else {
                throw new IllegalArgumentException("dataType = " + dataType);
            }

            for (int i = 0; i < bitsPerSample.length; i++) {
                bitsPerSample[i] = bits;
            }
            return new ComponentColorModel(colorSpace, bitsPerSample, hasAlpha, isAlphaPremultiplied, transparency, dataType);
        }
    }

    /**
     * Up to 8 bits gives byte, up to 16 gives short or ushort by sign, and anything wider gives
     * int; for example, 12 unsigned bits gives TYPE_USHORT. Callers pass either the widest sample
     * or the total bits per pixel.
     */
    private int sampleDataType(final int max, final boolean isSigned) {
        if (max <= 8) {
            return DataBuffer.TYPE_BYTE;
        } else if (max <= 16) {
            return isSigned ? DataBuffer.TYPE_SHORT : DataBuffer.TYPE_USHORT;
        } else {
            return DataBuffer.TYPE_INT;
        }
    }
}
