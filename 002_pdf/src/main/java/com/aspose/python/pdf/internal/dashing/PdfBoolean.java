/*
 * An immutable PDF boolean: the value is fixed when it is made, toBoolean gives the object itself,
 * and toString gives the keyword.
 */
package com.aspose.python.pdf.internal.dashing;

/** A PDF boolean. */
public class PdfBoolean extends PdfObject {
    private final boolean value;

    public PdfBoolean(boolean value) {
        this.value = value;
    }

    /** false. */
    public PdfBoolean() {
        this(false);
    }

    @Override
    public int getObjectType() {
        return 5; // ObjectType.BOOLEAN
    }

    @Override
    public PdfBoolean toBoolean() {
        return this;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Lowercase, as PDF writes the boolean keywords.
        return value ? "true" : "false";
    }
}
