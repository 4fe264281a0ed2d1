/*
 * Keeps one version number from the file, stored without checks and 0 until set.
 */
package com.aspose.python.pdf.internal.elements;

/**
 * The CDR version record.
 */
public class HeaderElement extends Element2 {
    private int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        version = value;
    }
}
