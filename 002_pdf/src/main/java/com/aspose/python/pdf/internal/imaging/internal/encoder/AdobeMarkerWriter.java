package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * The Adobe application segment (APP14) of a JPEG file: the DCT encoder version, two flag words and
 * the colour transform (0 none: RGB or CMYK, 1 YCbCr, 2 YCCK).
 */
public class AdobeMarkerWriter {
    private int version;
    private int flags0;
    private int flags1;
    private byte transform;

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        version = value;
    }

    public int getFlags0() {
        return flags0;
    }

    public void setFlags0(int value) {
        flags0 = value;
    }

    public int getFlags1() {
        return flags1;
    }

    public void setFlags1(int value) {
        flags1 = value;
    }

    public byte getTransform() {
        return transform;
    }

    public void setTransform(byte value) {
        transform = value;
    }

    /**
     * Writes the segment: marker FF EE, length 14, "Adobe", version, flags0, flags1 (big-endian
     * words) and the transform byte.
     */
    public static void write(ByteStream output, AdobeMarkerWriter marker) {
        byte[] segment = {
            (byte) 0xFF, (byte) 0xEE, 0, 14, 'A', 'd', 'o', 'b', 'e',
            (byte) (marker.version >> 8), (byte) marker.version,
            (byte) (marker.flags0 >> 8), (byte) marker.flags0,
            (byte) (marker.flags1 >> 8), (byte) marker.flags1,
            marker.transform
        };
        output.write(segment, 0, segment.length);
    }
}
