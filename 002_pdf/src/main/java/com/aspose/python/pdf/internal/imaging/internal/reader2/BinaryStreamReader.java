package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.metafile4.PlaceableBounds;
import com.aspose.python.pdf.internal.imaging.internal.metafile4.PlaceableHeader;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.wmf.Record;

/// <summary>
/// Enhanced version of <see cref="BinaryReader"/>.
/// </summary>
public class BinaryStreamReader {
    private final OffsetStream stream;
    private final byte[] scratch = new byte[4];
    private long offset;
    private ByteBuffer2 idPool;
    private int nextId;

    public BinaryStreamReader(ByteStream stream) {
        this.stream = new OffsetStream(stream);
    }

    /**
     * Returns the current position in stream.
     */
    public long getPosition() {
        return this.stream.getPosition();
    }

    public OffsetStream getReader() {
        return this.stream;
    }

    public long getOffset() {
        return this.offset;
    }

    public void setOffset(long value) {
        this.offset = value;
    }

    /**
     * Reads Graphic Image file header (save in *.wmf).
     *
     * @param header The image info.
     * @param strict Whether strict verification must be used.
     * @returns The <c>true</c> if sucessfull.
     */
    public final boolean readImageInfo(PlaceableHeader header, boolean strict) {
        // Whether the header is created here
        final boolean isNewHeader = header == null;

        // Detect if there is enough data
        if (stream.getLength() < 9) {
            return false;
        }

        if (isNewHeader) {
            header = new PlaceableHeader();
        }

        // Read placeable WMF header tag
        final long recordKey = readUInt32();

        final PlaceableBounds metrics = header.getMetrics();
        // Placeable metafile key
        if (recordKey == 0x9AC6CDD7L) {
            header.setValidated(true);
            metrics.setHandle(readUInt16());

            metrics.setBounds(readRectangle());

            metrics.setInch(readUInt16());

            metrics.setReserved(readInt32());

            metrics.setChecksum(readUInt16());
        } else {
            // the header do not matched, we will read as if is not a placeable metafile, in this case move back the four previous bytes
            // (origin 1: relative to the current position)
            stream.seek(-4, 1);
        }

        header.setFileType(readInt16());
        header.setMediaType(readInt16());
        header.setUnitsPerInch(readInt16());

        header.setFileSize(readUInt32());
        header.setFlags(readUInt16());

        header.setOffset(readUInt32());
        header.setReserved(readInt16());

        // We have read the header, what we will try to see if we get a good match
        // for the image.
        final boolean result = header.verify(strict);

        if (!isNewHeader) {
            if (header.getFileType() == 0) {
                readInt16(); // Read magic.
            }

            // Try to set some default value for bounds
            final Rectangle2 bounds = header.getMetrics().getBounds();
            header.getMetrics().setSize(new Size2(bounds.getWidth(),
                    bounds.getHeight()));
        }

        return result;
    }

    /**
     * Reads the meta record from current stream.
     *
     * @returns The <see cref="Record"/> object.
     */
    public Record readRecord() {
        Record record = new Record();

        record.setSize(readUInt32());
        record.setFunction(readInt16());

        return record;
    }

    /**
     * Reads the unsigned int16 integer (stored in two bytes).
     */
    public int readUInt16() {
        byte[] b = this.scratch;
        stream.read(b, 0, 2);
        return (0xff & b[1]) << 8 | (0xff & b[0]);
    }

    /**
     * Reads the unsigned int32 integer (stored in four bytes).
     */
    public long readUInt32() {
        byte[] b = this.scratch;
        stream.read(b, 0, b.length);
        return 0xFFFFFFFFL & (0xffL & b[3]) << 24 | (0xffL & b[2]) << 16 | (0xffL & b[1]) << 8 | (0xffL & b[0]);
    }

    /**
     * Reads the signed int16 integer (stored in two bytes).
     */
    public short readInt16() {
        byte[] b = this.scratch;
        stream.read(b, 0, 2);
        return (short) (((0xff & b[1]) << 8) | (0xff & b[0]));
    }

    /**
     * Reads the array of signed int16 integers (stored in two bytes).
     *
     * @param length The length of array.
     * @returns The short array.
     */
    public short[] readInt16Array(int length) {
        checkAvailable(length, 2);
        final byte[] b = new byte[2 * length];
        stream.read(b, 0, b.length);
        short[] res = new short[length];
        for (int i = 0; i < res.length; i++) {
            res[i] = (short) (((0xff & b[i * 2 + 1]) << 8) | (0xff & b[i * 2]));
        }
        return res;
    }

    /**
     * Reads the signed int32 integer (stored in four bytes).
     */
    public int readInt32() {
        byte[] b = this.scratch;
        stream.read(b, 0, b.length);
        return (0xff & b[3]) << 24 | (0xff & b[2]) << 16 | (0xff & b[1]) << 8 | (0xff & b[0]);
    }

    /**
     * Reads the array of signed int32 integers (stored in 4 bytes).
     *
     * @param length The length of array.
     * @returns The int array.
     */
    public int[] readInt32Array(int length) {
        checkAvailable(length, 4);
        final byte[] b = new byte[4 * length];
        stream.read(b, 0, b.length);
        int[] res = new int[length];
        for (int i = 0; i < res.length; i++) {
            res[i] = (0xff & b[i * 4 + 3]) << 24 | (0xff & b[i * 4 + 2]) << 16 | (0xff & b[i * 4 + 1]) << 8 | (0xff & b[i * 4]);
        }
        return res;
    }

