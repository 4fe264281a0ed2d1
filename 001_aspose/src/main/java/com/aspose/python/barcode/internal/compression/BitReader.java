/*
 * Reads bit fields from a StreamContainer one byte at a time, least significant bits first, and
 * can drop back to whole-byte reads. bitsUsed counts the bits taken from the cached byte, and -1
 * means no byte is cached. readBytes and reset discard any partly read byte.
 */
package com.aspose.python.barcode.internal.compression;

import com.aspose.python.barcode.internal.exceptions.EndOfStreamException;
import com.aspose.python.barcode.internal.imaging.StreamContainer;

public class BitReader {
    private static final byte[] BIT_MASKS = new byte[]{(byte) 1, (byte) 3, (byte) 7, (byte) 15, (byte) 31, (byte) 63, (byte) 127, (byte) 255};
    private final StreamContainer source;
    private int buffer;
    private int bitsUsed;

    public BitReader(StreamContainer source) {
        this.source = source;
        this.bitsUsed = -1;
    }

    public final int readBytes(byte[] buffer, int offset, int length) {
        this.reset();
        return this.source.readInto(buffer, offset, length);
    }

    public final int readBits(int bitCount) {
        int result = 0;
        int shift = 0;
        while (bitCount > 0) {
            // Load a new byte when none is cached or all 8 bits are used; end of stream raises
            // EndOfStreamException.
            if (this.bitsUsed < 0 || 8 <= this.bitsUsed) {
                this.buffer = this.source.readByte();
                this.bitsUsed = 0;
                if (this.buffer == -1) throw new EndOfStreamException();
            }
            int readBits = bitCount;
            if (this.bitsUsed + bitCount - 8 > 0) {
                readBits = 8 - this.bitsUsed;
            }
            // Take the low readBits bits and place them above those already gathered; e.g. byte
            // 0xB5 read as 3 bits, then 5 bits, gives 5 and then 22.
            result |= ((buffer & (BIT_MASKS[readBits - 1] & 255))) << shift;
            shift += readBits;
            bitCount -= readBits;
            this.bitsUsed += readBits;
            if (this.bitsUsed < 8) {
                this.buffer >>= readBits;
            }
        }
        return result;
    }

    public final void reset() {
        this.bitsUsed = -1;
    }
}
