package com.aspose.python.pdf.internal.xmlparsing;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;

/**
 * Settings of an AnnotationWriter made by AnnotationWriter.create: indentation, line ends, the XML
 * declaration, the encoding and whether closing the writer closes the stream. The defaults are no
 * indentation, two-space indents, "\n" line ends, a declaration, UTF-8 and closing the stream.
 */
public final class FlagAccumulator {
    private boolean indent;
    private String indentChars = "  ";
    private String newLineChars = "\n";
    private boolean omitXmlDeclaration;
    private CodePageEncoding encoding;
    private boolean closeOutput = true;
    private boolean writeEmptyElements = true;
    private boolean flushOnWrite;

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

    public void setIndentString(String value) {
        indentChars = value;
    }

    public String getNewLineChars() {
        return newLineChars;
    }

    public void setNewLineChars(String value) {
        newLineChars = value;
    }

    public void setNewLine(String value) {
        newLineChars = value;
    }

    public boolean getOmitXmlDeclaration() {
        return omitXmlDeclaration;
    }

    public void setOmitXmlDeclaration(boolean value) {
        omitXmlDeclaration = value;
    }

    public CodePageEncoding getEncoding() {
        return encoding;
    }

    public void setEncoding(CodePageEncoding value) {
        encoding = value;
    }

    public boolean getCloseOutput() {
        return closeOutput;
    }

    public void setCloseOutput(boolean value) {
        closeOutput = value;
    }

    /**
     * When false an element without content is written as a start and an end tag rather than as
     * an empty-element tag.
     */
    public boolean getWriteEmptyElements() {
        return writeEmptyElements;
    }

    public void setWriteEmptyElements(boolean value) {
        writeEmptyElements = value;
    }

    public boolean getFlushOnWrite() {
        return flushOnWrite;
    }

    public void setFlushOnWrite(boolean value) {
        flushOnWrite = value;
    }
}
