/*
 * Packs variable-length codes into a byte buffer, most significant bit first, and writes whole
 * bytes to a ByteSink. writeCode ORs bits in, so each byte must start at zero; flushBuffer clears
 * the buffer after writing and carries any partly filled byte to index 0. Only bytes before
 * bytePos are written, so nextByte must close a partial byte before finish for it to be included.
 */
package com.aspose.python.pdf.internal.fax;

import com.aspose.python.pdf.internal.codec.ByteSink;
import com.aspose.python.pdf.internal.imaging5.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging5.ArrayUtils;
import com.aspose.python.pdf.internal.imaging5.BitMasks;

public class FaxEncoder extends BitStream {
    private final ByteSink output;
    private final byte[] buffer;
    private final int capacity;
    /**
     * Unused bits left in the byte at bytePos; 8 means that byte is still empty.
     */
    private int freeBits = 8;

    public FaxEncoder(ByteSink output, int capacity) {
        this.output = output;
        this.buffer = ArrayAllocator.allocateBytes(capacity);
        this.capacity = this.buffer.length;
    }


    public void nextByte() {
        if (freeBits != 8) {
            bytePos++;
            freeBits = 8;
        }
    }

    public void finish() {
        flushBuffer();
        output.flush();
    }

    public void writeCode(CodeEntry code) {
        int type = code.getType();
        int length = code.getLength();

        // Spills the high part of the code into the current byte. For example, a 3-bit code with 2
        // free bits puts its top 2 bits there and its last bit in the next byte.
        while (type > freeBits) {
            buffer[bytePos] |= length >> (type - freeBits);
            type -= freeBits;
            bytePos++;
            freeBits = 8;
        }
        buffer[bytePos] |= (byte) ((length & BitMasks.masks[type]) << (freeBits - type));
        freeBits -= type;
        if (freeBits == 0) {
            bytePos++;
            freeBits = 8;
        }

        // Keeps at least three bytes of room; with capacity 16, a flush happens once bytePos
        // reaches 14.
        if (bytePos + 3 > capacity)
            flushBuffer();
    }

    private void flushBuffer() {
        if (bytePos > 0) {
            output.write(buffer, bytePos);

            // Keep a partially filled byte at the start of the buffer
            if (freeBits == 8)
                ArrayUtils.clearBytes(buffer, 0, buffer.length);
            else {
                buffer[0] = buffer[bytePos];
                ArrayUtils.clearBytes(buffer, 1, buffer.length - 1);
            }
            bytePos = 0;
        }
    }
}
