/*
 * Writes numbers and byte blocks to an OffsetStream in little-endian order. Each typed write
 * allocates a buffer of element count times element size, fills it through a protected encode hook
 * and writes it in one call; single-value writes wrap the array writes. BigEndianBinaryWriter
 * overrides the hooks, so all writes through a subclass use its byte order. Position and the sync
 * root are delegated to the wrapped stream, so callers can move or lock the stream through the
 * writer.
 */
package com.aspose.python.pdf.internal.binaryio;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.fileformats.TiffTypes;
import com.aspose.python.pdf.internal.imaging.internal.sync.SyncRootProvider;
import com.aspose.python.pdf.internal.imaging.internal.conversion.ArrayConverters;
import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff.SRational;

import java.util.Arrays;

public class BinaryWriter implements SyncRootProvider {
    private final OffsetStream stream;

    public BinaryWriter(OffsetStream offsetStream) {
        this.stream = offsetStream;
    }

    /**
     * Returns the stream's own lock object, so code writing through this writer and code reading
     * the same stream lock the same object.
     */
    @Override
    public Object getSyncRoot() {
        return this.stream.getSyncRoot();
    }

    public long getPosition() {
        return this.stream.getPosition();
    }

    public void setPosition(long value) {
        this.stream.setPosition(value);
    }

    /**
     * Writes i2 bytes of bArr starting at index i, with no conversion.
     */
    public void writeBytes(byte[] bArr, int i, int i2) {
        this.stream.write(bArr, i, i2);
    }

    public void writeBytes(byte[] bArr) {
        this.stream.write(bArr);
    }

    public void writeDouble(double value) {
        writeDoubles(new double[]{value});
    }

    public void writeDoubles(double[] values) {
        // The element size comes from TiffTypes.getSizes(). The whole buffer is written, so its
        // length decides how many bytes reach the stream.
        byte[] buffer = new byte[(values.length * TiffTypes.getSizes()[12])];
        encodeDoubles(values, buffer);
        this.stream.write(buffer);
    }

    public void writeFloat(float value) {
        writeFloats(new float[]{value});
    }

    public void writeFloats(float[] values) {
        byte[] buffer = new byte[(values.length * 4)];
        encodeFloats(values, buffer);
        this.stream.write(buffer);
    }

    public void writeRational(Rational value) {
        writeRationals(new Rational[]{value});
    }

    /**
     * Writes each rational as 8 bytes, numerator then denominator, encoding each part through
     * encodeUInt32s one value at a time so that a subclass's byte order applies. A null element
     * writes 8 zero bytes. The two 4-byte buffers are reused, and both are refilled on every pass
     * before they are written.
     */
    public void writeRationals(Rational[] values) {
        long longVal;
        long[] valArr = new long[1];
        byte[] numeratorBuffer = new byte[4];
        byte[] denominatorBuffer = new byte[4];
        for (int i = 0; i < values.length; i++) {
            Rational value = values[i];
            if (value != null) {
                valArr[0] = value.getNumerator();
                encodeUInt32s(valArr, numeratorBuffer);
                longVal = value.getDenominator();
                valArr[0] = longVal;
                encodeUInt32s(valArr, denominatorBuffer);
            } else {
                longVal = (long) 0;
                Arrays.fill(numeratorBuffer, (byte) longVal);
                Arrays.fill(denominatorBuffer, (byte) longVal);
            }
            this.stream.write(numeratorBuffer);
            this.stream.write(denominatorBuffer);
        }
    }

    public void writeSRational(SRational value) {
        writeSRationals(new SRational[]{value});
    }

