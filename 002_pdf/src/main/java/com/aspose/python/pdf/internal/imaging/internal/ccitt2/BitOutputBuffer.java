/*
 * Packs variable-length codes, most significant bit first, into a byte buffer for a StripSink.
 * position (inherited from BitWriterBase) indexes the byte being filled, and bitsLeft counts that
 * byte's free bits. writeCode ORs bits in and flushes whenever fewer than three bytes remain.
 * finish writes the completed bytes and then flushes the sink; a partly filled byte goes out only
 * after alignToByte.
 */
package com.aspose.python.pdf.internal.imaging.internal.ccitt2;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.ByteArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PhotometricMapper;
import com.aspose.python.pdf.internal.imaging.internal.sinks.StripSink;
import com.aspose.python.pdf.internal.imaging.internal.util.ArrayUtil;

public class BitOutputBuffer extends BitWriterBase
{
    private final StripSink outputStream;
    private final byte[] buffer;
    private final int bufferLength;
    private int bitsLeft = 8;

    public BitOutputBuffer(StripSink outputStream, int bufferSize) {
        this.outputStream = outputStream;
        this.buffer = ByteArrayAllocator.allocate(bufferSize);
        this.bufferLength = this.buffer.length;
    }

    public void alignToByte() {
        if (this.bitsLeft != 8) {
            ++this.position;
            this.bitsLeft = 8;
        }
    }

    public void finish() {
        flushBuffer();
        this.outputStream.flush();
    }

    public void writeCode(CcittCode code) {
        int codeSize = code.getLength();
        int codeData = code.getBits();
        // Bits that do not fit go into the current byte, high part first: with bitsLeft 3, the
        // 5-bit code 10110 puts 101 into this byte and 10 into the top of the next one, leaving
        // bitsLeft at 6.
        while (codeSize > this.bitsLeft) {
            buffer[position] = (byte) (buffer[position] | (codeData >> (codeSize - bitsLeft)));
            codeSize -= bitsLeft;
            ++position;
            bitsLeft = 8;
        }
        buffer[position] = (byte) (buffer[position] | (byte) ((codeData & PhotometricMapper.masks[codeSize]) << (bitsLeft - codeSize)));
        bitsLeft -= codeSize;
        if (bitsLeft == 0) {
            ++position;
            bitsLeft = 8;
        }
        if ((position + 3) > bufferLength) {
            flushBuffer();
        }
    }

    private void flushBuffer() {
        if (position > 0) {
            outputStream.write(buffer, position);
            // A partly filled byte at position is not written; it moves to index 0 so that later
            // codes keep filling it.
            if (bitsLeft == 8) {
                ArrayUtil.clear(buffer, 0, buffer.length);
            } else {
                buffer[0] = buffer[position];
                ArrayUtil.clear(buffer, 1, buffer.length - 1);
            }
            position = 0;
        }
    }
}
