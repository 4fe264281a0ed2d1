package com.aspose.python.barcode.internal.faxcoding;

/**
 * The result of looking at the next bits of CCITT data: kind 0 with the bits in code, 1 when the
 * strip has no bits left, 2 when the data could not be read; text describes kinds 1 and 2.
 */
public class Record {
    public int kind;
    public int code;
    public String text;

    public Record(int kind, int code, String text) {
        this.kind = kind;
        this.code = code;
        this.text = text;
    }
}
