/*
 * Decodes a two-dimensional MMR-coded bitmap row by row into a BitImage. Bits are pulled from the
 * source through a 32-bit peek buffer: readBits looks ahead without consuming, and consumeBits
 * drops bits only once matchCode finds a table entry whose length equals the bits tried. For each
 * row, decode copies the previous row's changing positions into referenceLine, then reads mode
 * codes that append positions to codingLine via the emit helpers. It keeps going until the current
 * position reaches the width, and flushRow then sets the pixels between each pair of positions. A
 * byte limit can cap how far into the source decoding reads.
 */
package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.mmr.MmrCode;
import com.aspose.python.pdf.internal.mmr.MmrCodeTables;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

class MmrDecoder {
    private Stream source;
    /**
     * Holds bitCount unconsumed bits in its low end. Bits above bitCount are left stale and are
     * masked off by readBits.
     */
    private long bitBuffer;
    private int bitCount;
    private int bytesRead = 0;
    /**
     * -1 means no limit. Otherwise it is the most source bytes readByte will take, and readBits
     * returns the 0xFFFFFFFF sentinel once it is reached.
     */
    int byteLimit = -1;
    /**
     * Both lines hold ascending column positions where the colour changes, ended by entries equal
     * to columnCount, so they need width + 2 slots.
     */
    private int[] codingLine;
    private int[] referenceLine;

    private int codingIndex;
    private int referenceIndex;
    private int columnCount;
    private int rowCount;
    private BitImage bitmap;


    public MmrDecoder(Stream sourceStream) {
        source = sourceStream;
    }

    /**
     * Tops the buffer up a byte at a time until n bits are available, then returns the oldest n
     * without consuming them. Example: bitCount 3 with low bits 101 and n 5 reads 0xC0, making 11
     * bits 101_11000000, and returns them shifted right by 6, which is 10111 or 23.
     */
    long readBits(int n) {
        while (bitCount < n) {
            // Adding a byte when more than 24 bits are pending would push unconsumed bits past the
            // 32-bit window.
            if (bitCount + 8 > 32) {
                throw new SystemException2("Buffer overflow");
            }
            if (byteLimit != -1 && byteLimit <= bytesRead) {
                return 4294967295L;
            }
            long byte0 = readByte();
            bitBuffer = ((bitBuffer << 8) & 0xffffFFFFL) | (byte0 & 0xffffFFFFL);
            bitCount += 8;
        }
        return (((bitBuffer & 0xffffFFFFL) >> (bitCount - n)) & (((1 << (n & 0xffffFFFFL)) - 1) & 0xffffFFFFL)) & 0xffffFFFFL;
    }

    /**
     * Only lowers the count. readBits must have buffered at least n bits first, which matchCode
     * ensures by peeking before consuming.
     */
    void consumeBits(int n) {
        if (bitCount < n) {
            throw new SystemException2("Buffer underflow");
        }
        bitCount -= n;
    }

    /**
     * Throws both at real end of stream and when the byte limit blocks the read, because data
     * stays -1 in that case.
     */
    private long readByte() {
        int data = -1;
        if (byteLimit == -1 || byteLimit > bytesRead) {
            data = source.readByte();
        }
        if (data == -1) {
            throw new SystemException2("End of stream");
        }
        bytesRead = bytesRead + 1;
        return data & 0xff;
    }

    public void reset() {
        bitBuffer = 0L;
        bitCount = 0;
        bytesRead = 0;
    }

    /**
     * Mode codes are at most 7 bits long. The result is an MmrMode value, or -1 when no code
     * matched or the byte limit was hit.
     */
    public int read2DMode() {
        return matchCode(MmrCodeTables.MODE_CODES, 7, 1, 7, 0);
    }

    private MmrCode getCodeEntry(short[][] table, long code) {
        MmrCode entry = new MmrCode();
        entry.setBitLength(table[(int) code][0]);
        entry.setValue(table[(int) code][1]);
        return entry;
    }

    /**
     * Tries code lengths from minLength up to start. Each peeked code is left-aligned to start
     * bits and reduced by offset to index a table of (bitLength, value) pairs. A match needs the
     * stored bitLength to equal the length tried, and only then are the bits consumed. The search
     * stops with -1 when the aligned code is below offset or the index exceeds codeShift bits.
     */
    private int matchCode(short[] table, int start, int minLength, int codeShift, long offset) {
        short longest = -1;
        long shiftMask = (1 << codeShift) - 1;
        for (int length = minLength; length <= start; length++) {
            long code = readBits(length);
            if (code == 4294967295L) {
                return -1;
            } else {
                // Example with start 7: the 3-bit code 011 becomes 0110000, or 48, so its entry
                // sits at table[96] and table[97].
                long alignedCode = (code << (start - length & 31)) & 0xffffFFFFL;
                if (alignedCode < (offset & 0xffffFFFFL)) {
                    break;
                }
                long index = ((alignedCode & 0xffffFFFFL) - (offset & 0xffffFFFFL));
                // codeShift 7 gives mask 127, so only indices 0..127 are allowed into the table.
                if ((index & 0xffffFFFFL & (~(shiftMask & 0xffffFFFFL) & 0xffffFFFFL)) != 0L) {
                    break;
                }
                short bitLength = table[(int) index * 2];
                if (bitLength == length) {
                    consumeBits(bitLength);
                    longest = table[(int) index * 2 + 1];
                    break;
                }
            }
        }
        return longest;
    }