    /**
     * Uses the same layout as writeRationals, but the parts are signed and go through encodeInts.
     */
    public void writeSRationals(SRational[] values) {
        int intVal;
        int[] valArr = new int[1];
        byte[] numeratorBuffer = new byte[4];
        byte[] denominatorBuffer = new byte[4];
        for (int i = 0; i < values.length; i++) {
            SRational value = values[i];
            if (value != null) {
                valArr[0] = value.getNumerator();
                encodeInts(valArr, numeratorBuffer);
                intVal = value.getDenominator();
                valArr[0] = intVal;
                encodeInts(valArr, denominatorBuffer);
            } else {
                intVal = 0;
                Arrays.fill(numeratorBuffer, (byte) intVal);
                Arrays.fill(denominatorBuffer, (byte) intVal);
            }
            this.stream.write(numeratorBuffer);
            this.stream.write(denominatorBuffer);
        }
    }

    /**
     * A single byte needs no byte-order handling, so it bypasses the encode hooks.
     */
    public void writeByte(byte value) {
        this.stream.write(new byte[]{value});
    }

    /**
     * Writes the array as it is, with no conversion, the same as writeBytes(byte[]).
     */
    public void writeBlock(byte[] bs) {
        this.stream.write(bs);
    }

    public void writeInts(int[] values) {
        byte[] buffer = new byte[(values.length * TiffTypes.getSizes()[9])];
        encodeInts(values, buffer);
        this.stream.write(buffer);
    }

    public void writeShort(short value) {
        writeShorts(new short[]{value});
    }

    public void writeShorts(short[] values) {
        byte[] buffer = new byte[(values.length * TiffTypes.getSizes()[8])];
        encodeShorts(values, buffer);
        this.stream.write(buffer);
    }

    public void writeInt(int value) {
        writeInts(new int[]{value});
    }

    public void writeByteRaw(byte value) {
        this.stream.write(new byte[]{value});
    }

    public void writeUInt32(long value) {
        writeUInt32s(new long[]{value});
    }

    public void writeUInt32s(long[] values) {
        byte[] buffer = new byte[(values.length * TiffTypes.getSizes()[4])];
        encodeUInt32s(values, buffer);
        this.stream.write(buffer);
    }

    public void writeUInt16(int value) {
        writeUInt16s(new int[]{value});
    }

    public void writeUInt16s(int[] values) {
        byte[] buffer = new byte[(values.length * TiffTypes.getSizes()[3])];
        encodeUInt16s(values, buffer);
        this.stream.write(buffer);
    }

    /**
     * The default encoders are little-endian and fill buffer from index 0 with one element after
     * another; BigEndianBinaryWriter overrides them.
     */
    protected void encodeInts(int[] values, byte[] buffer) {
        ArrayConverters.littleEndian.encodeInts(values, buffer);
    }

    /**
     * Packs value i at buffer offset 8*i, numerator then denominator, as little-endian unsigned
     * 32-bit values, so the buffer needs 8 bytes per value. It calls ByteOrders.littleEndian
     * directly, so this layout stays little-endian in any subclass that does not override it.
     */
    protected void encodeRationals(Rational[] values, byte[] buffer) {
        int pos = 0;
        for (int i = 0; i < values.length; i++) {
            ByteOrders.littleEndian.putUInt32(values[i].getNumerator(), buffer, pos);
            ByteOrders.littleEndian.putUInt32(values[i].getDenominator(), buffer, pos + 4);
            pos += 8;
        }
    }

    protected void encodeUInt32s(long[] values, byte[] buffer) {
        ArrayConverters.littleEndian.encodeUInt32s(values, buffer);
    }

    protected void encodeShorts(short[] values, byte[] buffer) {
        ArrayConverters.littleEndian.encodeShorts(values, buffer);
    }

    protected void encodeUInt16s(int[] values, byte[] buffer) {
        ArrayConverters.littleEndian.encodeUInt16s(values, buffer);
    }

    protected void encodeFloats(float[] values, byte[] buffer) {
        ArrayConverters.littleEndian.encodeFloats(values, buffer);
    }

    protected void encodeDoubles(double[] values, byte[] buffer) {
        ArrayConverters.littleEndian.encodeDoubles(values, buffer);
    }
}
