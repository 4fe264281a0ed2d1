/*
 * Static helpers read counted arrays of 16-bit, 32-bit and float values and UTF-16 strings from a
 * BinaryReader, pad a ByteStream position to an alignment boundary, and convert between UTF-16
 * bytes and text. Each array reader does exactly count reads in order, so a zero count returns an
 * empty array without touching the reader.
 */
package com.aspose.python.barcode.internal.codec;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class BinaryHelper {
    public static short[] readShortArray(int count, BinaryReader reader) {
        short[] result = new short[count];
        for (int i = 0; i < result.length; ++i)
            result[i] = reader.readInt16();
        return result;
    }

    public static int[] readIntArray(int count, BinaryReader reader) {
        int[] result = new int[count];
        for (int i = 0; i < result.length; ++i)
            result[i] = reader.readInt32();
        return result;
    }

    // Skips forward from the current position (origin 1) to the next multiple of the alignment.
    public static void alignTo(ByteStream stream, int alignment) {
        // For position 10 and alignment 4 the remainder is 2, so it seeks 2 bytes to reach 12; at
        // position 12 the remainder is 0 and nothing moves.
        final int remainder = (int) (stream.getPosition() % alignment);
        if (remainder > 0)
            stream.seek(alignment - remainder, 1);
    }

    public static float[] readFloatArray(int count, BinaryReader reader) {
        float[] result = new float[count];
        for (int i = 0; i < result.length; ++i)
            result[i] = reader.readFloat();
        return result;
    }

    public static String readUnicodeString(int count, BinaryReader reader) {
        // The count is in UTF-16 code units, so 5 characters read 10 bytes.
        byte[] buf = reader.readBytes(count << 1);
        return Encoding.getUnicode().getString(buf);
    }

    // Decodes up to the first UTF-16 null character.
    public static String decodeUtf16(byte[] buf) {
        // Defaults to the whole buffer rounded down to an even length, for example 7 bytes gives
        // 6, so a dangling odd byte is never decoded.
        int index = buf.length & ~1;
        for (int i = 0; i < buf.length - 1; i += 2) {
            if (NumberUtil.unboxToInt(buf[i], 6) == 0 && NumberUtil.unboxToInt(buf[i + 1], 6) == 0) {
                index = i;
                break;
            }
        }
        return Encoding.getUnicode().getString(buf, 0, index);
    }

    public static String encodeUtf16(short[] values) {
        byte[] buf = new byte[values.length << 1];
        for (int i = 0; i < values.length; ++i) {
            // Each value is written low byte first, then its high byte.
            buf[i << 1] = (byte) values[i];
            buf[(i << 1) + 1] = (byte) (values[i] >> 8);
        }
        return Encoding.getUnicode().getString(buf);
    }
}
