/*
 * Reads ICC data in big-endian order from a ByteStream by wrapping a BinaryReader and reversing
 * the bytes of each 16-, 32- and 64-bit value it returns. The constructor rewinds the stream to
 * offset 0. After that, reads follow the stream's current position, which seek and align move, and
 * IccProfile relies on this to jump to tag offsets.
 */
package com.aspose.python.barcode.internal.icc2;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;

public class ProfileReader {
    private BinaryReader reader;

    public ProfileReader(ByteStream stream) {
        stream.setPosition(0L);
        this.reader = new BinaryReader(stream);
    }

    public final byte readByte() {
        return this.reader.readByte();
    }

    public final int readUInt16() {
        int i = this.reader.readUInt16();
        return ProfileReader.swapUInt16(i);
    }

    public final long readUInt32() {
        long l = this.reader.readUInt32();
        return ProfileReader.swapUInt32(l);
    }

    public final long readUInt64() {
        long l = this.reader.readUInt64();
        return ProfileReader.swapUInt64(l);
    }

    public final byte[] readBytes(int count) {
        return this.reader.readBytes(count);
    }

    public final float[] readNormalizedBytes(int count) {
        float[] a = new float[count];
        // Scales each unsigned byte into 0..1; 0xFF gives 1.0 and 0x80 gives 128/255, about 0.502.
        for (int i = 0; i < count; i++) a[i] = (readByte() & 0xFF) / 255f;
        return a;
    }

    public final float[] readNormalizedUInt16s(int count) {
        float[] a = new float[count];
        // Divides by 65535, so 0xFFFF maps to exactly 1.0.
        for (int i = 0; i < count; i++) a[i] = (readUInt16() & 0xFFFF) / 65535f;
        return a;
    }

    public final float[] readS15Fixed16s(int count) {
        float[] a = new float[count];
        // Casting to int makes the value signed before scaling: 0xFFFF0000 becomes -65536 and
        // gives -1.0, while 0x00018000 gives 1.5.
        for (int i = 0; i < count; i++) a[i] = (int) readUInt32() / 65536f;
        return a;
    }

    public final long[] readUInt32s(int count) {
        long[] a = new long[count];
        for (int i = 0; i < count; i++) a[i] = readUInt32();
        return a;
    }

    public final void align() {
        // Rounds up to a multiple of 4: position 13 becomes (13 + 3) & ~3 = 16, while 16 stays 16.
        seek((getPosition() + 3L) & ~3L);
    }

    // Converts a big-endian 16-bit value to host order
    private static int swapUInt16(int val) {
        byte[] bb = ByteConverter.intToUShortBytes(val);
        int hi = (bb[0] & 0xFF) << 8;
        int lo = bb[1] & 0xFF;
        return (hi | lo) & 0xFFFF;
    }

    private static long swapUInt32(long val) {
        byte[] bb = ByteConverter.uintToBytes(val);
        SystemArray.reverse(SystemArray.wrap(bb));
        return ByteConverter.readUInt(bb, 0);
    }

    private static long swapUInt64(long val) {
        byte[] bb = ByteConverter.encodeLong(val);
        SystemArray.reverse(SystemArray.wrap(bb));
        return ByteConverter.readInt64(bb, 0);
    }

    public final long getPosition() {
        return this.reader.getBaseStream().getPosition();
    }

    public final void seek(long offset) {
        this.reader.getBaseStream().setPosition(offset);
    }
}
