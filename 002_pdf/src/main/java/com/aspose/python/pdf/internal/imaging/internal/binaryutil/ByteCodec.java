package com.aspose.python.pdf.internal.imaging.internal.binaryutil;

import com.aspose.python.pdf.internal.imaging.internal.records.IntPair;
import com.aspose.python.pdf.internal.imaging.internal.records.IntTriple;
import com.aspose.python.pdf.internal.imaging.internal.records.PackedRecord;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * All multi-byte values are little-endian. Offsets are not checked: reading or writing past the
 * end throws ArrayIndexOutOfBoundsException.
 */
public class ByteCodec {

    /*
     * Round up to nearest multiple of 4
     */
    public static int roundUpTo4(int value) {
        // For non-negative values, value & 3 is the remainder mod 4. So 13 becomes 16 and 16 stays
        // 16. Values within 3 of Integer.MAX_VALUE overflow to negative.
        int reminder = value & 3;
        return (reminder == 0) ? value : value + 4 - reminder;
    }

    /*
     * Round up to nearest even
     */
    public static int roundUpTo2(int value) {
        // Adds 1 only when the low bit is set: 7 becomes 8 and 8 stays 8.
        return value + (value & 1);
    }

    /*
     * Read unsigned byte primitive from array
     */
    public static int readUnsignedByte(byte[] data, int i) {
        // Java bytes are signed, so 0xF0 reads as -16 and is lifted to 240.
        int b = data[i];
        if (b < 0) {
            b += 256;
        }
        return b;
    }

    /*
     * Read 16-bit signed integer from 2-byte array starting at specified offset
     */
    public static short readShort(byte[] data, int i) {
        // The low byte comes first. The short cast restores the sign, so bytes FF FF give -1.
        return (short) (readUnsignedByte(data, i++) | (readUnsignedByte(data, i) << 8));
    }

    /*
     * Read 16-bit unsigned integer from 2-byte array starting at specified
     * offset
     */
    public static int readUnsignedShort(byte[] data, int i) {
        // The same bytes FF FF give 65535 here, because no short cast is applied.
        return readUnsignedByte(data, i++) | (readUnsignedByte(data, i) << 8);
    }

    /*
     * Read 32-bit signed integer from 4-byte array starting at specified offset
     */
    public static int readInt(byte[] data, int i) {
        // The top byte shifted by 24 lands in the sign bit, so negative values come out right
        // without an extra cast.
        return readUnsignedByte(data, i++) | (readUnsignedByte(data, i++) << 8)
                | (readUnsignedByte(data, i++) << 16) | (readUnsignedByte(data, i) << 24);
    }

    /*
     * Read 32-bit unsigned integer from 4-byte array starting at specified
     * offset
     */
    public static long readLong(byte[] data, int i) {
        // Each byte is widened to long before shifting so bit 31 does not sign-extend. FF FF FF FF
        // gives 4294967295 rather than -1.
        return readUnsignedByte(data, i++) | ((long) readUnsignedByte(data, i++) << 8)
                | ((long) readUnsignedByte(data, i++) << 16) | ((long) readUnsignedByte(data, i) << 24);
    }

    /*
     * Read rectangle represented by left, top, right and bottom 32-bit values
     */
    public static Rectangle readRectangle(byte[] data, int i) {
        int left = readInt(data, i);
        int top = readInt(data, i + 4);
        int right = readInt(data, i + 8);
        int bottom = readInt(data, i + 12);
        // The data stores right and bottom edges; they are turned into width and height here. If
        // right is less than left, the width is negative.
        return new Rectangle(left, top, right - left, bottom - top);
    }

    /*
     * Read rectangle represented by left, top, right and bottom 16-bit values
     */
    public static Rectangle readShortRectangle(byte[] data, int i) {
        int left = readShort(data, i);
        int top = readShort(data, i + 2);
        int right = readShort(data, i + 4);
        int bottom = readShort(data, i + 6);
        // The shorts are sign-extended to int before subtracting, so negative coordinates keep
        // their meaning.
        return new Rectangle(left, top, right - left, bottom - top);
    }

    /*
     * Read Point object represented by 2x32-bit integers
     */
    public static Point readPoint(byte[] data, int i) {
        return new Point(readInt(data, i), readInt(data, i + 4));
    }

    /*
     * Read Point object represented by 2x16-bit integers
     */
    public static Point readShortPoint(byte[] data, int i) {
        return new Point(readShort(data, i), readShort(data, i + 2));
    }

    /*
     * Read Dimension object represented by 2x32-bit integers
     */
    public static Dimension readDimension(byte[] data, int i) {
        return new Dimension(readInt(data, i), readInt(data, i + 4));
    }

