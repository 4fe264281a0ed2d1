/*
 * Reads arrays of 16-bit, 32-bit and float values from a BinaryReader in sequence, decodes
 * two-byte-per-character text through CodePageEncoding, and moves a ByteStream forward to an
 * alignment boundary.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class ArrayReaders {


    /**
     * A count of zero returns an empty array without reading, and a negative count throws
     * NegativeArraySizeException before any read.
     */
    public static short[] readShorts(int count, BinaryReader reader) {
        short[] array = new short[count];
        for (int i = 0; i < array.length; i++) {
            array[i] = reader.readInt16();
        }
        return array;
    }


    public static int[] readInts(int count, BinaryReader reader) {
        int[] array = new int[count];
        for (int i = 0; i < array.length; i++) {
            array[i] = reader.readInt32();
        }
        return array;
    }

    public static void alignStream(ByteStream stream, int alignTo) {
        // pad is how far the position lies past the last boundary: position 10 with alignTo 4
        // gives pad 2, so the stream seeks forward 2 to reach 12; position 12 gives pad 0 and no
        // seek.
        int pad = (int) (stream.getPosition() % alignTo);
        if (pad > 0) {
            // origin 1: relative to the current position
            stream.seek(alignTo - pad, 1);
        }
    }

    public static float[] readFloats(int count, BinaryReader reader) {
        float[] array = new float[count];
        for (int i = 0; i < array.length; i++) {
            array[i] = reader.readFloat();
        }
        return array;
    }


    public static String readString(int charCount, BinaryReader reader) {
        // Each character takes two bytes, so a charCount of 5 reads 10 bytes.
        byte[] data = reader.readBytes(charCount << 1);
        return CodePageEncoding.getEncoding().decode(data);
    }


    public static String readTerminatedString(byte[] data) {
        // Decoding stops at the first pair of zero bytes.
        int count = data.length & ~1;
        for (int i = 0; i < data.length - 1; i += 2) {
            if (data[i] == 0 && data[i + 1] == 0) {
                count = i;
                break;
            }
        }

        return CodePageEncoding.getEncoding().decode(data, 0, count);
    }


    public static String shortsToString(short[] data) {
        byte[] bytes = new byte[data.length << 1];
        for (int i = 0; i < data.length; i++) {
            // The low byte goes first and the high byte second, so the value 65 becomes bytes 65
            // and 0.
            bytes[i << 1] = (byte) data[i];
            bytes[(i << 1) + 1] = (byte) (data[i] >> 8);
        }

        return CodePageEncoding.getEncoding().decode(bytes);
    }
}