    /**
     * The short, medium and long tables are tried in turn. The medium table is indexed after
     * subtracting 0x40 from the aligned 12-bit code, and -1 means none matched.
     */
    public int readBlackRun() {
        int color = matchCode(MmrCodeTables.BLACK_CODES_SHORT, 6, 2, 6, 0x0);
        if (color == -1) {
            color = matchCode(MmrCodeTables.BLACK_CODES_MEDIUM, 12, 7, 8, 0x40);
        }
        if (color == -1) {
            color = matchCode(MmrCodeTables.BLACK_CODES_LONG, 13, 10, 7, 0x0);
        }
        return color;
    }

    public int readWhiteRun() {
        int color = matchCode(MmrCodeTables.WHITE_CODES_SHORT, 9, 1, 9, 0x0);
        if (color == -1) {
            color = matchCode(MmrCodeTables.WHITE_CODES_LONG, 12, 11, 5, 0x0);
        }
        return color;
    }

    public void skipToByte(int n) {
        while (bytesRead < n) {
            readByte();
        }
    }

    /**
     * Codes of 64 or more are added and followed by further codes until one below 64 ends the run,
     * so the codes 64 and 3 give 67.
     */
    private int readRunLength(boolean white) {
        int res = 0;
        int run;
        do {
            if (white) {
                run = readWhiteRun();
            } else {
                run = readBlackRun();
            }
            res = res + run;
        }
        while (run >= 64);
        return res;
    }

    /**
     * Uses the reader's single shared decoder, whose bit state decode resets before each bitmap.
     */
    static BitImage decodeFrom(SegmentReader reader, int width, int height, int byteLimit) {
        MmrDecoder decoder = reader.getMmrDecoder();
        return decoder.decode(width, height, byteLimit);
    }

    /**
     * Moves the reference index forward in steps of two, so it keeps the same colour parity, until
     * it points past the current position or at the terminator.
     */
    private void advanceReference() {
        while (referenceLine[referenceIndex] <= currentChangingElement && referenceLine[referenceIndex] < columnCount) {
            referenceIndex += 2;
        }
    }

    /**
     * Column reached so far in the row being decoded. A value at or beyond columnCount ends the
     * row.
     */
    private int currentChangingElement;

    /**
     * Places the change offset columns left of the reference, so reference 10 with offset 2 gives
     * 8. It steps the reference index back one, or forward at index 0, before re-advancing.
     */
    private void emitVerticalLeft(int offset) {
        currentChangingElement = referenceLine[referenceIndex] - offset;
        codingLine[codingIndex++] = currentChangingElement;
        if (referenceIndex > 0) {
            referenceIndex--;
        } else {
            referenceIndex++;
        }
        advanceReference();
    }

    /**
     * The reference index moves past this entry only while it is below columnCount, so the
     * terminator is never passed.
     */
    private void emitVerticalRight(int offset) {
        currentChangingElement = referenceLine[referenceIndex] + offset;
        codingLine[codingIndex++] = currentChangingElement;
        if (referenceLine[referenceIndex] < columnCount) {
            referenceIndex++;
            advanceReference();
        }
    }

    /**
     * An even codingIndex means the first run read is white and the second black, and an odd index
     * means the reverse. With position 5 and runs 3 and 4, the changes land at 8 and 12. Two zero
     * runs add nothing.
     */
    private void emitHorizontal() {
        boolean white = (codingIndex & 1) != 0;
        int run1 = readRunLength(!white);
        int run2 = readRunLength(white);
        if (run1 > 0 || run2 > 0) {
            currentChangingElement += run1;
            codingLine[codingIndex++] = currentChangingElement;
            currentChangingElement += run2;
            codingLine[codingIndex++] = currentChangingElement;
            advanceReference();
        }
    }

    /**
     * Writes the terminator and sets pixels from each even entry up to the next one. For entries
     * 3, 7 and then width, columns 3..6 of the row are set.
     */
    private void flushRow() {
        codingLine[codingIndex] = columnCount;
        codingIndex = 0;
        while (codingLine[codingIndex] < columnCount) {
            for (int i = codingLine[codingIndex]; i < codingLine[codingIndex + 1]; i++) {
                bitmap.setBit(i, rowCount, true);
            }
            codingIndex += 2;
        }
    }

