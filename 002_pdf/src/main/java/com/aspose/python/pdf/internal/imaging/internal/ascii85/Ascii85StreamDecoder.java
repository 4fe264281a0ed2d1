/*
 * Decodes the body of an Ascii85 stream. It reads groups one after another through
 * Ascii85GroupReader and appends each group's bytes to a growing buffer until the reader reports
 * no more content.
 */
package com.aspose.python.pdf.internal.imaging.internal.ascii85;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.readerutils.CharReaderUtils;
import com.aspose.python.pdf.internal.imaging.internal.readers.CharReader;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;

public final class Ascii85StreamDecoder {
    public Ascii85StreamDecoder() {
    }

    public static byte[] decodeStream(CharReader charReader) {
        if (charReader == null) {
            throw new ArgumentNullException("charReader");
        } else {
            ByteArrayBuffer buffer = new ByteArrayBuffer();

            while(CharReaderUtils.hasMoreContent(charReader)) {
                // Each pass consumes one group, or a 'z', and appends zero to four bytes.
                decodeGroup(charReader, buffer);
            }

            return buffer.toByteArray();
        }
    }

    private static void decodeGroup(CharReader charReader, ByteArrayBuffer buffer) {
        int[] byteCount = new int[]{0};
        long groupValue = Ascii85GroupReader.readGroup(charReader, byteCount);
        writeGroupBytes(groupValue, byteCount[0], buffer);
    }

    // Writes the group value big-endian, most significant byte first
    private static void writeGroupBytes(long value, int count, ByteArrayBuffer buffer) {
        int index = 0;

        for(byte limit = (byte)count; (long)index < (long)limit; ++index) {
            // The 32-bit value is shifted right by 24, 16, 8 and then 0 bits, keeping the low byte
            // each time. For example, 0x41424344 with count 2 writes 0x41 and then 0x42, so a
            // partial group drops its low bytes.
            int current = (int)((value & 4294967295L) >> 24 - index * 8 & 4294967295L) & 255;
            buffer.writeByte((byte)current);
        }

    }
}
