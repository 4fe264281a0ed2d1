/*
 * Mutable holder for a single byte whose equality, hash and text form all come from that byte, so
 * two holders with the same byte compare equal.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec;

public class ByteHolder {
    private byte value;

    public ByteHolder() {
    }

    public byte getValue() {
        return this.value;
    }

    public void setValue(byte value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return Byte.toString(this.value);
    }

    @Override
    public int hashCode() {
        // The byte is sign-extended, so hashes run from -128 to 127, and equal values always give
        // equal hashes.
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ByteHolder)) {
            return false;
        } else {
            ByteHolder holder = (ByteHolder)other;
            return holder.value == this.value;
        }
    }

    public ByteHolder(byte value) {
        this.value = value;
    }
}
