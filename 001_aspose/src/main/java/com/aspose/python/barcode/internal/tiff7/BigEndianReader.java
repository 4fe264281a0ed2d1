package com.aspose.python.barcode.internal.tiff7;

import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;

import java.util.Arrays;

/**
 * Reads TIFF values in big-endian order from a byte array, or from a part of it whose first byte
 * is offset 0.
 */
public class BigEndianReader extends TiffDataStream {
    public BigEndianReader(byte[] data) {
        this(data, 0, data.length);
    }

    public BigEndianReader(byte[] data, int offset, int length) {
        super(new MemoryStream(Arrays.copyOfRange(data, offset, offset + length)), TiffDataStream.BIG_ENDIAN);
    }
}
