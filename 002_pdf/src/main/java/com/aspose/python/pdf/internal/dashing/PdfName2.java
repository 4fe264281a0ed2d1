/*
 * Holds a name's text, without the slash, and returns it alike as name, value and printed text;
 * type code 3.
 */
package com.aspose.python.pdf.internal.dashing;

/** The PDF name of the object model. */
public class PdfName2 extends PdfObject implements PdfName {
    private final String name;

    public PdfName2(String name) {
        this.name = name;
    }

    /** The empty name. */
    public PdfName2() {
        this("");
    }

    @Override
    public int getObjectType() {
        return 3; // ObjectType.NAME
    }

    @Override
    public PdfName toName() {
        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal to any PdfName with the same text, not just a PdfName2; hashCode hashes that same
        // text so equal PdfName2 objects share a hash.
        return obj instanceof PdfName && name.equals(((PdfName) obj).getName());
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
