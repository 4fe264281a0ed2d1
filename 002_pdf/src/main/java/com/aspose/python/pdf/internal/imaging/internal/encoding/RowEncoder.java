package com.aspose.python.pdf.internal.imaging.internal.encoding;

import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;

/**
 * Encodes the palette indices of a GIF frame with variable-width LZW, codes packed least
 * significant bit first, and hands the result to the sink as GIF data sub-blocks (a length byte,
 * then up to 255 bytes), ending with the zero-length terminator block. The LZW minimum code size is
 * the bits per pixel the frame writes before its data.
 */
public class RowEncoder {
    private static final int MAX_CODES = 4096;
    private static final int TABLE_SIZE = 8192;

    private final RowBufferProcessor sink;
    private final int minimumCodeSize;
    private final int clearCode;
    private final int endCode;
    private final int[] tableKeys = new int[TABLE_SIZE];
    private final short[] tableCodes = new short[TABLE_SIZE];
    private final byte[] block = new byte[256];
    private int blockLength;
    private int nextCode;
    private int codeWidth;
    private int prefix = -1;
    private int bitBuffer;
    private int bitCount;

    public RowEncoder(RowBufferProcessor sink, int bitsPerPixel) {
        this.sink = sink;
        this.minimumCodeSize = bitsPerPixel;
        this.clearCode = 1 << bitsPerPixel;
        this.endCode = clearCode + 1;
    }

    /**
     * Begins the data with a clear code.
     */
    public void start() {
        prefix = -1;
        bitBuffer = 0;
        bitCount = 0;
        blockLength = 0;
        resetTable();
        writeCode(clearCode);
    }

    /**
     * Encodes the first length indices of data, continuing the string of the previous call.
     */
    public void write(byte[] data, int length) {
        for (int i = 0; i < length; i++) {
            int value = data[i] & 0xFF;
            if (prefix < 0) {
                prefix = value;
                continue;
            }
            int code = find(prefix, value);
            if (code < 0) {
                code = findSubstitute(prefix, value);
            }
            if (code >= 0) {
                prefix = code;
                continue;
            }
            writeCode(prefix);
            if (nextCode < MAX_CODES) {
                add(prefix, value, nextCode++);
                if (nextCode > (1 << codeWidth) && codeWidth < 12) {
                    codeWidth++;
                }
            } else {
                writeCode(clearCode);
                resetTable();
            }
            prefix = value;
        }
    }

    /**
     * Writes the pending string, the end code and the terminator block, then tells the sink how many
     * rows were written.
     */
    public void finish(int height) {
        if (prefix >= 0) {
            writeCode(prefix);
            prefix = -1;
        }
        writeCode(endCode);
        if (bitCount > 0) {
            writeByte(bitBuffer & 0xFF);
            bitBuffer = 0;
            bitCount = 0;
        }
        flushBlock();
        block[0] = 0;
        sink.processBuffer(block, 1);
        sink.finishRows(height);
    }

    /**
     * The code of an existing string that may stand for prefix + value when the exact string is not
     * in the table, or -1. Exact encoding has none.
     */
    protected int findSubstitute(int prefixCode, int value) {
        return -1;
    }

    /**
     * The code of the string prefix + value, or -1 when the table does not hold it.
     */
    protected final int find(int prefixCode, int value) {
        int key = (prefixCode << 8 | value) + 1;
        int slot = hash(key);
        while (tableKeys[slot] != 0) {
            if (tableKeys[slot] == key) {
                return tableCodes[slot];
            }
            slot = (slot + 1) & (TABLE_SIZE - 1);
        }
        return -1;
    }

    private void add(int prefixCode, int value, int code) {
        int key = (prefixCode << 8 | value) + 1;
        int slot = hash(key);
        while (tableKeys[slot] != 0) {
            slot = (slot + 1) & (TABLE_SIZE - 1);
        }
        tableKeys[slot] = key;
        tableCodes[slot] = (short) code;
    }

    private static int hash(int key) {
        return (key * 0x9E3779B1 >>> 19) & (TABLE_SIZE - 1);
    }

    private void resetTable() {
        java.util.Arrays.fill(tableKeys, 0);
        nextCode = clearCode + 2;
        codeWidth = minimumCodeSize + 1;
    }

    private void writeCode(int code) {
        bitBuffer |= code << bitCount;
        bitCount += codeWidth;
        while (bitCount >= 8) {
            writeByte(bitBuffer & 0xFF);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
    }

    private void writeByte(int value) {
        block[++blockLength] = (byte) value;
        if (blockLength == 255) {
            flushBlock();
        }
    }

    private void flushBlock() {
        if (blockLength > 0) {
            block[0] = (byte) blockLength;
            sink.processBuffer(block, blockLength + 1);
            blockLength = 0;
        }
    }
}
