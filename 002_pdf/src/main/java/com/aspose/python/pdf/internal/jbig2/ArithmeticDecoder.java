package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * The bit-level reader of the Huffman-coded JBIG2 data (T.88 6.2.2 / Annex B): fixed-length
 * fields and Huffman table lines, most significant bit first, from the segment data stream. The
 * bits left in a partly read byte are dropped by align() (or reset()), after which reading goes on
 * at the stream's next byte, as the byte-level segment reader does.
 */
final class ArithmeticDecoder {
    private final Stream stream;
    private int buffer;
    private int bitsLeft;

    ArithmeticDecoder(Stream stream) {
        this.stream = stream;
    }

    /** Drops the unread bits of the current byte. */
    void reset() {
        bitsLeft = 0;
    }

    void align() {
        reset();
    }

    private int readBit() {
        if (bitsLeft == 0) {
            int b = stream.readByte();
            if (b < 0) {
                throw new InvalidSegmentException("No more data");
            }
            buffer = b;
            bitsLeft = 8;
        }
        bitsLeft--;
        return (buffer >> bitsLeft) & 1;
    }

    /** n bits (at most 32) as an unsigned number. */
    long readBits(int n) {
        long value = 0;
        for (int i = 0; i < n; i++) {
            value = (value << 1) | readBit();
        }
        return value;
    }

    /** Reads the symbol ID field of n bits of a Huffman-coded refinement (T.88 6.5.8.2.2). */
    long resetCodes(int n) {
        return readBits(n);
    }

    /**
     * Decodes one value with the table (B.4): the prefix code selects a line, whose range length
     * gives the number of offset bits added to the line's low value (subtracted for the lower
     * range line). False for the out-of-band line; value[0] is then left as it was.
     */
    boolean decode(HuffmanTable table, int[] value) {
        long code = 0;
        for (int length = 1; length <= 32; length++) {
            code = (code << 1) | readBit();
            HuffmanTable.HuffmanLine line = table.findLine(length, code);
            if (line == null) {
                continue;
            }
            if (line.getKind() == HuffmanTable.HuffmanRangeType.OUT_OF_BAND) {
                return false;
            }
            long offset = readBits(line.getRangeBits());
            long low = line.getPrefixLength();
            value[0] = (int) (line.getKind() == HuffmanTable.HuffmanRangeType.LOWER_RANGE ? low - offset : low + offset);
            return true;
        }
        throw new InvalidSegmentException("Invalid Huffman code");
    }
}
