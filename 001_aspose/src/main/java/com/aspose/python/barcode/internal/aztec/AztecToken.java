package com.aspose.python.barcode.internal.aztec;

/**
 * One piece of the Aztec bit stream: a value written with a fixed number of bits. The text says
 * what the token stands for (the character, or a name such as "U/L").
 */
public class AztecToken {
    public int value;
    public final int bitCount;
    public String text;

    public AztecToken(int value, int bitCount, String text) {
        this.value = value;
        this.bitCount = bitCount;
        this.text = text;
    }
}
