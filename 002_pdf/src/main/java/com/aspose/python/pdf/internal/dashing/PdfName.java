package com.aspose.python.pdf.internal.dashing;

/** A PDF name, as the text after its slash. */
public interface PdfName extends ContentItem {
    String getName();

    String getValue();
}
