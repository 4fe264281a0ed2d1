/*
 * Adds metafile decoders to BinaryReader: counts are read as unsigned 16-bit words and coordinates
 * as signed 16-bit words. Some structures store y before x or keep their rectangle edges in
 * reverse, and the methods reorder them into points, sizes and rectangles. Strings are
 * fixed-length byte fields that end at the first zero byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile2;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.IntPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

class MetafileReader extends BinaryReader {
    MetafileReader(ByteStream stream) {
        super(stream);
    }

    int[] readIntArray() {
        // Masking with 0xFFFF keeps a count above 32767 from turning negative: the word 0xFFFF
        // gives 65535.
        return readIntArray(super.readUInt16() & 0xFFFF);
    }

    int[] readIntArray(int size) {
        int[] array = new int[size];
        for (int i = 0; i < size; i++) {
            array[i] = super.readInt16();
        }
        return array;
    }

    /**
     * Always consumes count bytes but decodes only up to the first zero byte: with count 8 and the
     * bytes 'A', 'B', 0, the text has 2 bytes.
     */
    String readString(int count, CodePageEncoding encoding) {
        final byte[] buffer = super.readBytes(count);
        int length = 0;
        while (length < count && buffer[length] != 0) {
            length++;
        }

        return encoding.decode(buffer, 0, length);
    }

    FloatPoint readPoint() {
        // Stored y first, then x.
        final short y = super.readInt16();
        final short x = super.readInt16();
        return new FloatPoint(x, y);
    }

    IntPoint readSmallPoint() {
        final short y = super.readInt16();
        final short x = super.readInt16();
        return new IntPoint(x, y);
    }

    SizeF readSize() {
        // Stored height first, then width.
        final short height = super.readInt16();
        final short width = super.readInt16();
        return new SizeF(width, height);
    }

    RectangleF readRectangle() {
        final int[] points = this.readIntArray(4);
        // The four words are stored left, top, right, bottom.
        return RectangleF.fromLtrb(points[0], points[1], points[2], points[3]);
    }

    RectangleF readRectangleReversed() {
        final int[] points = this.readIntArray(4);
        // Here the words are stored bottom, right, top, left.
        return RectangleF.fromLtrb(points[3], points[2], points[1], points[0]);
    }

    RectangleF readRectangleRaw() {
        final int[] points = readIntArray(4);
        // The four stored words are passed to the constructor last one first, with no conversion
        // from edges.
        return new RectangleF(points[3], points[2], points[1], points[0]);
    }

    Color2 readColor() {
        final int r = super.readByte() & 0xFF;
        final int g = super.readByte() & 0xFF;
        final int b = super.readByte() & 0xFF;
        // The fourth byte of the color is read and discarded so the stream stays aligned with the
        // record.
        super.readByte();
        return new Color2(r, g, b);
    }

    FloatPoint[] readPointArray() {
        return this.readPoints(super.readUInt16() & 0xFFFF);
    }

    /**
     * Unlike readPoint, these pairs are stored x first.
     */
    FloatPoint[] readPoints(int count) {
        final FloatPoint[] points = new FloatPoint[count];
        for (int i = 0; i < count; i++) {
            short x = super.readInt16();
            short y = super.readInt16();
            points[i] = new FloatPoint(x, y);
        }

        return points;
    }

    FloatPoint[][] readPointArrays() {
        // Layout: the number of polygons, then that many point counts, then every polygon's points
        // in order.
        int count = super.readUInt16() & 0xFFFF;

        final FloatPoint[][] points = new FloatPoint[count][];
        final int[] counts = readIntArray(count & 0xFFFF);
        for (int i = 0; i < count; i++) {
            points[i] = readPoints(counts[i]);
        }

        return points;
    }
}
