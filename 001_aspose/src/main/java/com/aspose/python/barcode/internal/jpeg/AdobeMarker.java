/*
 * Holds the fields of an Adobe application segment and converts them to and from bytes. read takes
 * a length word and a payload from a MarkerReader, and fills a new instance only when the payload
 * begins with the ASCII text "Adobe". write emits the marker code, a fixed length and the same
 * twelve-byte layout, so the two methods mirror each other. The three 16-bit fields are stored
 * big-endian in the order flags1, version, flags0, followed by the single transform byte.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class AdobeMarker {
    private int version;
    private int flags0;
    private byte transform;
    private int flags1;

    public AdobeMarker() {
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        this.version = value;
    }

    public int getFlags0() {
        return flags0;
    }

    public void setFlags0(int value) {
        this.flags0 = value;
    }

    public byte getTransform() {
        return transform;
    }

    public void setTransform(byte value) {
        this.transform = value;
    }

    public int getFlags1() {
        return flags1;
    }

    public void setFlags1(int value) {
        this.flags1 = value;
    }

    /**
     * Reading starts at the length word, so the marker code must already be consumed; the length
     * counts its own two bytes. Returns null when the payload is shorter than twelve bytes or does
     * not start with "Adobe". The payload has been read either way.
     */
    public static AdobeMarker read(MarkerReader reader) {
        AdobeMarker marker = new AdobeMarker();

        int[] length = new int[]{0};
        reader.readWord(length);
        if (length[0] < 2)
            return null;
        byte[] data = new byte[length[0] - 2];
        reader.readBytes(data, data.length);

        if (data.length >= 12 && ((((NumberUtil.castToInt(data[0], 6)) == 'A') && ((NumberUtil.castToInt(data[1], 6)) == 'd')) && ((NumberUtil.castToInt(data[2], 6)) == 'o')) && (((NumberUtil.castToInt(data[3], 6)) == 'b')
                && ((NumberUtil.castToInt(data[4], 6)) == 'e'))) {
            // Each field is high byte first: bytes 0x00 and 0x64 at positions 7 and 8 give version
            // 100.
            marker.setFlags1((NumberUtil.castToInt(data[5], 6) << 8) + NumberUtil.castToInt(data[6], 6));
            marker.setVersion((NumberUtil.castToInt(data[7], 6) << 8) + NumberUtil.castToInt(data[8], 6));
            marker.setFlags0((NumberUtil.castToInt(data[9], 6) << 8) + NumberUtil.castToInt(data[10], 6));
            marker.setTransform(data[11]);
            return marker;
        }

        return null;
    }

    public static void write(ByteStream output, AdobeMarker marker) {
        // 0xFF 0xEE is the JPEG APP14 marker code; the 14 below is the two length bytes plus the
        // twelve payload bytes built here.
        output.writeByte((byte) 0xFF);
        output.writeByte((byte) 0xEE);
        output.writeByte((byte) 0);
        output.writeByte((byte) 14); // length
        byte[] data = new byte[12];
        data[0] = 'A';
        data[1] = 'd';
        data[2] = 'o';
        data[3] = 'b';
        data[4] = 'e';
        // Each field is split high byte first into two payload bytes, at the same offsets read
        // uses.
        data[5] = NumberUtil.castToByte(marker.flags1 >> 8, 9);
        data[6] = NumberUtil.castToByte(marker.flags1 & 255, 9);
        data[7] = NumberUtil.castToByte(marker.version >> 8, 9);
        data[8] = NumberUtil.castToByte(marker.version & 255, 9);
        data[9] = NumberUtil.castToByte(marker.flags0 >> 8, 9);
        data[10] = NumberUtil.castToByte(marker.flags0 & 255, 9);
        data[11] = marker.transform;
        output.write(data, 0, data.length);
    }
}
