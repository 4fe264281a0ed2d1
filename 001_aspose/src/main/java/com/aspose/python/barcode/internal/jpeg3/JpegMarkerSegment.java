/*
 * Builds JPEG marker segments, each a marker byte plus a payload, and writes them in the order
 * 0xFF, marker, length, payload. The static factories assemble the payloads for a frame header, a
 * preset-parameters segment and a scan header, and write 16-bit fields big-endian.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;

public class JpegMarkerSegment extends JpegCodec {
    private final byte markerCode;
    private final byte[] payload;

    public JpegMarkerSegment(byte barcodeType, byte[] data) {
        markerCode = barcodeType;
        payload = data;
    }

    public static JpegMarkerSegment createFrameHeader(int width, int height,
                                                      int sampleBits,
                                                      int channelCount,
                                                      byte[] horzFactors,
                                                      byte[] vertFactors) {
        // The ranges match the widths of the fields written below: 16 bits for each dimension and
        // one byte each for the precision and the count.
        Diagnostics.assertTrue(
                (width >= 0) && (width <= 65535), "The image width is out of range.");
        Diagnostics.assertTrue(
                (height >= 0) && (height <= 65535), "The image height is out of range.");
        Diagnostics.assertTrue(
                (sampleBits > 0) && (sampleBits <= 255), "The bitsPerSample is out of range.");
        Diagnostics.assertTrue(
                (channelCount > 0) && (channelCount <= 254), "The component count is out of range.");

        ByteBuffer2 buf = new ByteBuffer2();
        buf.writeByte((byte) sampleBits);
        writeUint16(buf, height & 0xFFFF);
        writeUint16(buf, width & 0xFFFF);
        buf.writeByte((byte) channelCount);

        // Each component gets an id numbered from 1, then a sampling byte with the horizontal
        // factor in the high nibble and the vertical factor in the low nibble (h=2, v=1 gives
        // 0x21; null arrays give 0x11), then a table byte of 0.
        for (int i = 0; i < channelCount; i++) {
            int h = (horzFactors == null) ? 1 : horzFactors[i];
            int v = (vertFactors == null) ? 1 : vertFactors[i];
            int b = (h << 4) | v;
            buf.writeByte((byte) (i + 1));
            buf.writeByte((byte) b);
            buf.writeByte((byte) 0);
        }

        return new JpegMarkerSegment((byte) 0xF7, buf.toArray());
    }

    /**
     * The payload is a leading byte of 1, then maxValue, the three thresholds and the reset
     * interval, each truncated to 16 bits and written big-endian.
     */
    public static JpegMarkerSegment createPresetSegment(LseParameters p) {
        ByteBuffer2 buf = new ByteBuffer2();
        buf.writeByte((byte) 1);
        writeUint16(buf, p.getMaxValue() & 0xFFFF);
        writeUint16(buf, p.getThreshold1() & 0xFFFF);
        writeUint16(buf, p.getThreshold2() & 0xFFFF);
        writeUint16(buf, p.getThreshold3() & 0xFFFF);
        writeUint16(buf, p.getResetInterval() & 0xFFFF);
        return new JpegMarkerSegment((byte) 0xF8, buf.toArray());
    }

    public static JpegMarkerSegment createScanHeader(int firstComp, int compCount, int ss, int se) {
        Diagnostics.assertTrue(firstComp >= 0,
                "The component index must be a non-negative integer.");
        Diagnostics.assertTrue(compCount > 0,
                "The component coutn must be a positive integer.");

        ByteBuffer2 buf = new ByteBuffer2();
        buf.writeByte((byte) compCount);
        // Each component gets id firstComp+i and a table byte of 0; the frame header numbers its
        // components from 1.
        for (int i = 0; i < compCount; i++) {
            buf.writeByte((byte) (firstComp + i));
            buf.writeByte((byte) 0);
        }

        buf.writeByte((byte) ss);
        buf.writeByte((byte) se);
        buf.writeByte((byte) 0);
        return new JpegMarkerSegment((byte) 218, buf.toArray());
    }

    @Override
    public void writeSegment(JpegOutputStream output) {
        output.writeByte((byte) 255);
        output.writeByte(markerCode);

        // The length field counts its own two bytes plus the payload but not the marker, so a
        // 10-byte payload is written as 12.
        int segmentLength = payload.length + 2;
        output.writeUInt16(segmentLength & 0xFFFF);
        output.write(payload, 0, payload.length);
    }

    /**
     * Writes the high byte, then the low byte: 300 is written as 1, 44.
     */
    private static void writeUint16(ByteStream output, int x) {
        output.writeByte((byte) ((x & 0xFFFF) / 256));
        output.writeByte((byte) ((x & 0xFFFF) % 256));
    }
}
