package com.aspose.python.pdf.internal.imaging.internal.effects;

/**
 * The layer info of a 32-bit image ('Lr32').
 */
public class Lr32Resource extends LayerDataBlock {
    public static final int TYPE_ID = 0x4C723332; // "Lr32"

    /**
     * Starts as length zero bytes; the data read or the layers replace them.
     */
    public Lr32Resource(int length) {
        setBytes(new byte[length]);
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }
}
