package com.aspose.python.pdf.internal.imaging.internal.jpeg;

import com.aspose.python.pdf.internal.imaging.internal.bits.BlockFlags;

/**
 * Allocates the coefficient store of a band of block rows: a slot per block, empty until a block
 * is stored, and a flag per block.
 */
public final class BlockBufferAllocator {
    private BlockBufferAllocator() {
    }

    public static void allocate(int rows, int columns, short[][][][] blocks, BlockFlags[][] flags) {
        rows = Math.max(0, rows);
        blocks[0] = new short[rows][columns][];
        flags[0] = new BlockFlags[rows];
        for (int i = 0; i < rows; i++) {
            flags[0][i] = new BlockFlags(columns);
        }
    }
}
