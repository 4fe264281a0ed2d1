package com.aspose.python.barcode.internal.model2;

/**
 * Annotation to an element.
 */
public class Annotation2 extends Element2
{
    /**
     * Adds only the note to the inherited id, name, style and order.
     */
    public String note;
}
