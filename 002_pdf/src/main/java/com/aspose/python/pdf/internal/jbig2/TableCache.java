package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * The JBIG2 arithmetic (MQ) decoder of ITU-T T.88 Annex E, with the integer (Annex A.2) and
 * symbol ID (Annex A.3) procedures over it. The adaptive state of each kind of decision lives in a
 * CodeTable (one probability index and more probable symbol per context), which the segment
 * reader keeps and resets. reset() starts decoding (INITDEC) at the stream's current position.
 */
final class TableCache {
    /** Qe, NMPS, NLPS and SWITCH for the 47 probability states (Table E.1). */
    private static final int[] QE = {
            0x5601, 0x3401, 0x1801, 0x0AC1, 0x0521, 0x0221, 0x5601, 0x5401, 0x4801, 0x3801, 0x3001, 0x2401,
            0x1C01, 0x1601, 0x5601, 0x5401, 0x5101, 0x4801, 0x3801, 0x3401, 0x3001, 0x2801, 0x2401, 0x2201,
            0x1C01, 0x1801, 0x1601, 0x1401, 0x1201, 0x1101, 0x0AC1, 0x09C1, 0x08A1, 0x0521, 0x0441, 0x02A1,
            0x0221, 0x0141, 0x0111, 0x0085, 0x0049, 0x0025, 0x0015, 0x0009, 0x0005, 0x0001, 0x5601};
    private static final int[] NMPS = {
            1, 2, 3, 4, 5, 38, 7, 8, 9, 10, 11, 12, 13, 29, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27,
            28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 45, 46};
    private static final int[] NLPS = {
            1, 6, 9, 12, 29, 33, 6, 14, 14, 14, 17, 18, 20, 21, 14, 14, 15, 16, 17, 18, 19, 19, 20, 21, 22, 23,
            24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 46};
    private static final int[] SWITCH = {
            1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private Stream stream;
    private long c;
    private int a;
    private int ct;
    /** The byte at the decoding position, B in the standard. */
    private int b;
    /** The byte after B once looked at (B1), or -1. */
    private int peeked = -1;

    void setStream(Stream value) {
        stream = value;
    }

    /** INITDEC: starts decoding at the stream's current position. */
    void reset() {
        peeked = -1;
        b = nextByte();
        c = (b & 0xFF) << 16;
        byteIn();
        c <<= 7;
        ct -= 7;
        a = 0x8000;
    }

    /** The next byte of the data; past its end the decoder reads 1 bits (0xFF). */
    private int nextByte() {
        if (peeked >= 0) {
            int value = peeked;
            peeked = -1;
            return value;
        }
        int value = stream.readByte();
        return value < 0 ? 0xFF : value;
    }

    /**
     * BYTEIN, with the marker rule: a 0xFF followed by a byte above 0x8F ends the data; the
     * position stays there and 1 bits are fed from then on.
     */
    private void byteIn() {
        if (b == 0xFF) {
            if (peeked < 0) {
                peeked = nextByte();
            }
            if (peeked > 0x8F) {
                c += 0xFF00;
                ct = 8;
            } else {
                b = nextByte();
                c += b << 9;
                ct = 7;
            }
        } else {
            b = nextByte();
            c += b << 8;
            ct = 8;
        }
    }

    /** DECODE: one binary decision in the given context of the table. */
    int decodeBit(long cx, CodeTable table) {
        int context = (int) cx;
        int index = table.index[context];
        int qe = QE[index];
        int d;
        a -= qe;
        if ((c >>> 16) < qe) {
            // LPS_EXCHANGE
            if (a < qe) {
                a = qe;
                d = table.mps[context];
                table.index[context] = NMPS[index];
            } else {
                a = qe;
                d = 1 - table.mps[context];
                if (SWITCH[index] == 1) {
                    table.mps[context] = 1 - table.mps[context];
                }
                table.index[context] = NLPS[index];
            }
            renormalize();
        } else {
            c -= ((long) qe) << 16;
            if ((a & 0x8000) == 0) {
                // MPS_EXCHANGE
                if (a < qe) {
                    d = 1 - table.mps[context];
                    if (SWITCH[index] == 1) {
                        table.mps[context] = 1 - table.mps[context];
                    }
                    table.index[context] = NLPS[index];
                } else {
                    d = table.mps[context];
                    table.index[context] = NMPS[index];
                }
                renormalize();
            } else {
                d = table.mps[context];
            }
        }
        return d;
    }

    private void renormalize() {
        do {
            if (ct == 0) {
                byteIn();
            }
            a <<= 1;
            c = (c << 1) & 0xFFFFFFFFL;
            ct--;
        } while ((a & 0x8000) == 0);
    }

    /**
     * The integer decoding procedure (Annex A.2) with the table's 512 contexts: the value goes to
     * result[0]; false for the out-of-band value.
     */
    boolean decodeInt(int[] result, CodeTable table) {
        int prev = 1;
        int s = decodeBit(prev, table);
        prev = (prev << 1) | s;
        int bits;
        int offset;
        if (decodeBit(prev, table) == 0) {
            prev = (prev << 1);
            bits = 2;
            offset = 0;
        } else {
            prev = (prev << 1) | 1;
            if (decodeBit(prev, table) == 0) {
                prev = (prev << 1);
                bits = 4;
                offset = 4;
            } else {
                prev = (prev << 1) | 1;
                if (decodeBit(prev, table) == 0) {
                    prev = (prev << 1);
                    bits = 6;
                    offset = 20;
                } else {
                    prev = (prev << 1) | 1;
                    if (decodeBit(prev, table) == 0) {
                        prev = (prev << 1);
                        bits = 8;
                        offset = 84;
                    } else {
                        prev = (prev << 1) | 1;
                        if (decodeBit(prev, table) == 0) {
                            prev = (prev << 1);
                            bits = 12;
                            offset = 340;
                        } else {
                            prev = (prev << 1) | 1;
                            bits = 32;
                            offset = 4436;
                        }
                    }
                }
            }
        }
        int value = 0;
        for (int i = 0; i < bits; i++) {
            int bit = decodeBit(prev, table);
            prev = prev < 256 ? (prev << 1) | bit : (((prev << 1) | bit) & 511) | 256;
            value = (value << 1) | bit;
        }
        value += offset;
        if (s == 1 && value == 0) {
            return false;
        }
        result[0] = s == 1 ? -value : value;
        return true;
    }

    /** The symbol ID decoding procedure (Annex A.3): codeLength bits in 2^codeLength contexts. */
    long readIndex(int codeLength, CodeTable table) {
        int prev = 1;
        for (int i = 0; i < codeLength; i++) {
            prev = (prev << 1) | decodeBit(prev, table);
        }
        return prev - (1L << codeLength);
    }

    /** The adaptive state of one kind of decision: a probability index and MPS per context. */
    static final class CodeTable {
        private final int[] index;
        private final int[] mps;

        CodeTable(int size) {
            index = new int[size];
            mps = new int[size];
        }

        int size() {
            return index.length;
        }

        /** Back to the initial state: index 0 and MPS 0 in every context. */
        void reset() {
            java.util.Arrays.fill(index, 0);
            java.util.Arrays.fill(mps, 0);
        }

        /** Takes the state of a table of the same size. */
        void assign(CodeTable other) {
            System.arraycopy(other.index, 0, index, 0, index.length);
            System.arraycopy(other.mps, 0, mps, 0, mps.length);
        }

        CodeTable copy() {
            CodeTable result = new CodeTable(size());
            result.assign(this);
            return result;
        }
    }
}
