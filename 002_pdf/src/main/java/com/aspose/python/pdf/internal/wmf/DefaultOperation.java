package com.aspose.python.pdf.internal.wmf;

/**
 * A record of a function with no class of its own; its parameters are kept as words.
 */
public class DefaultOperation extends Element2 {
    private int[] data;

    public int[] data() {
        return data;
    }

    public void data(int[] value) {
        this.data = value;
    }
}
