package com.aspose.python.pdf.internal.elements;

/**
 * A CDR font record: the font name and its charset, filed by text id.
 */
public class TextRecord extends Element2 {
    private String text;
    private short charset;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    public short getCharset() {
        return charset;
    }

    public void setCharset(short value) {
        charset = value;
    }
}
