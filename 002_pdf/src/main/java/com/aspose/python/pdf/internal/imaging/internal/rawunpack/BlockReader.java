package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

import com.aspose.python.pdf.internal.imaging.internal.errors.DecodeException;
import com.aspose.python.pdf.internal.document.DocumentState;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;

/**
 * Lossless JPEG (ITU T.81 process 14) reader for raw tiles. The DecoderState fields hold: precision
 * bits (componentCount), rows (precision), columns (colorSpace), components (restartInterval),
 * predictor (rowStride), restart interval in pixels (samples), frame marker low byte (scanIndex),
 * Huffman tables by id in huffmanDc[0..3] and by component from huffmanDc[4], and two decoded rows
 * in lookupTable. Arrays of length one act as by-reference parameters.
 */
public final class BlockReader {
    private static final int TABLE_BY_COMPONENT = 4;

    private BlockReader() {
    }

    private static int readWord(BitStreamReader in) {
        int hi = in.readByte();
        int lo = in.readByte();
        return hi < 0 || lo < 0 ? -1 : hi << 8 | lo;
    }

    /**
     * Reads the markers up to the start of scan. Returns 1 when a frame header with a valid size was
     * found, else 0. With info set, only the headers are read.
     */
    public static int startBlock(ImageSection[] ims, DocumentState[] documentState, DecodeParams[] decodeParams,
            DecoderState[] state, int info) {
        BitStreamReader in = ims[0].getSource().getReader();
        DecoderState jh = new DecoderState();
        state[0] = jh;
        if (readWord(in) != 0xFFD8) return 0;
        int tag;
        do {
            tag = readWord(in);
            int len = readWord(in) - 2;
            if (tag <= 0xFF00 || len < 0) return 0;
            byte[][] buf = new byte[][]{new byte[len]};
            if (in.read(buf, 1, len) < len) return 0;
            byte[] data = buf[0];
            switch (tag) {
                case 0xFFC0: case 0xFFC1: case 0xFFC2: case 0xFFC3:
                    jh.setScanIndex(tag & 0xFF);
                    jh.setComponentCount(data[0] & 0xFF);
                    jh.setPrecision((data[1] & 0xFF) << 8 | data[2] & 0xFF);
                    jh.setColorSpace((data[3] & 0xFF) << 8 | data[4] & 0xFF);
                    jh.setRestartInterval(data[5] & 0xFF);
                    break;
                case 0xFFC4:
                    for (int p = 0; p + 17 <= len; ) {
                        int id = data[p] & 0x0F;
                        int[] table = buildTable(data, p + 1);
                        if (id < TABLE_BY_COMPONENT && (data[p] & 0xF0) == 0) jh.getHuffmanDc()[id] = table;
                        p += 17 + table[0];
                    }
                    break;
                case 0xFFDA:
                    int count = data[0] & 0xFF;
                    for (int c = 0; c < count && TABLE_BY_COMPONENT + c < 20; c++) {
                        jh.getHuffmanDc()[TABLE_BY_COMPONENT + c] = jh.getHuffmanDc()[(data[2 + c * 2] >> 4) & 3];
                    }
                    jh.setRowStride(data[1 + count * 2] & 0xFF);
                    break;
                case 0xFFDD:
                    jh.setSamples((data[0] & 0xFF) << 8 | data[1] & 0xFF);
                    break;
                default:
                    break;
            }
        } while (tag != 0xFFDA);
        int bits = jh.getComponentCount();
        if (bits > 16 || bits == 0 || jh.getPrecision() == 0 || jh.getColorSpace() == 0
                || jh.getRestartInterval() == 0 || jh.getRestartInterval() > 6) return 0;
        if (info != 0) return 1;
        for (int c = 0; c < jh.getRestartInterval(); c++) {
            if (jh.getHuffmanDc()[TABLE_BY_COMPONENT + c] == null) return 0;
        }
        jh.setLookupTable(new int[jh.getColorSpace() * jh.getRestartInterval() * 2]);
        decodeParams[0].bitBuffer = 0;
        decodeParams[0].bitCount = 0;
        return 1;
    }

    /**
     * Canonical Huffman table from 16 code counts and the symbols after them: element 0 the symbol
     * count, then per code length 1..16 the largest code (-1 when none), the first code and the
     * index of its symbol, then the symbols.
     */
    private static int[] buildTable(byte[] data, int p) {
        int total = 0;
        for (int i = 0; i < 16; i++) total += data[p + i] & 0xFF;
        int[] t = new int[1 + 48 + total];
        t[0] = total;
        int code = 0, k = 0;
        for (int len = 1; len <= 16; len++) {
            int n = data[p + len - 1] & 0xFF;
            t[len * 3 - 1] = code;
            t[len * 3] = k;
            code += n;
            k += n;
            t[len * 3 - 2] = n == 0 ? -1 : code - 1;
            code <<= 1;
        }
        for (int i = 0; i < total && p + 16 + i < data.length; i++) t[49 + i] = data[p + 16 + i] & 0xFF;
        return t;
    }

