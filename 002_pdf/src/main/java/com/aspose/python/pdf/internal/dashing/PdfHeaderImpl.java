package com.aspose.python.pdf.internal.dashing;

/** The header of a PDF file (ObjectType.HEADER); written as the comment "%PDF-1.7". */
public class PdfHeaderImpl extends PdfObject implements PdfHeaderValue {
    private final String header;

    public PdfHeaderImpl(String header) {
        this.header = header;
    }

    @Override
    public int getObjectType() {
        return 13; // ObjectType.HEADER
    }

    @Override
    public String getHeader() {
        return header;
    }

    @Override
    public String getVersion() {
        return header.startsWith("PDF-") ? header.substring(4) : header;
    }

    @Override
    public String toString() {
        return "%" + header;
    }
}
