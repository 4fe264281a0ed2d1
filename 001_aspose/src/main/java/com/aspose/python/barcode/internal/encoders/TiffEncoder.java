package com.aspose.python.barcode.internal.encoders;

import com.aspose.python.barcode.internal.exceptions.data.ErrorCodeException;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

/**
 * Checks that TIFF options describe a frame that can be encoded. TiffOptions picks the encoder by
 * chunk mode, compression and photometric.
 */
public abstract class TiffEncoder {
    protected final TiffOptions options;

    protected TiffEncoder(TiffOptions options) {
        this.options = options;
    }

    /**
     * With returnResult set, a failed check gives false; without it, it throws ErrorCodeException.
     */
    public boolean validate(boolean returnResult) {
        String error = findError();
        if (error == null) {
            return true;
        }
        if (returnResult) {
            return false;
        }
        throw new ErrorCodeException(error);
    }

    /**
     * The message of the first failed check, or null when the options are valid.
     */
    protected abstract String findError();

    /**
     * Checks the samples of a JPEG-compressed frame: the given count of 8-bit samples.
     */
    protected final String checkJpegSamples(int samples, String kind) {
        int[] bits = options.getBitsPerSample();
        if (bits.length != samples) {
            return "The samples per pixel are invalid. JPEG " + kind + " images require " + samples
                    + " samples per pixel. TiffOptionsError.PhotometricSppMismatch";
        }
        for (int b : bits) {
            if (b != 8) {
                return "JPEG " + kind + " images require 8 bits per sample. TiffOptionsError.CompressionSppMismatch";
            }
        }
        return null;
    }
}
