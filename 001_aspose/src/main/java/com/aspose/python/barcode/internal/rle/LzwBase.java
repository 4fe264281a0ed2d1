package com.aspose.python.barcode.internal.rle;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DecodeResult;

/**
 * The LZW string table shared by the GIF and TIFF decoders. A subclass reads the variable-width
 * codes; this class turns them into bytes. In GIF mode the code width grows when the next free
 * code reaches 2^width, in TIFF mode one code earlier; codes are at most 12 bits wide.
 */
public abstract class LzwBase {
    private static final int MAX_CODES = 4096;

    private final int rootSize;
    private final int mode;
    private final int clearCode;
    private final int endCode;
    private final int[] prefix = new int[MAX_CODES];
    private final byte[] suffix = new byte[MAX_CODES];
    private final byte[] stack = new byte[MAX_CODES + 1];
    private int stackSize;
    private int codeSize;
    private int nextCode;
    private int previous = -1;
    private byte first;
    private boolean finished;

    protected LzwBase(int codeSize, int mode) {
        this.rootSize = codeSize;
        this.mode = mode;
        this.clearCode = 1 << codeSize;
        this.endCode = clearCode + 1;
        for (int i = 0; i < clearCode; i++) {
            suffix[i] = (byte) i;
        }
        resetTable();
    }

    public int getCodeSize() {
        return codeSize;
    }

    public int getClearCode() {
        return clearCode;
    }

    public int getEndCode() {
        return endCode;
    }

    /** Whether the end code has been read. */
    public boolean isFinished() {
        return finished;
    }

    /** Starts decoding from an empty table. */
    public void initialize() {
        resetTable();
        stackSize = 0;
        finished = false;
    }

    private void resetTable() {
        codeSize = rootSize + 1;
        nextCode = endCode + 1;
        previous = -1;
        resetMask();
    }

    /** Reads the next code (in count) at the current width. */
    protected abstract DecodeResult readCode();

    /** Reads codes until the end code, for data that has to be skipped. */
    protected abstract DecodeResult readCodeChecked();

    /** Called after the code width changes. */
    protected abstract void resetMask();

    /** Whether the compressed data is used up. */
    protected boolean isAtEnd() {
        return false;
    }

    /**
     * Decodes up to count bytes into the buffer; the result's count is the number written. It
     * fails when the data cannot be read or holds a code the table does not have yet.
     */
    public DecodeResult decode(byte[] buffer, int count) {
        DecodeResult result = new DecodeResult();
        int written = 0;
        while (written < count) {
            if (stackSize > 0) {
                buffer[written++] = stack[--stackSize];
                continue;
            }
            if (finished || isAtEnd()) {
                break;
            }
            DecodeResult read = readCode();
            if (!read.success) {
                result.count = written;
                result.errorMessage = read.errorMessage;
                return result;
            }
            int code = read.count;
            if (code == clearCode) {
                resetTable();
                continue;
            }
            if (code == endCode) {
                finished = true;
                break;
            }
            if (previous == -1) {
                if (code >= clearCode) {
                    result.count = written;
                    result.errorMessage = "Invalid LZW code " + code + " after a clear code.";
                    return result;
                }
                first = (byte) code;
                stack[stackSize++] = first;
                previous = code;
                continue;
            }
            int current = code;
            if (code > nextCode || (code == nextCode && nextCode >= MAX_CODES)) {
                result.count = written;
                result.errorMessage = "Invalid LZW code " + code + ".";
                return result;
            }
            if (code == nextCode) {
                // The string of the previous code followed by its own first byte.
                stack[stackSize++] = first;
                current = previous;
            }
            while (current >= clearCode) {
                stack[stackSize++] = suffix[current];
                current = prefix[current];
            }
            first = suffix[current];
            stack[stackSize++] = first;
            if (nextCode < MAX_CODES) {
                prefix[nextCode] = previous;
                suffix[nextCode] = first;
                nextCode++;
                int limit = mode == LzwMode.LZW_TIFF ? (1 << codeSize) - 1 : 1 << codeSize;
                if (nextCode >= limit && codeSize < 12) {
                    codeSize++;
                    resetMask();
                }
            }
            previous = code;
        }
        result.success = true;
        result.count = written;
        return result;
    }
}
