/*
 * Holds three int constants in a class that cannot be instantiated.
 */
package com.aspose.python.pdf.internal.imaging.internal.compression;

public final class DeflateConstants {
    public static final int MAX_CHAIN = 64;
    public static final int MAX_LENGTH_MASK = 15;
    public static final int MIN_MATCH_BITS = 4;

    private DeflateConstants() {
    }
}