    /**
     * Reads the ANSI string using old ANSI encoding 1250.
     *
     * @param numChars Number of chars in string.
     * @param endByte  Returns the padding byte read after the string, or zero if there is none.
     * @returns The ANSI string.
     */
    public String readAnsiString(int numChars, byte[] endByte) {
        int length = numChars;
        if (numChars % 2 > 0) {
            length++;
        }

        checkAvailable(length, 1);
        byte[] buffer = new byte[length];
        stream.read(buffer, 0, length);

        endByte[0] = length > numChars ? buffer[numChars] : (byte)0;

        return CodePageEncoding.getEncoding(1250).getString(buffer, 0, numChars);
    }

    /**
     * Reads a zero-terminated string of at most the given number of bytes, skipping an aligning byte
     * when the length is odd. Can return zero-length string.
     *
     * @param length Maximal number of bytes.
     * @returns The string.
     */
    public String readUnicodeString(int length) {
        checkAvailable(length, 1);
        byte[] buffer = new byte[length];
        int i;

        for (i = 0; i < length; i++) {
            stream.read(buffer, i, 1);
            if (buffer[i] == 0) {
                break;
            }
        }

        if (buffer.length % 2 != 0) {
            stream.readByte(); // skip aligning byte
        }

        return CodePageEncoding.getDefault().getString(buffer, 0, i);
    }

    /**
     * Reads the list of unsigned int16 integers into ints.
     *
     * @param numElements Number of elements in list.
     * @returns The array of ints.
     */
    public int[] readInt32List(long numElements) {
        checkAvailable(numElements, 2);
        int[] ints = new int[(int) numElements];
        for (int i = 0; i < numElements; i++) {
            ints[i] = readUInt16();
        }

        return ints;
    }

    /**
     * Reads the point using signed short values (y first).
     *
     * @returns The point in 2D coordinate system.
     */
    public Point2 readPointInt16() {
        Point2 point = new Point2();

        point.setY(readInt16());
        point.setX(readInt16());

        return point;
    }

    /**
     * Reads the point using unsigned int16 values.
     *
     * @returns The point in 2D coordinate system.
     */
    public Point2 readPointInt32() {
        return new Point2(readUInt16(), readUInt16());
    }

    /**
     * Reads the array of points.
     *
     * @param numElements Number of points.
     * @returns The array of points.
     */
    public Point2[] readPoints(int numElements) {
        checkAvailable(numElements, 4);

        // Read coordinates
        short[] coordinates = readInt16Array(numElements * 2);

        // Process coordinates
        Point2[] points = new Point2[numElements];
        for (int i = 0; i < numElements; i++) {
            points[i] = new Point2(coordinates[i * 2], coordinates[i * 2 + 1]);
        }

        return points;
    }

    public Rectangle2 readRectangle() {
        short[] coords = readInt16Array(4);

        return new Rectangle2(coords[0], coords[1], coords[2] - coords[0], coords[3] - coords[1]);
    }

    /**
     * Reads the <see cref="Rectangle2"/> object from signed int16 values stored in reverse order.
     *
     * @returns The rectangle.
     */
    public Rectangle2 readFlippedRectangle() {
        short[] coords = readInt16Array(4);

        return new Rectangle2(coords[3], coords[2], coords[1] - coords[3], coords[0] - coords[2]);
    }

    /**
     * Reads the array of bytes.
     *
     * @param length Length of the array.
     * @returns The byte array.
     */
    public byte[] readBytes(int length) {
        checkAvailable(length, 1);
        byte[] ret = new byte[length];
        stream.read(ret, 0, length);
        return ret;
    }

    /**
     * Reads the single byte.
     */
    public byte readByte() {
        stream.read(this.scratch, 0, 1);
        return this.scratch[0];
    }

    /**
     * Reads the color with alpha channel.
     *
     * @param alpha Returns alpha channel.
     * @returns The color.
     */
    public int readArgbColor(byte[] alpha) {
        final byte[] b = this.scratch;
        stream.read(this.scratch, 0, 4);

        alpha[0] = b[3];
        return 0xFF_00_00_00 | (b[0] & 0xFF) << 16 | (b[1] & 0xFF) << 8 | b[2] & 0xFF;
    }

    /**
     * Reads the color without alpha channel.
     *
     * @returns The color.
     */
    public int readRgbColor() {
        final byte[] b = this.scratch;
        stream.read(this.scratch, 0, 4);
        return 0xFF_00_00_00 | (b[0] & 0xFF) << 16 | (b[1] & 0xFF) << 8 | b[2] & 0xFF;
    }

    /**
     * Allocates new identifier. Identifiers are reused.
     *
     * @returns The identifier.
     */
    public int allocateId() {
        int minimalId = -1;
        int[] freeIds = this.idPool.getData();
        int length = this.idPool.size();
        for (int i = 0; i < length; i++) {
            if (freeIds[i] < minimalId || minimalId == -1) {
                minimalId = freeIds[i];
            }
        }

        if (minimalId != -1) {
            this.idPool.remove(minimalId);
        } else {
            minimalId = this.nextId++;
        }

        return minimalId;
    }

    /**
     * Releases the identifier so that it can be reused.
     *
     * @param id The identifier.
     */
    public void releaseId(int id) {
        this.idPool.add(id);
    }

    /**
     * Resets all ids (new file).
     */
    public void reset() {
        this.idPool = new ByteBuffer2();
        this.nextId = 0;
    }

    private void checkAvailable(long count, int elementSize) {
        final long available = stream.getLength() - stream.getPosition();
        if (count < 0 || count * elementSize > available) {
            throw new IllegalArgumentException("Element count exceeds the remaining stream data: " + count);
        }
    }
}
