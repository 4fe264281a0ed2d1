package com.aspose.python.pdf.internal.imaging.internal.effects;

/**
 * The layer info of a 16-bit image ('Lr16').
 */
public class Lr16Resource extends LayerDataBlock {
    public static final int TYPE_ID = 0x4C723136; // "Lr16"

    @Override
    public int getId() {
        return TYPE_ID;
    }
}
