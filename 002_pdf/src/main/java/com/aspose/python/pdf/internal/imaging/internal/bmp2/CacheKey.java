/*
 * Key that pairs two short codes with an owning image for use in hash-based lookups. equals
 * compares both codes by value and compares the owner first by reference, then by its own equals.
 * hashCode mixes all three values.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp2;

/**
 * A key made of two short codes and an owning image.
 */


public final class CacheKey {
    short major;
    short minor;
    BmpImage owner;

    public CacheKey(short major, short minor, BmpImage owner) {
        this.major = major;
        this.minor = minor;
        this.owner = owner;
    }

    @Override
    public boolean equals(Object obj) {
        if ((obj == null) || !(obj instanceof CacheKey)) {
            return false;
        }

        CacheKey ck = (CacheKey) obj;
        if (ck == null || !(major == ck.major) || !(minor == ck.minor)) {
            return false;
        } else if (owner != ck.owner) {
            if (owner == null || ck.owner == null) {
                return false;
            } else {
                return owner.equals(ck.owner);
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The owner must be non-null here, even though equals accepts null owners. For example,
        // major 1 and minor 2 give 13 + 2046 = 2059 plus the owner's hash.
        return major * 13 + minor * 1023 + owner.hashCode();
    }

    public short getMajor() {
        return major;
    }

    public short getMinor() {
        return minor;
    }

    public BmpImage getOwner() {
        return owner;
    }
}
