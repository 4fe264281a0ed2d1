package com.aspose.python.pdf.internal.imaging.internal.encoders;

import com.aspose.python.pdf.internal.exceptions.InvalidOptionsException;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.tiffenums.TiffCompressions;
import com.aspose.python.pdf.internal.tiffenums.TiffPhotometrics;

/**
 * Checks TIFF options against the rules of one way of encoding the image data. TiffOptions picks
 * the encoder from its compression mode, compression and photometric.
 */
public abstract class TiffEncoder {
    protected final TiffOptions options;

    protected TiffEncoder(TiffOptions options) {
        this.options = options;
    }

    /**
     * With silent set, gives false at the first broken rule; otherwise throws
     * InvalidOptionsException with the rule's message. Gives true when every rule holds.
     */
    public boolean validate(boolean silent) {
        String error = findError();
        if (error == null) {
            return true;
        }

        if (silent) {
            return false;
        }

        throw new InvalidOptionsException(error);
    }

    /**
     * The message of the first broken rule, or null.
     */
    protected abstract String findError();

    /**
     * The sample rules of the photometric: one sample for MinIsWhite, MinIsBlack and palette (with
     * a colour map of 3 * 2^bits entries), at least three for RGB, three for YCbCr (JPEG only).
     */
    protected String findPhotometricError() {
        int[] bitsPerSample = options.getBitsPerSample();
        int photometric = options.getPhotometric();
        switch (photometric) {
            case 0:
            case 1:
                return bitsPerSample.length != 1 ? "The MinIsWhite or MinIsBlack photometric for tiff images require samples per pixels to be equal 1. TiffOptionsError.PhotometricSppMismatch" : null;
            case 2:
                return bitsPerSample.length < 3 ? "The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images. TiffOptionsError.PhotometricSppMismatch" : null;
            case 3: {
                if (bitsPerSample.length != 1) {
                    return "The palette tiff images require samples per pixels to be equal 1. TiffOptionsError.PhotometricSppMismatch";
                }

                int[] colorMap = options.getColorMap();
                if (colorMap == null) {
                    return "The palette tiff images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap. TiffOptionsError.NoColorMap";
                }

                return colorMap.length != 3 << (bitsPerSample[0] & 0xFFFF) ? "The palette tiff images require ColorMap length corresponding to the following formula: 3 * (2**BitsPerSample). TiffOptionsError.ColorMapLengthInvalid" : null;
            }
            case 6:
                if (bitsPerSample.length != 3) {
                    return "The samples per pixel are invalid. Samples per pixels should be at least 3 for YCbCr images. TiffOptionsError.PhotometricSppMismatch";
                }

                return options.getCompression() != 7 && options.getCompression() != 6 ? StringHelper.concat(new String[]{"For  photometric ", EnumBase.getName(TiffPhotometrics.class, photometric), " compression must be Jpeg only. TiffOptionsError.PhotometricCompressionMismatch"}) : null;
            default:
                return StringHelper.format("The Photometric={0} format is not supported at the moment.", new Object[]{EnumBase.getName(TiffPhotometrics.class, photometric)});
        }
    }

    /**
     * The rules of the compression: the CCITT codes need one 1-bit MinIsWhite or MinIsBlack sample,
     * JPEG needs MinIsBlack, RGB or YCbCr; none, LZW, deflate and PackBits add no rule.
     */
    protected String findCompressionError() {
        int[] bitsPerSample = options.getBitsPerSample();
        int photometric = options.getPhotometric();
        int compression = options.getCompression();
        switch (compression) {
            case 1:
            case 5:
            case 8:
            case 32773:
            case 32946:
                return null;
            case 2:
            case 3:
            case 4:
            case 32771:
                if (bitsPerSample.length != 1) {
                    return compressionMessage(compression, " expected 1 sample per pixel. TiffOptionsError.CompressionSppMismatch");
                }

                if (photometric != 1 && photometric != 0) {
                    return compressionMessage(compression, " the photometric should be MinIsWhite or MinIsBlack only. TiffOptionsError.PhotometricCompressionMismatch");
                }

                return (bitsPerSample[0] & 0xFFFF) != 1 ? compressionMessage(compression, " expected 1 bit per sample. TiffOptionsError.CompressionSppMismatch") : null;
            case 7:
                return photometric != 1 && photometric != 2 && photometric != 6 ? compressionMessage(compression, " the photometric should be MinIsBlack or RGB or YCbCr only. TiffOptionsError.PhotometricCompressionMismatch") : null;
            default:
                return StringHelper.format("The compression {0} is not supported at the moment.", new Object[]{EnumBase.getName(TiffCompressions.class, compression)});
        }
    }

    /**
     * JPEG writes 8 bits in each sample.
     */
    protected String findJpegDepthError() {
        for (int bits : options.getBitsPerSample()) {
            if ((bits & 0xFFFF) != 8) {
                return compressionMessage(7, " expected 8 bits per sample. TiffOptionsError.CompressionSppMismatch");
            }
        }

        return null;
    }

    private static String compressionMessage(int compression, String rule) {
        return StringHelper.concat(new String[]{"For compression ", EnumBase.getName(TiffCompressions.class, compression), rule});
    }
}
