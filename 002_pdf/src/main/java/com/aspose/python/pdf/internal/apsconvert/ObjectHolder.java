package com.aspose.python.pdf.internal.apsconvert;

/**
 * An object handed over inside a holder: a font byte source gives itself this way (PdfHtmlRenderer's
 * createHolder), and the font reads it back (FontBase.isTrueTypeBased) with getValue.
 */
public class ObjectHolder {
    private final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
