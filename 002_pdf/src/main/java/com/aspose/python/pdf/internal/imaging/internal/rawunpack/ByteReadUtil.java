package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

import com.aspose.python.pdf.internal.imaging.internal.errors.DecodeException;
import com.aspose.python.pdf.internal.imaging.internal.rawdecoder.DecodeFlags;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;
import com.aspose.python.pdf.internal.document.DocumentState;

/**
 * Reads 16- and 32-bit values and bit fields from a section's input, in the byte order of its
 * header (0x4949 little-endian, otherwise big-endian). Arrays of length one act as by-reference
 * parameters, and only element 0 is used.
 */
public final class ByteReadUtil {
    private static final short LITTLE_ENDIAN = 0x4949;

    private ByteReadUtil() {
    }

    private static int order(byte[] b, int i, int n, boolean little) {
        int v = 0;
        for (int k = 0; k < n; k++) {
            v |= (b[i + k] & 0xff) << (8 * (little ? k : n - 1 - k));
        }
        return v;
    }

    private static byte[] readBytes(ImageSection[] s, int count) {
        byte[][] buf = new byte[][]{new byte[count]};
        s[0].getInput().getReader().read(buf, 1, count);
        return buf[0];
    }

    private static boolean little(ImageSection[] s) {
        return s[0].getHeader().getByteOrder() == LITTLE_ENDIAN;
    }

    /** The next unsigned 16-bit value. */
    public static int readUInt16(ImageSection[] s) {
        return order(readBytes(s, 2), 0, 2, little(s));
    }

    /** The next unsigned 32-bit value. */
    public static long readUInt32(ImageSection[] s) {
        return order(readBytes(s, 4), 0, 4, little(s)) & 0xFFFFFFFFL;
    }

    /** Reads count unsigned 16-bit values into buffer[0] from offset on. */
    public static void readInts(int[][] buffer, int offset, int count, ImageSection[] s) {
        byte[] b = readBytes(s, count * 2);
        boolean little = little(s);
        for (int i = 0; i < count; i++) {
            buffer[0][offset + i] = order(b, i * 2, 2, little);
        }
    }

    /** Reads count 16-bit values into buffer[0] from offset on. */
    public static void readShorts(short[][] buffer, int offset, int count, ImageSection[] s) {
        byte[] b = readBytes(s, count * 2);
        boolean little = little(s);
        for (int i = 0; i < count; i++) {
            buffer[0][offset + i] = (short) order(b, i * 2, 2, little);
        }
    }

    /**
     * The next n bits of the input, most significant first, kept in params between calls. n of -1
     * empties the buffer (start of a row); n of 0 or above 25 gives 0.
     */
    public static long getBits(int n, ImageSection[] s, DocumentState[] document, DecodeParams[] params) {
        DecodeParams p = params[0];
        if (n < 0) {
            p.bitBuffer = 0;
            p.bitCount = 0;
            return 0;
        }
        if (n == 0 || n > 25) return 0;
        BitStreamReader reader = s[0].getInput().getReader();
        int c;
        while (p.bitCount < n && (c = reader.readByte()) >= 0) {
            p.bitBuffer = (p.bitBuffer << 8 | c) & 0xFFFFFFFFL;
            p.bitCount += 8;
        }
        if (p.bitCount < n) return 0;
        p.bitCount -= n;
        return (p.bitBuffer >>> p.bitCount) & ((1L << n) - 1);
    }

    public static float pow(float x, float y) {
        return (float) Math.pow(x, y);
    }

    // Stand-in members (see the README): the raw decoder steps below belong to a raw camera
    // decoder, which is not part of this program. Each throws the format-not-supported
    // DecodeException, so no raw file is recognised or decoded.

    public static DecodeFlags decodeFlags(ImageSection[] s, DocumentState[] document, DecodeParams[] params) {
        throw new DecodeException("Format not supported");
    }

    public static void applyDecodeFlags(ImageSection[] s, DocumentState[] document, DecodeParams[] params) {
        throw new DecodeException("Format not supported");
    }

    public static void readTag(int tag, ImageSection[] s, DocumentState[] document) {
        throw new DecodeException("Format not supported");
    }

    public static int indexOf(int row, int column, DocumentState document) {
        throw new DecodeException("Format not supported");
    }

    public static void fixOffsets(DocumentState[] document) {
        throw new DecodeException("Format not supported");
    }
}
