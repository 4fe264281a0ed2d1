/*
 * Lists the digest hash algorithms for signatures, each tied to an integer code; getByValue scans
 * values() to map a code back to its constant.
 */
package com.aspose.python.pdf;

/**
 * Digest hash algorithm for signature.
 */
public enum DigestHashAlgorithm {
    Sha1(0),
    Sha256(1),
    Sha512(2);

    private final int value;

    private DigestHashAlgorithm(int newValue) {
        value = newValue;
    }

    public int getValue() {
        return value;
    }

    public static DigestHashAlgorithm getByValue(int value) {
        for (DigestHashAlgorithm enumInstance : DigestHashAlgorithm.values()) {
            if (enumInstance.getValue() == value) {
                return enumInstance;
            }
        }
        // Reached for any code without a constant, such as 3.
        throw new IllegalArgumentException("No DigestHashAlgorithm with value " + value);
    }
}