    /**
     * Seeding codingLine with width makes the first reference line empty, so row 0 is coded
     * against a row with no changes.
     */
    BitImage decode(int width, int height, int byteLimit) {
        this.columnCount = width;
        bitmap = new BitImage(width, height);
        reset();
        this.byteLimit = byteLimit;
        referenceLine = new int[width + 2];
        codingLine = new int[width + 2];
        codingLine[0] = width;
        codingLine[1] = width;
        codingLine[width] = width;
        codingLine[width + 1] = width;
        currentChangingElement = 0;
        rowCount = 0;
        while (rowCount < height) {
            int k = 0;
            // Copies at least one entry, then stops at the first entry not below width, and the
            // two terminators written after it close the reference line.
            do {
                referenceLine[k] = codingLine[k];
                k++;
            }
            while (codingLine[k] < width);
            referenceLine[k] = width;
            referenceLine[k + 1] = width;
            currentChangingElement = 0;
            referenceIndex = 0;
            codingIndex = 0;
            while (true) {
                int mode = read2DMode();
                switch (mode) {
                    // Jumps the position to the second reference change and skips that pair
                    // without emitting anything, but only while the first change is inside the
                    // row.
                    case MmrMode.PASS:
                        if (referenceLine[referenceIndex] < columnCount) {
                            currentChangingElement = referenceLine[referenceIndex + 1];
                            referenceIndex += 2;
                        }

                        break;
                    case MmrMode.HORIZONTAL:
                        emitHorizontal();
                        break;
                    // Puts the change exactly at the reference position and steps the reference
                    // index only if it is not the terminator.
                    case MmrMode.VERTICAL_0:
                        currentChangingElement = referenceLine[referenceIndex];
                        codingLine[codingIndex++] = currentChangingElement;
                        if (referenceLine[referenceIndex] < columnCount) {
                            referenceIndex++;
                        }
                        break;
                    case MmrMode.VERTICAL_R1:
                        emitVerticalRight(1);
                        break;
                    case MmrMode.VERTICAL_L1:
                        emitVerticalLeft(1);
                        break;
                    case MmrMode.VERTICAL_R2:
                        emitVerticalRight(2);
                        break;
                    case MmrMode.VERTICAL_L2:
                        emitVerticalLeft(2);
                        break;
                    case MmrMode.VERTICAL_R3:
                        emitVerticalRight(3);
                        break;
                    case MmrMode.VERTICAL_L3:
                        emitVerticalLeft(3);
                        break;
                    // Unknown results, including -1, emit nothing, and the check below then ends
                    // the row.
                    default:
                }
                // A failed mode read still flushes the row and moves on to the next, so decoding
                // never loops on an exhausted source.
                if (currentChangingElement >= columnCount || mode == -1) {
                    flushRow();
                    rowCount++;
                    break;
                }
            }
        }
        // With a positive limit, the remaining bytes are skipped so the source sits exactly at the
        // end of this bitmap's data.
        if (byteLimit > 0) {
            skipToByte(byteLimit);
        } else {

            // readBits only peeks, so these 24 bits are left unconsumed whatever they hold.
            if ((readBits(24) & 0xffffFFFFL) != 4097L) {
                // a missing end-of-block marker is tolerated
            }
        }
        return bitmap;
    }

    /**
     * Integer constants that the switch in decode compares read2DMode results against, registered
     * with names for EnumBase lookups.
     */
    static final class MmrMode extends EnumBase {

        public static final int PASS = 0;
        public static final int HORIZONTAL = 1;
        public static final int VERTICAL_0 = 2;
        public static final int VERTICAL_R1 = 3;
        public static final int VERTICAL_L1 = 4;
        public static final int VERTICAL_R2 = 5;
        public static final int VERTICAL_L2 = 6;
        public static final int VERTICAL_R3 = 7;
        public static final int VERTICAL_L3 = 8;
        public static final int UNKNOWN = -1;

        static {
            register(new ValueNameMapper(MmrMode.class, Integer.class) {
                {
                    addValue("Pass", PASS);
                    addValue("Horizontal", HORIZONTAL);
                    addValue("Vertical_0", VERTICAL_0);
                    addValue("Vertical_R1", VERTICAL_R1);
                    addValue("Vertical_L1", VERTICAL_L1);
                    addValue("Vertical_R2", VERTICAL_R2);
                    addValue("Vertical_L2", VERTICAL_L2);
                    addValue("Vertical_R3", VERTICAL_R3);
                    addValue("Vertical_L3", VERTICAL_L3);
                    addValue("Unkonwn", UNKNOWN);
                }
            });
        }

        private MmrMode() {
        }
    }
}
