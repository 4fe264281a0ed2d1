package com.aspose.python.barcode.internal.rle;

import com.aspose.python.barcode.internal.codecs.SourceProvider;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DecodeResult;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterSource;

/**
 * Decompresses a TIFF LZW strip (compression 5): 8-bit roots, codes written first bit highest,
 * the width growing one code early. The strip's bytes come from the source on initialize.
 */
public class RawInflater extends LzwBase {
    private final SourceProvider source;
    private final int option;
    private byte[] data = new byte[0];
    private int length;
    private long bitPosition;
    private String error;

    /** option 0 is the only variant: TIFF LZW as the TIFF 6.0 specification sets it out. */
    public RawInflater(SourceProvider source, int option) {
        super(8, LzwMode.LZW_TIFF);
        this.source = source;
        this.option = option;
    }

    public int getOption() {
        return option;
    }

    @Override
    public void initialize() {
        super.initialize();
        RasterSource raster = source.createSource();
        error = raster.errorCode != 0 ? raster.errorMessage : null;
        data = raster.data == null ? new byte[0] : raster.data;
        length = raster.data == null ? 0 : Math.min(raster.length, data.length);
        bitPosition = 0;
    }

    @Override
    protected boolean isAtEnd() {
        return bitPosition + getCodeSize() > (long) length * 8;
    }

    @Override
    protected DecodeResult readCode() {
        DecodeResult result = new DecodeResult();
        if (error != null) {
            result.errorMessage = error;
            return result;
        }
        int size = getCodeSize();
        if (bitPosition + size > (long) length * 8) {
            // Data that stops without an end code ends the strip.
            result.success = true;
            result.count = getEndCode();
            return result;
        }
        int code = 0;
        for (int i = 0; i < size; i++) {
            int b = data[(int) (bitPosition >> 3)] & 0xFF;
            code = (code << 1) | ((b >> (7 - (int) (bitPosition & 7))) & 1);
            bitPosition++;
        }
        result.success = true;
        result.count = code;
        return result;
    }

    @Override
    protected DecodeResult readCodeChecked() {
        DecodeResult result = readCode();
        while (result.success && result.count != getEndCode()) {
            result = readCode();
        }
        return result;
    }

    @Override
    protected void resetMask() {
    }
}
