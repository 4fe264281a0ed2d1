/*
 * Mutable holder for a single int whose equality, hash and text form all come from that int, so
 * two holders with the same value compare equal.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec;

public class IntHolder {
    private int value;

    public IntHolder() {
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return Integer.toString(this.value);
    }

    @Override
    public int hashCode() {
        // The hash is the stored int itself, which keeps it consistent with equals for every
        // value.
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof IntHolder)) {
            return false;
        } else {
            IntHolder holder = (IntHolder)other;
            return holder.value == this.value;
        }
    }

    public IntHolder(int value) {
        this.value = value;
    }
}
