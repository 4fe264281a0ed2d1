/*
 * Chooses the big-endian reader or writer when the byte order argument is 0x4D4D, and the
 * little-endian base class for any other value, so callers only pass the order value.
 */
package com.aspose.python.pdf.internal.binaryio;

import com.aspose.python.pdf.internal.graphics.OffsetStream;

public final class BinaryStreamFactory {
    // 19789 is 0x4D4D ("MM"), the big-endian byte order mark.
    public static BinaryWriter createWriter(OffsetStream stream, int byteOrder) {
        if (byteOrder == 19789) {
            return new BigEndianBinaryWriter(stream);
        }
        return new BinaryWriter(stream);
    }

    public static BinaryReader createReader(OffsetStream stream, int byteOrder) {
        if (byteOrder == 19789) {
            return new BigEndianBinaryReader(stream);
        }
        return new BinaryReader(stream);
    }

    public static BinaryReader createReader(byte[] data, int startIndex, int dataLength, int byteOrder) {
        if (byteOrder == 19789) {
            return new BigEndianBinaryReader(data, startIndex, dataLength);
        }
        return new BinaryReader(data, startIndex, dataLength);
    }

    /**
     * The private constructor leaves only the static factory methods for use.
     */
    private BinaryStreamFactory() {
    }
}
