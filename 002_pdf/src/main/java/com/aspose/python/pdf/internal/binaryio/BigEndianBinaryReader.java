/*
 * Reads numbers from a byte array or an OffsetStream as BinaryReader does, but replaces each
 * decode hook with the ArrayConverters.bigEndian decoder. BinaryReader's read methods fetch the
 * raw bytes and then call these hooks, so every multi-byte read through this subclass uses
 * big-endian order. BinaryStreamFactory picks this class when the byte order value is 0x4D4D.
 */
package com.aspose.python.pdf.internal.binaryio;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.arrayutils.ByteArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.conversion.ArrayConverters;

public final class BigEndianBinaryReader extends BinaryReader {
    public BigEndianBinaryReader(byte[] array) {
        super(array);
    }

    public BigEndianBinaryReader(byte[] array, int i) {
        super(array, i);
    }

    /**
     * The same bounds checks as BinaryReader apply: startIndex and dataLength must lie inside the
     * array.
     */
    public BigEndianBinaryReader(byte[] array, int i, int i2) {
        super(array, i, i2);
    }

    public BigEndianBinaryReader(OffsetStream offsetStream) {
        super(offsetStream);
    }

    @Override
    protected double[] decodeDoubles(byte[] data) {
        // A zero-count read hands over an empty byte array, so the ByteArrayUtil empty constant is
        // returned without calling the converter; every other hook below does the same.
        if (data.length == 0) {
            return ByteArrayUtil.EMPTY_DOUBLES;
        }
        return ArrayConverters.bigEndian.decodeDoubles(data);
    }

    @Override
    protected float[] decodeFloats(byte[] data) {
        if (data.length == 0) {
            return ByteArrayUtil.EMPTY_FLOATS;
        }
        return ArrayConverters.bigEndian.decodeFloats(data);
    }

    @Override
    protected int[] decodeInts(byte[] data) {
        if (data.length == 0) {
            return ByteArrayUtil.EMPTY_INTS;
        }
        return ArrayConverters.bigEndian.decodeInts(data);
    }

    @Override
    protected short[] decodeShorts(byte[] data) {
        if (data.length == 0) {
            return ByteArrayUtil.EMPTY_SHORTS;
        }
        return ArrayConverters.bigEndian.decodeShorts(data);
    }

    @Override
    protected long[] decodeUInt32s(byte[] data) {
        if (data.length == 0) {
            return ByteArrayUtil.EMPTY_LONGS;
        }
        return ArrayConverters.bigEndian.decodeUInt32s(data);
    }

    @Override
    protected int[] decodeUInt16s(byte[] data) {
        if (data.length == 0) {
            return ByteArrayUtil.EMPTY_INTS;
        }
        return ArrayConverters.bigEndian.decodeUInt16s(data);
    }
}
