package com.aspose.python.pdf.internal.mmr;

/**
 * One entry of an MMR code table: the length of the code in bits and the value it stands for.
 */
public class MmrCode {
    private short bitLength;
    private short value;

    public void setBitLength(short value) {
        bitLength = value;
    }

    public void setValue(short value) {
        this.value = value;
    }
}
