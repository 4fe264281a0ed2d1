package com.aspose.python.barcode.internal.faxcoding;

/**
 * One entry of a CCITT lookup table (see faxtables.CodeTables): the decoding state, the length of
 * the code in bits and the state's parameter.
 */
public final class Symbol {
    private final int state;
    private final int codeLength;
    private final int parameter;

    private Symbol(int state, int codeLength, int parameter) {
        this.state = state;
        this.codeLength = codeLength;
        this.parameter = parameter;
    }

    public static Symbol fromArray(int[] table, int index) {
        return new Symbol(table[index * 3], table[index * 3 + 1], table[index * 3 + 2]);
    }

    /** No code: an end of line that takes no bits, so the row ends. */
    public static Symbol ofEmpty() {
        return new Symbol(12, 0, 0);
    }

    /** The decoding state (run color and kind, or coding mode). */
    public int getColor() {
        return state;
    }

    public int getCodeLength() {
        return codeLength;
    }

    /** The run length, or the offset of a vertical mode. */
    public int getLength() {
        return parameter;
    }
}
