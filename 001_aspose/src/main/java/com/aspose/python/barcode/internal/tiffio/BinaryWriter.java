package com.aspose.python.barcode.internal.tiffio;

import com.aspose.python.barcode.internal.io.ByteStream;

/**
 * The data stream of a BigTIFF file: offsets and directory entry counts take eight bytes instead
 * of four and two. The byte order is taken as for TiffDataStream.
 */
public class BinaryWriter extends TiffDataStream {
    public BinaryWriter(ByteStream stream) {
        super(stream);
    }

    public BinaryWriter(ByteStream stream, int byteOrder) {
        super(stream, byteOrder);
    }

    @Override
    public long readUInt() {
        return readUnsigned(8);
    }

    @Override
    public long readEntryCount() {
        return readUnsigned(8);
    }
}
