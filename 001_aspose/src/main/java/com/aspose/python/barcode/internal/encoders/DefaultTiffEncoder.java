/*
 * Validates TIFF options for the general case, returning the first failed rule as a message with
 * its TiffOptionsError tag, or null when every rule passes. The photometric switch either returns
 * an error or breaks, so compression is only checked for a supported photometric with a fitting
 * sample count. The base validate turns a non-null message into false or an ErrorCodeException.
 */
package com.aspose.python.barcode.internal.encoders;

import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

/**
 * Checks the photometric against the samples (and the color map of palette frames), then the
 * compression against the photometric and the samples.
 */
public class DefaultTiffEncoder extends TiffEncoder {
    public DefaultTiffEncoder(TiffOptions options) {
        super(options);
    }

    @Override
    protected String findError() {
        int[] bits = options.getBitsPerSample();
        int photometric = options.getPhotometric();
        switch (photometric) {
            case 0:
            case 1:
                if (bits.length != 1) {
                    return "The MinIsWhite or MinIsBlack photometric for tiff images require samples per pixels to be equal 1. TiffOptionsError.PhotometricSppMismatch";
                }
                break;
            case 2:
            case 5:
                // RGB needs at least three samples and CMYK at least four, so extra samples pass:
                // four samples with photometric 2 are accepted, three with photometric 5 are not.
                if (bits.length < (photometric == 2 ? 3 : 4)) {
                    return "The samples per pixel are invalid. Samples per pixels should be at least " + (photometric == 2 ? "3 for RGB" : "4 for CMYK") + " images. TiffOptionsError.PhotometricSppMismatch";
                }
                break;
            case 3: {
                if (bits.length != 1) {
                    return "The palette tiff images require samples per pixels to be equal 1.TiffOptionsError.PhotometricSppMismatch";
                }
                // Reached only with exactly one sample, so reading bits[0] in the length check is
                // defined; with 4 bits per sample the map must hold 3 * 16 = 48 entries.
                int[] colorMap = options.getColorMap();
                if (colorMap == null) {
                    return "The palette tiff images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap. TiffOptionsError.NoColorMap";
                }
                // 3 * 2^bits entries: 768 for 8 bits.
                if (colorMap.length != 3 * (1 << bits[0])) {
                    return "The palette tiff images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample). TiffOptionsError.ColorMapLengthInvalid";
                }
                break;
            }
            case 6:
                // YCbCr needs exactly three samples and compression 6 or 7; compression 6 then
                // returns null in the second switch, and 7 passes its photometric check because 6
                // is allowed there.
                if (bits.length != 3) {
                    return "The samples per pixel are invalid. Samples per pixels should be at least 3 for YCbCr images. TiffOptionsError.PhotometricSppMismatch";
                }
                if (options.getCompression() != 7 && options.getCompression() != 6) {
                    return "For photometric YCbCr compression must be Jpeg only. TiffOptionsError.PhotometricCompressionMismatch";
                }
                break;
            default:
                return "The Photometric=" + photometric + " format is not supported at the moment.";
        }
        int compression = options.getCompression();
        switch (compression) {
            case 1:
            case 5:
            case 6:
            case 8:
            case 32773:
            case 32946:
                return null;
            case 2:
            case 3:
            case 4:
                // The fax codes take one 1-bit sample, WhiteIsZero or BlackIsZero.
                if (bits.length != 1) {
                    return "For compression " + compression + " expected 1 sample per pixel. TiffOptionsError.CompressionSppMismatch";
                }
                // The sample test above runs first, so RGB, CMYK and YCbCr frames fail on the
                // sample count, while a palette frame passes it and fails here on the photometric.
                // Reading bits[0] below is defined because the length is already 1.
                if (photometric != 0 && photometric != 1) {
                    return "For compression " + compression + " the photometric should be MinIsWhite or MinIsBlack only. TiffOptionsError.PhotometricCompressionMismatch";
                }
                if (bits[0] != 1) {
                    return "For compression " + compression + " expected 1 bit per sample. TiffOptionsError.CompressionSppMismatch";
                }
                return null;
            case 7:
                // Jpeg rejects MinIsWhite (0), palette (3) and CMYK (5) frames.
                if (photometric != 1 && photometric != 2 && photometric != 6) {
                    return "For compression Jpeg the photometric should be MinIsBlack or RGB or YCbCr only. TiffOptionsError.PhotometricCompressionMismatch";
                }
                return null;
            default:
                return "The compression " + compression + " is not supported at the moment.";
        }
    }
}
