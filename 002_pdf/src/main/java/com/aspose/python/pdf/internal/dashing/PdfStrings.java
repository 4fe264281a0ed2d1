package com.aspose.python.pdf.internal.dashing;

/** Reading the text of string values. */
public final class PdfStrings {
    private PdfStrings() {
    }

    /** The text of the value when it is a string (or a reference to one); null for any other value or none. */
    public static String textOf(ContentItem value) {
        PdfString string = value == null ? null : value.toPdfString();
        return string == null ? null : string.getText();
    }
}
