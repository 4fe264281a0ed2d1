/*
 * Holds a fixed table of ten parameter sets, selected through getEntry by a level from 0 to 9; any
 * other level throws ArrayIndexOutOfBoundsException. The nested CompressionLevel defines the
 * integer values 0 to 2 with the registered names Store, Fast and Slow.
 */
package com.aspose.python.barcode.internal.compression;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public class CompressionMode {
    public static final class CompressionLevel extends EnumBase {
        public static final int STORE = 0;
        public static final int FAST = 1;
        public static final int SLOW = 2;

        static {
            register(new PlainInfo(CompressionLevel.class, Integer.class) {{
                addValue("Store", 0L);
                addValue("Fast", 1L);
                addValue("Slow", 2L);
            }});
        }

        private CompressionLevel() {
        }
    }

    /**
     * Constructor arguments come in the order minLength, maxLength, distanceBits, windowSize,
     * kind; e.g. entry 1 has minLength 4, maxLength 4, distanceBits 8, windowSize 4 and kind 1.
     */
    private static final CompressionMode[] TABLE = new CompressionMode[]{
            new CompressionMode(0, 0, 0, 0, 0),
            new CompressionMode(4, 4, 8, 4, 1),
            new CompressionMode(4, 5, 16, 8, 1),
            new CompressionMode(4, 6, 32, 32, 1),
            new CompressionMode(4, 4, 16, 16, 2),
            new CompressionMode(8, 16, 32, 32, 2),
            new CompressionMode(8, 16, 128, 128, 2),
            new CompressionMode(8, 32, 128, 256, 2),
            new CompressionMode(32, 128, 258, 1024, 2),
            new CompressionMode(32, 258, 258, 4096, 2)};
    public int kind;
    public int minLength;
    public int windowSize;
    public int maxLength;
    public int distanceBits;

    /**
     * getEntry returns the shared instance and its fields are public, so changing a field alters
     * that TABLE entry for every later caller.
     */
    private CompressionMode(int minLength, int maxLength, int distanceBits, int windowSize, int fast) {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.distanceBits = distanceBits;
        this.windowSize = windowSize;
        this.kind = fast;
    }

    public static CompressionMode getEntry(int level) {
        return TABLE[level];
    }
}
