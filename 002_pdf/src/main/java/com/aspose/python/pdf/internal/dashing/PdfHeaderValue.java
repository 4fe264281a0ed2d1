package com.aspose.python.pdf.internal.dashing;

/** The header of a PDF file ("PDF-1.7"): the version the file says it follows. */
public interface PdfHeaderValue extends ContentItem {
    /** The header text, such as "PDF-1.7". */
    String getHeader();

    /** The version part of the header, such as "1.7". */
    String getVersion();
}