    /*
     * Read Dimension object represented by 2x16-bit integers
     */
    public static Dimension readShortDimension(byte[] data, int i) {
        return new Dimension(readShort(data, i), readShort(data, i + 2));
    }

    /*
     * Read AffineTransform object represented by 6x floating point values
     */
    public static AffineTransform readTransform(byte[] data, int i) {
        // 24 bytes hold six floats. They are read in the same order as the AffineTransform(m00,
        // m10, m01, m11, m02, m12) constructor takes them.
        ByteBuffer bb = ByteBuffer.wrap(data, i, 24).order(ByteOrder.LITTLE_ENDIAN);
        float m00 = bb.getFloat();
        float m10 = bb.getFloat();
        float m01 = bb.getFloat();
        float m11 = bb.getFloat();
        float m02 = bb.getFloat();
        float m12 = bb.getFloat();
        return new AffineTransform(m00, m10, m01, m11, m02, m12);
    }

    /*
     * Read RGB color from DIB (Bitmap) format.
     */
    public static Color readColor(byte[] data, int i) {
        // Byte i is red, i+1 green, i+2 blue. Any following byte is not read, and alpha is always
        // 255.
        return new Color(readUnsignedByte(data, i), readUnsignedByte(data, i + 1), readUnsignedByte(data, i + 2), 0xFF);
    }

    /*
     * Reads char value from byte array
     */
    public static char readChar(byte[] data, int i) {
        // The short's 16 bits are taken as an unsigned char, so FF FF gives U+FFFF.
        return (char) readShort(data, i);
    }

    /*
     * Reads PackedRecord object (two 32-bit and four 16-bit values) from byte
     * array.
     */
    public static PackedRecord readRecord(byte[] data, int i) {
        // The layout is 16 bytes: two ints at offsets 0 and 4, then four shorts at 8, 10, 12 and
        // 14.
        int firstInt = readInt(data, i);
        i += 4;
        int secondInt = readInt(data, i);
        i += 4;
        short firstShort = readShort(data, i);
        i += 2;
        short secondShort = readShort(data, i);
        i += 2;
        short thirdShort = readShort(data, i);
        i += 2;
        short fourthShort = readShort(data, i);
        return new PackedRecord(firstInt, secondInt, firstShort, secondShort, thirdShort, fourthShort);
    }

    /*
     * Reads IntPair object from byte array.
     */
    public static IntPair readPair(byte[] data, int i) {
        int first = readInt(data, i);
        int second = readInt(data, i + 4);
        return new IntPair(first, second);
    }

    /*
     * Reads IntTriple object from byte array.
     */
    public static IntTriple readTriple(byte[] data, int i) {
        int first = readInt(data, i);
        i += 4;
        int second = readInt(data, i);
        i += 4;
        int third = readInt(data, i);
        return new IntTriple(first, second, third);
    }

    /*
     * Writes 16-bit signed integer to 2-byte array starting at specified offset
     */
    public static void writeShort(byte[] data, int i, short s) {
        data[i] = (byte) (s & 0xff);
        // The shift of a negative short sign-extends, but the byte cast keeps only the low 8 bits.
        data[i + 1] = (byte) (s >> 8);
    }

    /*
     * Writes 32-bit signed integer to 4-byte array starting at specified offset
     */
    public static void writeInt(byte[] data, int i, int value) {
        data[i] = (byte) (value & 0xff);
        data[i + 1] = (byte) (value >> 8);
        data[i + 2] = (byte) (value >> 16);
        data[i + 3] = (byte) (value >> 24);
    }

    /*
     * Writes rectangle specified by left, top, right and bottom 32-bit values
     * to byte array
     */
    public static void writeIntRectangle(byte[] data, int i, Rectangle rectangle) {
        writeInt(data, i, rectangle.x);
        i += 4;
        writeInt(data, i, rectangle.y);
        i += 4;
        // Right and bottom are written, not width and height, so readRectangle gives back the same
        // rectangle.
        writeInt(data, i, rectangle.x + rectangle.width);
        i += 4;
        writeInt(data, i, rectangle.y + rectangle.height);
        i += 4;
    }

    /*
     * Writes rectangle specified by left, top, right and bottom 16-bit values
     * to byte array
     */
    public static void writeShortRectangle(byte[] data, int i, Rectangle rectangle) {
        // The short casts keep only the low 16 bits: 40000 is written as -25536.
        writeShort(data, i, (short) rectangle.x);
        i += 2;
        writeShort(data, i, (short) rectangle.y);
        i += 2;
        writeShort(data, i, (short) (rectangle.x + rectangle.width));
        i += 2;
        writeShort(data, i, (short) (rectangle.y + rectangle.height));
        i += 2;
    }

