package com.aspose.python.pdf.internal.jpeg;

import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.encoder.BufferedByteSource;
import com.aspose.python.pdf.internal.imaging.internal.encoder.IccStreamReader;

/**
 * The JFIF APP0 segment: version, density units and pixel densities. The embedded thumbnail's
 * samples are skipped when read; an image set as thumbnail is only held for disposal, and the
 * segment is written without thumbnail.
 */
public class JfifHeader {
    private static final byte[] IDENTIFIER = { 'J', 'F', 'I', 'F', 0 };

    private int majorVersion = 1;
    private int minorVersion = 2;
    private byte units;
    private int xDensity = 1;
    private int yDensity = 1;
    private RasterImage imageData;

    /**
     * 0 for an aspect ratio only, 1 for dots per inch, 2 for dots per centimetre.
     */
    public byte getUnits() {
        return units;
    }

    public void setUnits(byte value) {
        units = value;
    }

    public int getXDensity() {
        return xDensity;
    }

    public void setXDensity(int value) {
        xDensity = value;
    }

    public int getYDensity() {
        return yDensity;
    }

    public void setYDensity(int value) {
        yDensity = value;
    }

    public RasterImage getImageData() {
        return imageData;
    }

    public void setImageData(RasterImage value) {
        imageData = value;
    }

    /**
     * Reads the segment after its marker. A segment that is not JFIF gives null; its bytes are
     * skipped either way.
     */
    public static JfifHeader read(BufferedByteSource source) {
        int[] value = new int[1];
        source.readUInt16(value);
        int remaining = value[0] - 2;
        byte[] data = new byte[Math.max(0, remaining)];
        int read = source.read(data, 0, data.length);
        if (read < 14) {
            return null;
        }
        for (int i = 0; i < IDENTIFIER.length; i++) {
            if (data[i] != IDENTIFIER[i]) {
                return null;
            }
        }

        JfifHeader header = new JfifHeader();
        header.majorVersion = data[5] & 0xff;
        header.minorVersion = data[6] & 0xff;
        header.units = data[7];
        header.xDensity = ((data[8] & 0xff) << 8) | (data[9] & 0xff);
        header.yDensity = ((data[10] & 0xff) << 8) | (data[11] & 0xff);
        return header;
    }

    /**
     * Writes the segment, marker included.
     */
    public static void write(JfifHeader header, IccStreamReader stream) {
        stream.writeByte((byte) 0xff);
        stream.writeByte((byte) 0xe0);
        stream.writeUInt16(16);
        for (byte b : IDENTIFIER) {
            stream.writeByte(b);
        }
        stream.writeByte((byte) header.majorVersion);
        stream.writeByte((byte) header.minorVersion);
        stream.writeByte(header.units);
        stream.writeUInt16(header.xDensity);
        stream.writeUInt16(header.yDensity);
        stream.writeByte((byte) 0);
        stream.writeByte((byte) 0);
    }
}
