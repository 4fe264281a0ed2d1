package com.aspose.python.pdf.internal.imaging.internal.text;

/**
 * A name value of the text engine data (written "/Name"), as opposed to a key.
 */
public class PdfName {
    private final String name;

    public PdfName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
