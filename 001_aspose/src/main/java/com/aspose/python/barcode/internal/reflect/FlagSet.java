package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;

/**
 * Maintains a list of boolean flags.
 */
public class FlagSet {
    private boolean[] flags;

    /**
     * Initializes a new FlagSet using flagCount flags.
     *
     * @param flagCount The number of flags to maintain.
     */
    public FlagSet(int flagCount) {
        // At least one flag is required. Zero or negative counts are rejected before the array is
        // allocated.
        if (flagCount <= 0) throw new ArgumentException("Must specify one or more parameters.");
        flags = new boolean[flagCount];
    }

    /**
     * Retrieves the value of the flag at position position.
     *
     * @param position The zero-based index of the desired flag.
     * @return The value of the flag at position position.
     */
    public boolean getFlag(int position) {
        // There is no range check: a position outside 0..count-1 throws
        // ArrayIndexOutOfBoundsException.
        return flags[position];
    }

    /**
     * Sets the flag at position position to value.
     *
     * @param position The zero-based index of the flag to set.
     * @param value    The value to assign to the flag.
     */
    public void setFlag(int position, boolean value) {
        flags[position] = value;
    }

    /**
     * Copies the flags of this FlagSet into another one.
     *
     * @param setTarget The FlagSet that receives a copy of these flags.
     */
    public void copyTo(FlagSet setTarget) {
        // The target's array is replaced, so it takes this set's flag count. Later changes to
        // either set do not affect the other.
        setTarget.flags = flags.clone();
    }
}
