/*
 * Widens each source row by repeating every sample getDcTableId() times, then fills groups of rows
 * by copying the widened row downwards. Source and output share the row stride step, and each
 * group of output rows consumes one source row.
 */
package com.aspose.python.barcode.internal.jpeg6;

import com.aspose.python.barcode.internal.jpeg3.ByteArrays;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;

/**
 * Upsamples component blocks by repeating samples horizontally and copying rows vertically.
 */
class BlockReplicator implements Resampler {
    private final ComponentInfo component;

    private final int depth;

    private final int width;

    private final int height;

    public BlockReplicator(ComponentInfo component, int depth, int width, int height) {
        this.component = component;
        this.depth = depth;
        this.width = width;
        this.height = height;
    }

    @Override
    public final byte[] resample(byte[] source, int sourceWidth, int sourceHeight) {
        // A zero getDcTableId() or getAcTableId() makes these integer divisions throw
        // ArithmeticException.
        int horizontal = width / (component.getDcTableId() & 0xFF);
        int vertical = height / (component.getAcTableId() & 0xFF);
        int step = component.precision * horizontal * 8;
        // The output size is source.length rounded down to whole rows; e.g. precision 1, width 4
        // and getDcTableId() 2 give step 16, with each of 8 samples written twice.
        byte[] output = new byte[step * (source.length / (component.precision * horizontal * 8))];
        int srcPtr = 0;
        for (int y = 0; y < source.length / (component.precision * horizontal * 8); y++) {
            int dstPtr = 0;
            for (int x = 0; x < component.precision * 8; x++) {
                byte packedByte = source[step * srcPtr + x];
                for (int l = (component.getDcTableId() & 0xFF); l > 0; l--) {
                    output[step * y + dstPtr] = packedByte;
                    dstPtr++;
                }
            }

            if (vertical > 1) {
                // Copies the row just built into the next vertical-1 rows and advances y past
                // them, so the outer loop resumes after the group.
                for (int l = 1; l < vertical; l++) {
                    ByteArrays.copyBytes(output, y * step, output, (y + 1) * step, component.precision * 8
                            * (component.getDcTableId() & 0xFF));
                    y++;
                }
            }
            srcPtr++;
        }

        return output;
    }

}
