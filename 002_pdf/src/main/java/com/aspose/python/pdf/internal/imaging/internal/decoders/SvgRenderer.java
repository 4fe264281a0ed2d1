package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.rowsource.ImageRowSource;

/**
 * Reads the LZW-compressed pixel indices of a GIF frame: the data sub-blocks (a length byte, then
 * that many bytes, a zero length ending the data) from the stream's current position, with codes
 * packed least significant bit first. The code size is the frame's LZW minimum code size.
 */
public class SvgRenderer implements ImageRowSource {
    private static final int MAX_CODES = 4096;

    private final OffsetStream stream;
    private final int minimumCodeSize;
    private final short[] prefix = new short[MAX_CODES];
    private final byte[] suffix = new byte[MAX_CODES];
    private final byte[] pending = new byte[MAX_CODES];
    private final byte[] block = new byte[255];
    private int pendingCount;
    private int clearCode;
    private int endCode;
    private int nextCode;
    private int codeWidth;
    private int previousCode;
    private byte firstByte;
    private int bitBuffer;
    private int bitCount;
    private int blockLength;
    private int blockPosition;
    private boolean dataEnded;
    private boolean finished;

    public SvgRenderer(OffsetStream stream, int minimumCodeSize) {
        this.stream = stream;
        this.minimumCodeSize = minimumCodeSize;
    }

    /**
     * Sets up the code table; the stream must be at the first data sub-block.
     */
    public void initialize() {
        clearCode = 1 << minimumCodeSize;
        endCode = clearCode + 1;
        for (int i = 0; i < clearCode; i++) {
            prefix[i] = -1;
            suffix[i] = (byte) i;
        }
        resetTable();
    }

    private void resetTable() {
        nextCode = clearCode + 2;
        codeWidth = minimumCodeSize + 1;
        previousCode = -1;
    }

    @Override
    public DecodeResult decode(PixelBuffer destination, int length) {
        DecodeResult result = new DecodeResult();
        int written = 0;
        String error = null;
        while (written < length) {
            if (pendingCount > 0) {
                destination.setByte(written++, pending[--pendingCount]);
                continue;
            }
            if (finished) {
                break;
            }
            int code = readCode();
            if (code < 0 || code == endCode) {
                finished = true;
                break;
            }
            if (code == clearCode) {
                resetTable();
                continue;
            }
            if (previousCode < 0) {
                if (code >= clearCode) {
                    error = "Invalid LZW code " + code + " after a clear code.";
                    break;
                }
                pending[pendingCount++] = (byte) code;
                firstByte = (byte) code;
                previousCode = code;
                growCodeWidth();
                continue;
            }
            int current = code;
            if (code == nextCode) {
                // The code being defined: the previous string followed by its own first byte.
                pending[pendingCount++] = firstByte;
                current = previousCode;
            } else if (code > nextCode) {
                error = "Invalid LZW code " + code + ".";
                break;
            }
            while (current >= clearCode) {
                pending[pendingCount++] = suffix[current];
                current = prefix[current];
            }
            firstByte = (byte) current;
            pending[pendingCount++] = firstByte;
            if (nextCode < MAX_CODES) {
                prefix[nextCode] = (short) previousCode;
                suffix[nextCode] = firstByte;
                nextCode++;
                growCodeWidth();
            }
            previousCode = code;
        }
        result.setCount(written);
        result.setSuccess(error == null);
        result.setCompleted(written == length);
        if (error != null) {
            result.setError(error);
        }
        return result;
    }

    /**
     * Codes are one bit wider once the next code to define no longer fits (a minimum code size of
     * 1 starts full).
     */
    private void growCodeWidth() {
        if (nextCode >= (1 << codeWidth) && codeWidth < 12) {
            codeWidth++;
        }
    }

    /**
     * Returns the next code, or -1 when the data sub-blocks end first.
     */
    private int readCode() {
        while (bitCount < codeWidth) {
            int value = readDataByte();
            if (value < 0) {
                return -1;
            }
            bitBuffer |= value << bitCount;
            bitCount += 8;
        }
        int code = bitBuffer & ((1 << codeWidth) - 1);
        bitBuffer >>>= codeWidth;
        bitCount -= codeWidth;
        return code;
    }

    private int readDataByte() {
        if (blockPosition == blockLength) {
            if (dataEnded) {
                return -1;
            }
            int size = stream.readByte();
            if (size <= 0) {
                dataEnded = true;
                return -1;
            }
            int read = 0;
            while (read < size) {
                int n = stream.read(block, read, size - read);
                if (n <= 0) {
                    break;
                }
                read += n;
            }
            if (read == 0) {
                dataEnded = true;
                return -1;
            }
            blockLength = read;
            blockPosition = 0;
        }
        return block[blockPosition++] & 0xFF;
    }
}
