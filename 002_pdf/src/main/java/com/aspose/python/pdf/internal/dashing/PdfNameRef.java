package com.aspose.python.pdf.internal.dashing;

/** A value that stands for a name given as text (such as a named destination or resource). */
public interface PdfNameRef extends ContentItem {
    String getName();
}
