package com.aspose.python.pdf.internal.metafileobjects;

/**
 * The pitch and family byte of a logical font: the pitch in the low two bits, the font family in
 * the high four bits.
 */
public class PitchAndFamily {
    private final byte value;

    public PitchAndFamily(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
