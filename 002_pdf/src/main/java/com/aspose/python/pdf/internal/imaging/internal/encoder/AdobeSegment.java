package com.aspose.python.pdf.internal.imaging.internal.encoder;

/**
 * The Adobe application segment (APP14) read from a JPEG file: the version, two flag words and the
 * colour transform (0 none: RGB or CMYK, 1 YCbCr, 2 YCCK).
 */
public class AdobeSegment {
    private final int version;
    private final int flags0;
    private final int flags1;
    private final byte transform;

    private AdobeSegment(int version, int flags0, int flags1, byte transform) {
        this.version = version;
        this.flags0 = flags0;
        this.flags1 = flags1;
        this.transform = transform;
    }

    public int getVersion() {
        return version;
    }

    public int getFlags0() {
        return flags0;
    }

    public int getFlags1() {
        return flags1;
    }

    public byte getTransform() {
        return transform;
    }

    /**
     * Reads the segment after its marker; an APP14 segment that is not Adobe's (too short or
     * without the "Adobe" signature) gives null.
     */
    public static AdobeSegment read(BufferedByteSource source) {
        byte[] data = SegmentPayload.read(source);
        if (data.length < 12 || !SegmentPayload.startsWith(data, "Adobe")) {
            return null;
        }

        return new AdobeSegment(word(data, 5), word(data, 7), word(data, 9), data[11]);
    }

    private static int word(byte[] data, int index) {
        return (data[index] & 0xFF) << 8 | (data[index + 1] & 0xFF);
    }
}
