/*
 * Static helpers that read and write fixed-size little-endian fields in a byte array at a given
 * offset: integers, rectangles, points, sizes, transforms, colors and composite records. Composite
 * readers and writers are built from readInt/readShort and writeInt/writeShort, advancing 4 or 2
 * bytes per field. None of them checks bounds, so the caller must make sure the array holds the
 * whole record.
 */
package com.aspose.python.barcode.internal.util4;

import com.aspose.python.barcode.internal.structs.IntPair;
import com.aspose.python.barcode.internal.structs.Metrics;
import com.aspose.python.barcode.internal.structs.Triple;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteUtils {
    // Rounds up to the next multiple of 4
    public static int alignTo4(int value) {
        // Example: 5 & 3 is 1, so the result is 5 + 4 - 1 = 8, while 8 & 3 is 0 and 8 is returned
        // unchanged.
        int remainder = value & 3;
        return remainder == 0 ? value : value + 4 - remainder;
    }

    // Rounds up to the next multiple of 2
    public static int alignTo2(int value) {
        // Adding the low bit moves an odd value to the next even one, so 7 becomes 8, and leaves
        // even values unchanged.
        return value + (value & 1);
    }

    public static int readUnsignedByte(byte[] data, int offset) {
        // Java bytes are signed, so 0xFF arrives as -1 and adding 256 yields 255.
        int value = data[offset];
        return value >= 0 ? value : value + 256;
    }

    public static short readShort(byte[] data, int offset) {
        // The low byte comes first, so bytes 0x34, 0x12 give 0x1234. The cast keeps the sign, so
        // 0xFF, 0xFF gives -1.
        return (short)(readUnsignedByte(data, offset++) | readUnsignedByte(data, offset) << 8);
    }

    public static int readUnsignedShort(byte[] data, int offset) {
        // Reads the same two bytes as readShort but without the cast, so 0xFF, 0xFF gives 65535.
        return readUnsignedByte(data, offset++) | readUnsignedByte(data, offset) << 8;
    }

    public static int readInt(byte[] data, int offset) {
        // Four bytes are read least significant first. The top byte shifted by 24 lands in the
        // sign bit, so values above 0x7FFFFFFF come back negative.
        return readUnsignedByte(data, offset++) | readUnsignedByte(data, offset++) << 8 | readUnsignedByte(data, offset++) << 16 | readUnsignedByte(data, offset) << 24;
    }

    public static long readLong(byte[] data, int offset) {
        return (long)readUnsignedByte(data, offset++) | (long)readUnsignedByte(data, offset++) << 8 | (long)readUnsignedByte(data, offset++) << 16 | (long)readUnsignedByte(data, offset) << 24;
    }

    public static Rectangle readRect(byte[] data, int offset) {
        // The record stores the left, top, right and bottom edges in 16 bytes, and width and
        // height are derived from them. For example, 10, 20, 30, 50 gives x 10, y 20, width 20 and
        // height 30.
        int left = readInt(data, offset);
        int top = readInt(data, offset + 4);
        int right = readInt(data, offset + 8);
        int bottom = readInt(data, offset + 12);
        return new Rectangle(left, top, right - left, bottom - top);
    }

    public static Rectangle readRectShort(byte[] data, int offset) {
        // Uses the same edge layout as readRect, but in four 16-bit fields, 8 bytes in all.
        short left = readShort(data, offset);
        short top = readShort(data, offset + 2);
        short right = readShort(data, offset + 4);
        short bottom = readShort(data, offset + 6);
        return new Rectangle(left, top, right - left, bottom - top);
    }

    public static Point readPoint(byte[] data, int offset) {
        return new Point(readInt(data, offset), readInt(data, offset + 4));
    }

    public static Point readPointShort(byte[] data, int offset) {
        return new Point(readShort(data, offset), readShort(data, offset + 2));
    }

    public static Dimension readDimension(byte[] data, int offset) {
        return new Dimension(readInt(data, offset), readInt(data, offset + 4));
    }

    public static Dimension readDimensionShort(byte[] data, int offset) {
        return new Dimension(readShort(data, offset), readShort(data, offset + 2));
    }

    public static AffineTransform readTransform(byte[] data, int offset) {
        // wrap sets the buffer position to offset, so the six floats come from the 24 bytes there,
        // in the order the AffineTransform float constructor takes them.
        ByteBuffer buffer = ByteBuffer.wrap(data, offset, 24).order(ByteOrder.LITTLE_ENDIAN);
        float m00 = buffer.getFloat();
        float m10 = buffer.getFloat();
        float m01 = buffer.getFloat();
        float m11 = buffer.getFloat();
        float m02 = buffer.getFloat();
        float m12 = buffer.getFloat();
        return new AffineTransform(m00, m10, m01, m11, m02, m12);
    }

    public static Color readColor(byte[] data, int offset) {
        // Only red, green and blue are read and alpha is fixed at 255, so the fourth byte that
        // writeColor stores is ignored.
        return new Color(readUnsignedByte(data, offset), readUnsignedByte(data, offset + 1), readUnsignedByte(data, offset + 2), 255);
    }

    public static char readChar(byte[] data, int offset) {
        // char is unsigned, so casting the signed short back yields the raw 16-bit code unit.
        return (char)readShort(data, offset);
    }

    public static Metrics readSizedRecord(byte[] data, int offset) {
        // The layout is two ints followed by four shorts, 16 bytes in total.
        int first = readInt(data, offset);
        offset += 4;
        int second = readInt(data, offset);
        offset += 4;
        short third = readShort(data, offset);
        offset += 2;
        short fourth = readShort(data, offset);
        offset += 2;
        short fifth = readShort(data, offset);
        offset += 2;
        short sixth = readShort(data, offset);
        return new Metrics(first, second, third, fourth, fifth, sixth);
    }

    public static IntPair readIntPair(byte[] data, int offset) {
        int first = readInt(data, offset);
        int second = readInt(data, offset + 4);
        return new IntPair(first, second);
    }

    public static Triple readIntTriple(byte[] data, int offset) {
        // The record is three consecutive ints, 12 bytes.
        int first = readInt(data, offset);
        offset += 4;
        int second = readInt(data, offset);
        offset += 4;
        int third = readInt(data, offset);
        return new Triple(first, second, third);
    }

    public static void writeInt(byte[] data, int offset, int value) {
        // Each byte cast keeps only the low 8 bits of its shifted value, writing the least
        // significant byte first as readInt expects.
        data[offset] = (byte)(value & 255);
        data[offset + 1] = (byte)(value >> 8);
        data[offset + 2] = (byte)(value >> 16);
        data[offset + 3] = (byte)(value >> 24);
    }

    public static void writeShort(byte[] data, int offset, short value) {
        data[offset] = (byte)(value & 255);
        data[offset + 1] = (byte)(value >> 8);
    }

    public static void writeRect(byte[] data, int offset, Rectangle rect) {
        writeInt(data, offset, rect.x);
        offset += 4;
        writeInt(data, offset, rect.y);
        offset += 4;
        writeInt(data, offset, rect.x + rect.width);
        offset += 4;
        writeInt(data, offset, rect.y + rect.height);
        offset += 4;
    }

    public static void writeRectShort(byte[] data, int offset, Rectangle rect) {
        // The short casts truncate values outside the 16-bit range. The right and bottom edges are
        // computed as x + width and y + height, the layout readRectShort reads.
        writeShort(data, offset, (short)rect.x);
        offset += 2;
        writeShort(data, offset, (short)rect.y);
        offset += 2;
        writeShort(data, offset, (short)(rect.x + rect.width));
        offset += 2;
        writeShort(data, offset, (short)(rect.y + rect.height));
        offset += 2;
    }

    public static void writeRectShortReversed(byte[] data, int offset, Rectangle rect) {
        // Fields go out in the reverse order of writeRectShort: bottom, right, top, left.
        writeShort(data, offset, (short)(rect.y + rect.height));
        offset += 2;
        writeShort(data, offset, (short)(rect.x + rect.width));
        offset += 2;
        writeShort(data, offset, (short)rect.y);
        offset += 2;
        writeShort(data, offset, (short)rect.x);
        offset += 2;
    }

    public static void writePoint(byte[] data, int offset, Point point) {
        writeInt(data, offset, point.x);
        offset += 4;
        writeInt(data, offset, point.y);
        offset += 4;
    }

    public static void writePointShort(byte[] data, int offset, Point point) {
        writeShort(data, offset, (short)point.x);
        offset += 2;
        writeShort(data, offset, (short)point.y);
        offset += 2;
    }

    public static void writePointShortReversed(byte[] data, int offset, Point point) {
        // y is written before x, the reverse of writePointShort.
        writeShort(data, offset, (short)point.y);
        offset += 2;
        writeShort(data, offset, (short)point.x);
        offset += 2;
    }

    public static void writeDimension(byte[] data, int offset, Dimension dimension) {
        writeInt(data, offset, dimension.width);
        offset += 4;
        writeInt(data, offset, dimension.height);
        offset += 4;
    }

    public static void writeDimensionShort(byte[] data, int offset, Dimension dimension) {
        writeShort(data, offset, (short)dimension.width);
        offset += 2;
        writeShort(data, offset, (short)dimension.height);
        offset += 2;
    }

    public static void writeDimensionShortReversed(byte[] data, int offset, Dimension dimension) {
        // Height is written before width, the reverse of writeDimensionShort.
        writeShort(data, offset, (short)dimension.height);
        offset += 2;
        writeShort(data, offset, (short)dimension.width);
        offset += 2;
    }

    public static void writeTransform(byte[] data, int offset, AffineTransform transform) {
        // Writes the six values in the order readTransform reads them. Each double is narrowed to
        // float, so precision beyond float is lost.
        ByteBuffer buffer = ByteBuffer.wrap(data, offset, 24).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putFloat((float)transform.getScaleX());
        buffer.putFloat((float)transform.getShearY());
        buffer.putFloat((float)transform.getShearX());
        buffer.putFloat((float)transform.getScaleY());
        buffer.putFloat((float)transform.getTranslateX());
        buffer.putFloat((float)transform.getTranslateY());
    }

    // Writes RGB followed by a zero byte
    public static void writeColor(byte[] data, int offset, Color color) {
        // Casting an int from 0 to 255 to a byte keeps its bit pattern, so 200 is stored as -56
        // and readUnsignedByte returns it as 200.
        data[offset++] = (byte)color.getRed();
        data[offset++] = (byte)color.getGreen();
        data[offset++] = (byte)color.getBlue();
        data[offset] = 0;
    }

    public static void writeChar(byte[] data, int offset, char value) {
        writeShort(data, offset, (short)value);
    }

    public static void writeSizedRecord(byte[] data, int offset, Metrics metrics) {
        // Mirrors readSizedRecord with two ints then four shorts, 16 bytes.
        writeInt(data, offset, metrics.getFirst());
        offset += 4;
        writeInt(data, offset, metrics.getSecond());
        offset += 4;
        writeShort(data, offset, metrics.getThird());
        offset += 2;
        writeShort(data, offset, metrics.getFourth());
        offset += 2;
        writeShort(data, offset, metrics.getFifth());
        offset += 2;
        writeShort(data, offset, metrics.getSixth());
    }

    public static void writeIntPair(byte[] data, int offset, IntPair pair) {
        // Takes 8 bytes, with the first value at offset and the second at offset + 4.
        writeInt(data, offset, pair.getFirst());
        writeInt(data, offset + 4, pair.getSecond());
    }

    public static void writeIntTriple(byte[] data, int offset, Triple triple) {
        writeInt(data, offset, triple.getFirst());
        offset += 4;
        writeInt(data, offset, triple.getSecond());
        offset += 4;
        writeInt(data, offset, triple.getThird());
    }
}
