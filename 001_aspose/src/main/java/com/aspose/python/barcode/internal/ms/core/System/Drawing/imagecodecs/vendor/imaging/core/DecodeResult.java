package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 * The outcome of one decompression call: whether it succeeded, how many bytes (or the code) it
 * produced, and the reason when it failed.
 */
public class DecodeResult {
    public boolean success;
    public int count;
    public String errorMessage;

    public DecodeResult copy() {
        DecodeResult result = new DecodeResult();
        result.success = success;
        result.count = count;
        result.errorMessage = errorMessage;
        return result;
    }
}