    /*
     * Writes rectangle specified by bottom, right, top and left 16-bit values
     * to byte array
     */
    public static void writeShortRectangleReversed(byte[] data, int i, Rectangle rectangle) {
        // The order is bottom, right, top, left, the reverse of writeShortRectangle, so
        // readShortRectangle cannot read this layout back.
        writeShort(data, i, (short) (rectangle.y + rectangle.height));
        i += 2;
        writeShort(data, i, (short) (rectangle.x + rectangle.width));
        i += 2;
        writeShort(data, i, (short) rectangle.y);
        i += 2;
        writeShort(data, i, (short) rectangle.x);
        i += 2;
    }

    /*
     * Writes Point object to byte array using two 32-bit values
     */
    public static void writeIntPoint(byte[] data, int i, Point point) {
        writeInt(data, i, point.x);
        i += 4;
        writeInt(data, i, point.y);
        i += 4;
    }

    /*
     * Writes Point object to byte array using two 16-bit values
     */
    public static void writeShortPoint(byte[] data, int i, Point point) {
        writeShort(data, i, (short) point.x);
        i += 2;
        writeShort(data, i, (short) point.y);
        i += 2;
    }

    /*
     * Writes Point object to byte array using two 16-bit values in reversed
     * order (Y-value first)
     */
    public static void writeShortPointReversed(byte[] data, int i, Point point) {
        writeShort(data, i, (short) point.y);
        i += 2;
        writeShort(data, i, (short) point.x);
        i += 2;
    }

    /*
     * Writes Dimension object to byte array using two 32-bit values
     */
    public static void writeIntDimension(byte[] data, int i, Dimension dimension) {
        writeInt(data, i, dimension.width);
        i += 4;
        writeInt(data, i, dimension.height);
        i += 4;
    }

    /*
     * Writes Dimension object to byte array using two 16-bit values
     */
    public static void writeShortDimension(byte[] data, int i, Dimension dimension) {
        writeShort(data, i, (short) dimension.width);
        i += 2;
        writeShort(data, i, (short) dimension.height);
        i += 2;
    }

    /*
     * Writes Dimension object to byte array using two 16-bit values in reversed
     * order (height first)
     */
    public static void writeShortDimensionReversed(byte[] data, int i, Dimension dimension) {
        writeShort(data, i, (short) dimension.height);
        i += 2;
        writeShort(data, i, (short) dimension.width);
        i += 2;
    }

    /*
     * Write AffineTransform represented by 6x floating point values to byte
     * array
     */
    public static void writeTransform(byte[] data, int i, AffineTransform transform) {
        // Doubles are narrowed to float. The field order mirrors readTransform so the two
        // round-trip.
        ByteBuffer bb = ByteBuffer.wrap(data, i, 24).order(ByteOrder.LITTLE_ENDIAN);
        bb.putFloat((float) transform.getScaleX());
        bb.putFloat((float) transform.getShearY());
        bb.putFloat((float) transform.getShearX());
        bb.putFloat((float) transform.getScaleY());
        bb.putFloat((float) transform.getTranslateX());
        bb.putFloat((float) transform.getTranslateY());
    }

    /*
     * Write RGB color to DIB (Bitmap) format.
     */
    public static void writeColor(byte[] data, int i, Color color) {
        data[i++] = (byte) color.getRed();
        data[i++] = (byte) color.getGreen();
        data[i++] = (byte) color.getBlue();
        // Four bytes are written, with the fourth set to 0, although readColor reads only three.
        // The buffer needs room for all four.
        data[i] = 0;
    }

    /*
     * Writes char value to byte array
     */
    public static void writeChar(byte[] data, int i, char ch) {
        // The char's 16 bits are written unchanged, and readChar restores the same char.
        writeShort(data, i, (short) ch);
    }

    /*
     * Writes PackedRecord object to byte array.
     */
    public static void writeRecord(byte[] data, int i, PackedRecord r) {
        // The field order and 16-byte size match readRecord.
        writeInt(data, i, r.getFirstInt());
        i += 4;
        writeInt(data, i, r.getSecondInt());
        i += 4;
        writeShort(data, i, r.getFirstShort());
        i += 2;
        writeShort(data, i, r.getSecondShort());
        i += 2;
        writeShort(data, i, r.getThirdShort());
        i += 2;
        writeShort(data, i, r.getFourthShort());
    }

    /*
     * Writes IntPair object to byte array.
     */
    public static void writePair(byte[] data, int i, IntPair pair) {
        writeInt(data, i, pair.getFirst());
        writeInt(data, i + 4, pair.getSecond());
    }

    /*
     * Writes IntTriple object to byte array.
     */
    public static void writeTriple(byte[] data, int i, IntTriple triple) {
        writeInt(data, i, triple.getFirst());
        i += 4;
        writeInt(data, i, triple.getSecond());
        i += 4;
        writeInt(data, i, triple.getThird());
    }
}
