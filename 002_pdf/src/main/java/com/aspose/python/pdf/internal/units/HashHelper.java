package com.aspose.python.pdf.internal.units;

/**
 * Combines hash codes, as .NET value types do: (h1 * 397) ^ h2.
 */
public final class HashHelper {
    private HashHelper() {
    }

    public static int combine(int h1, int h2) {
        return (h1 * 397) ^ h2;
    }
}
