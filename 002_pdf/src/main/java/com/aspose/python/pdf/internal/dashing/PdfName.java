package com.aspose.python.pdf.internal.dashing;

/** A PDF name, as the text after its slash. */
public interface PdfName extends ContentItem {
    String getName();

    String getValue();

    /** The number of characters of the name. */
    default int length() {
        return getName().length();
    }

    default String getText() {
        return getName();
    }
}
