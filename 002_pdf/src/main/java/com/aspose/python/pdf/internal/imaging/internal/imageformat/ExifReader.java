package com.aspose.python.pdf.internal.imaging.internal.imageformat;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.utils.BigEndianReader;

/**
 * Reads the size and resolution of an image from the first directory (IFD0) of a TIFF structure:
 * a TIFF file, or the EXIF block of a JPEG APP1 segment. Offsets count from the start of the TIFF
 * header ("II" or "MM", 42, offset of IFD0).
 */
public class ExifReader {
    private static final int IMAGE_WIDTH = 256;
    private static final int IMAGE_LENGTH = 257;
    private static final int X_RESOLUTION = 282;
    private static final int Y_RESOLUTION = 283;
    private static final int RESOLUTION_UNIT = 296;

    private final ByteStream stream;
    private final long start;
    private boolean littleEndian;
    private int width;
    private int height;
    private double xResolution;
    private double yResolution;
    // 2 (inch) when the tag is absent, as TIFF 6.0 defines
    private int resolutionUnit = 2;

    /**
     * Reads the TIFF structure that starts at the reader's position.
     */
    public ExifReader(BigEndianReader reader) {
        this.stream = reader.getBaseStream();
        this.start = stream.getPosition();
        read();
    }

    /**
     * Reads a TIFF file.
     */
    public ExifReader(byte[] data) {
        this.stream = new ImageStream(data);
        this.start = 0;
        read();
    }

    /**
     * Whether the data starts with a TIFF header: "II" 42 (little-endian) or "MM" 42 (big-endian).
     */
    public static boolean isTiffData(byte[] src) {
        if (src == null || src.length < 8) {
            return false;
        }
        if (src[0] == 'I' && src[1] == 'I') {
            return (src[2] & 0xFF) == 42 && src[3] == 0;
        }
        if (src[0] == 'M' && src[1] == 'M') {
            return src[2] == 0 && (src[3] & 0xFF) == 42;
        }
        return false;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The horizontal resolution in dots per inch, 0 when the data gives none.
     */
    public double getDpiX() {
        return toDpi(xResolution);
    }

    /**
     * The vertical resolution in dots per inch, 0 when the data gives none.
     */
    public double getDpiY() {
        return toDpi(yResolution);
    }

    private double toDpi(double resolution) {
        switch (resolutionUnit) {
            case 2: // inch
                return resolution;
            case 3: // centimetre
                return resolution * 2.54;
            default: // no absolute unit
                return 0.0;
        }
    }

    private void read() {
        byte[] header = readAt(start, 8);
        if (header == null) {
            return;
        }
        if (header[0] == 'I' && header[1] == 'I') {
            littleEndian = true;
        } else if (header[0] == 'M' && header[1] == 'M') {
            littleEndian = false;
        } else {
            return;
        }
        long ifdOffset = toUInt32(header, 4);
        byte[] countBytes = readAt(start + ifdOffset, 2);
        if (countBytes == null) {
            return;
        }
        int count = toUInt16(countBytes, 0);
        for (int i = 0; i < count; i++) {
            byte[] entry = readAt(start + ifdOffset + 2 + 12L * i, 12);
            if (entry == null) {
                return;
            }
            readEntry(entry);
        }
    }

    private void readEntry(byte[] entry) {
        int tag = toUInt16(entry, 0);
        int type = toUInt16(entry, 2);
        switch (tag) {
            case IMAGE_WIDTH:
                width = (int) readInteger(entry, type);
                break;
            case IMAGE_LENGTH:
                height = (int) readInteger(entry, type);
                break;
            case RESOLUTION_UNIT:
                resolutionUnit = (int) readInteger(entry, type);
                break;
            case X_RESOLUTION:
                xResolution = readRational(entry);
                break;
            case Y_RESOLUTION:
                yResolution = readRational(entry);
                break;
            default:
                break;
        }
    }

    /**
     * A SHORT (3) or LONG (4) value held in the entry's value field.
     */
    private long readInteger(byte[] entry, int type) {
        return type == 3 ? toUInt16(entry, 8) : toUInt32(entry, 8);
    }

    /**
     * A RATIONAL value: two LONGs at the offset the entry's value field gives.
     */
    private double readRational(byte[] entry) {
        byte[] value = readAt(start + toUInt32(entry, 8), 8);
        if (value == null) {
            return 0.0;
        }
        long denominator = toUInt32(value, 4);
        return denominator == 0 ? 0.0 : (double) toUInt32(value, 0) / denominator;
    }

    private byte[] readAt(long position, int count) {
        if (position < 0 || position + count > stream.getLength()) {
            return null;
        }
        stream.setPosition(position);
        byte[] buffer = new byte[count];
        int done = 0;
        while (done < count) {
            int read = stream.read(buffer, done, count - done);
            if (read <= 0) {
                return null;
            }
            done += read;
        }
        return buffer;
    }

    private int toUInt16(byte[] data, int index) {
        int b0 = data[index] & 0xFF;
        int b1 = data[index + 1] & 0xFF;
        return littleEndian ? (b1 << 8) | b0 : (b0 << 8) | b1;
    }

    private long toUInt32(byte[] data, int index) {
        long b0 = data[index] & 0xFF;
        long b1 = data[index + 1] & 0xFF;
        long b2 = data[index + 2] & 0xFF;
        long b3 = data[index + 3] & 0xFF;
        return littleEndian ? (b3 << 24) | (b2 << 16) | (b1 << 8) | b0 : (b0 << 24) | (b1 << 16) | (b2 << 8) | b3;
    }
}