    /** The next bit; a 0xFF byte is followed by a stuffed 0, and a marker yields zero bits. */
    private static int bit(BitStreamReader in, DecodeParams p) {
        if (p.bitCount == 0) {
            int c = in.readByte();
            if (c == 0xFF) {
                int next = in.readByte();
                if (next != 0) {
                    in.seek(-2, 1);
                    c = 0;
                }
            }
            p.bitBuffer = c < 0 ? 0 : c;
            p.bitCount = 8;
        }
        p.bitCount--;
        return (int) (p.bitBuffer >> p.bitCount) & 1;
    }

    private static int bits(BitStreamReader in, DecodeParams p, int n) {
        int v = 0;
        for (int i = 0; i < n; i++) v = v << 1 | bit(in, p);
        return v;
    }

    /** Decodes one difference: a Huffman coded bit count, then that many bits. */
    private static int diff(BitStreamReader in, DecodeParams p, int[] table) {
        int code = bit(in, p), len = 1;
        while (len <= 16 && code > table[len * 3 - 2]) {
            code = code << 1 | bit(in, p);
            len++;
        }
        if (len > 16) return 0;
        int size = table[49 + table[len * 3] + code - table[len * 3 - 1]];
        if (size == 0) return 0;
        if (size == 16) return -32768;
        int v = bits(in, p, size);
        return (v & (1 << (size - 1))) == 0 ? v - (1 << size) + 1 : v;
    }

    /**
     * Decodes row jrow into the lookup table and returns the index where it starts. At each restart
     * interval the decoder skips to the next restart marker and predicts the row as a first row.
     */
    public static int readRow(int jrow, DecoderState[] state, ImageSection[] ims, DocumentState[] documentState,
            DecodeParams[] decodeParams) {
        DecoderState jh = state[0];
        DecodeParams p = decodeParams[0];
        BitStreamReader in = ims[0].getSource().getReader();
        int wide = jh.getColorSpace(), clrs = jh.getRestartInterval(), stride = wide * clrs;
        int[] rows = jh.getLookupTable();
        int cur = (jrow & 1) * stride, prev = stride - cur;
        boolean first = jrow == 0;
        int restart = jh.getSamples();
        if (restart > 0 && jrow > 0 && (jrow * wide) % restart == 0) {
            int c;
            p.bitCount = 0;
            do {
                c = in.readByte();
            } while (c >= 0 && !(c == 0xFF && (c = in.readByte()) >= 0xD0 && c <= 0xD7));
            first = true;
        }
        for (int col = 0; col < wide; col++) {
            for (int c = 0; c < clrs; c++) {
                int d = diff(in, p, jh.getHuffmanDc()[TABLE_BY_COMPONENT + c]);
                int i = cur + col * clrs + c;
                int pred;
                if (first && col == 0) pred = 1 << (jh.getComponentCount() - 1);
                else if (first) pred = rows[i - clrs];
                else if (col == 0) pred = rows[prev + c];
                else {
                    int ra = rows[i - clrs], rb = rows[prev + col * clrs + c], rc = rows[prev + (col - 1) * clrs + c];
                    switch (jh.getRowStride()) {
                        case 1: pred = ra; break;
                        case 2: pred = rb; break;
                        case 3: pred = rc; break;
                        case 4: pred = ra + rb - rc; break;
                        case 5: pred = ra + ((rb - rc) >> 1); break;
                        case 6: pred = rb + ((ra - rc) >> 1); break;
                        case 7: pred = (ra + rb) >> 1; break;
                        default: pred = 0; break;
                    }
                }
                rows[i] = (pred + d) & 0xFFFF;
            }
        }
        return cur;
    }

    // Stand-in members (see the README): the maker-block walk of a raw camera decoder, which is not
    // part of this program. Each throws the format-not-supported DecodeException, so no raw file is
    // recognised.

    public static int readBlocks(ImageSection[] ims, DocumentState[] documentState, DecodeParams[] decodeParams, int base) {
        throw new DecodeException("Format not supported");
    }

    public static void decodeBlocks(ImageSection[] ims, DocumentState[] documentState, DecodeParams[] decodeParams) {
        throw new DecodeException("Format not supported");
    }
}
