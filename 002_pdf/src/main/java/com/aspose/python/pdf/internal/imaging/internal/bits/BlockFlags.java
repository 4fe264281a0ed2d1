package com.aspose.python.pdf.internal.imaging.internal.bits;

/**
 * One flag per block of a block row.
 */
public class BlockFlags {
    private final boolean[] flags;

    public BlockFlags(int count) {
        flags = new boolean[count];
    }

    public boolean get(int index) {
        return flags[index];
    }

    public void set(int index, boolean value) {
        flags[index] = value;
    }
}
