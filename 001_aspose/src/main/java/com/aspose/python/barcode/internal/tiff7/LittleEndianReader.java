package com.aspose.python.barcode.internal.tiff7;

import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;

import java.util.Arrays;

/**
 * Reads TIFF values in little-endian order from a byte array, or from a part of it whose first byte
 * is offset 0.
 */
public class LittleEndianReader extends TiffDataStream {
    public LittleEndianReader(byte[] data) {
        this(data, 0, data.length);
    }

    public LittleEndianReader(byte[] data, int offset, int length) {
        super(new MemoryStream(Arrays.copyOfRange(data, offset, offset + length)), TiffDataStream.LITTLE_ENDIAN);
    }
}
