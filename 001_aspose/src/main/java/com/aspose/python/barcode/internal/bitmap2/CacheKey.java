/*
 * Key made of two short numbers and an optional BmpImage; equals and hashCode both use all three,
 * so equal keys hash alike in hash-based collections.
 */
package com.aspose.python.barcode.internal.bitmap2;

public final class CacheKey {

    short major, minor;
    BmpImage payload;

    public CacheKey(short major, short minor, BmpImage payload) {
        this.major = major;
        this.minor = minor;
        this.payload = payload;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey) obj;
        if (this.major != other.major || this.minor != other.minor) {
            return false;
        }
        // The same reference, including both being null, counts as equal before the null checks;
        // otherwise equality falls to BmpImage.equals.
        if (this.payload == other.payload) {
            return true;
        }
        if (this.payload == null || other.payload == null) {
            return false;
        }
        return this.payload.equals(other.payload);
    }

    @Override
    public int hashCode() {
        // Example: major 2, minor 3 and no payload give 2*13 + 3*1023 = 3095.
        return major * 13 + minor * 1023 + (payload != null ? payload.hashCode() : 0);
    }

    public short getMajor() {
        return major;
    }

    public short getMinor() {
        return minor;
    }

    public BmpImage getPayload() {
        return payload;
    }
}
