package com.aspose.python.pdf.internal.dashing;

/**
 * Text that is written into the file as it is (ObjectType.COMMENT): a token the object model has
 * no other kind for. As a name reference, the text is the name.
 */
public class PdfLiteral extends PdfObject implements PdfNameRef {
    private final String text;

    public PdfLiteral() {
        this("");
    }

    public PdfLiteral(String text) {
        this.text = text;
    }

    @Override
    public int getObjectType() {
        return 4; // ObjectType.COMMENT
    }

    @Override
    public PdfNameRef toNameRef() {
        return this;
    }

    @Override
    public String getName() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
