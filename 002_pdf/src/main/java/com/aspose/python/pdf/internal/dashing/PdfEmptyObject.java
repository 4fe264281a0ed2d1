/*
 * Gives the PDF null value: type code 1, isNull true where the base class says false, and the text
 * null.
 */
package com.aspose.python.pdf.internal.dashing;

/** The PDF null object. */
public class PdfEmptyObject extends PdfObject {
    @Override
    public int getObjectType() {
        return 1; // ObjectType.NULL
    }

    @Override
    public boolean isNull() {
        return true;
    }

    @Override
    public String toString() {
        return "null";
    }
}
