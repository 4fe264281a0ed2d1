/*
 * Plain holder of the output options that XmlWriter2 reads while it writes. Each field has a
 * getter and a setter, and a new instance gives the defaults XmlWriter2 falls back to when it is
 * handed null.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

/**
 * Output settings of an XmlWriter2. A null encoding writes UTF-8 without a byte-order mark.
 */
public class WriterSettings {
    /**
     * Left null, XmlWriter2 names utf-8 in the declaration and encodes its buffer with UTF-8.
     */
    private Encoding encoding;
    private boolean indent;
    /**
     * Appended once per level of depth before an indented element; the default is two spaces.
     */
    private String indentChars = "  ";
    private boolean omitXmlDeclaration;
    /**
     * When true, XmlWriter2.close also closes the ByteStream; by default the stream is left open
     * for the caller.
     */
    private boolean closeOutput;
    /**
     * On by default, so XmlWriter2 throws on control characters below 0x20 other than tab, line
     * feed and carriage return, instead of writing them as character references.
     */
    private boolean checkCharacters = true;
    private int newLineHandling;

    public Encoding getEncoding() {
        return encoding;
    }

    public void setEncoding(Encoding value) {
        encoding = value;
    }

    public boolean getIndent() {
        return indent;
    }

    public void setIndent(boolean value) {
        indent = value;
    }

    public String getIndentChars() {
        return indentChars;
    }

    public void setIndentChars(String value) {
        indentChars = value;
    }

    public boolean getOmitXmlDeclaration() {
        return omitXmlDeclaration;
    }

    public void setOmitXmlDeclaration(boolean value) {
        omitXmlDeclaration = value;
    }

    public boolean getCloseOutput() {
        return closeOutput;
    }

    public void setCloseOutput(boolean value) {
        closeOutput = value;
    }

    public boolean getCheckCharacters() {
        return checkCharacters;
    }

    public void setCheckCharacters(boolean value) {
        checkCharacters = value;
    }

    /**
     * 0 replaces line breaks in text with the writer's own, 1 escapes them, 2 leaves them.
     */
    public int getNewLineHandling() {
        return newLineHandling;
    }

    public void setNewLineHandling(int value) {
        newLineHandling = value;
    }
}
