/*
 * Writes numbers to an OffsetStream as BinaryWriter does, but overrides the encode hooks: ints and
 * shorts are placed with ByteConverter, and floats and doubles with ArrayConverters.bigEndian.
 * BinaryWriter still sizes each buffer and writes it, so only the byte layout changes.
 * BinaryStreamFactory creates this writer for byte order 0x4D4D.
 */
package com.aspose.python.pdf.internal.binaryio;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.conversion.ArrayConverters;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

public final class BigEndianBinaryWriter extends BinaryWriter {
    public BigEndianBinaryWriter(OffsetStream offsetStream) {
        super(offsetStream);
    }

    @Override
    protected void encodeInts(int[] values, byte[] buffer) {
        for (int i = 0; i < values.length; i++) {
            ByteConverter.putInt(values[i], buffer, 4 * i);
        }
    }

    @Override
    protected void encodeUInt32s(long[] values, byte[] buffer) {
        for (int i = 0; i < values.length; i++) {
            ByteConverter.putIntAt(values[i], buffer, i * 4);
        }
    }

    @Override
    protected void encodeShorts(short[] values, byte[] buffer) {
        for (int i = 0; i < values.length; i++) {
            ByteConverter.putShort(values[i], buffer, 2 * i);
        }
    }

    @Override
    protected void encodeUInt16s(int[] values, byte[] buffer) {
        for (int i = 0; i < values.length; i++) {
            ByteConverter.putShortAt(values[i], buffer, i * 2);
        }
    }

    @Override
    protected void encodeFloats(float[] values, byte[] buffer) {
        ArrayConverters.bigEndian.encodeFloats(values, buffer);
    }

    @Override
    protected void encodeDoubles(double[] values, byte[] buffer) {
        ArrayConverters.bigEndian.encodeDoubles(values, buffer);
    }
}
