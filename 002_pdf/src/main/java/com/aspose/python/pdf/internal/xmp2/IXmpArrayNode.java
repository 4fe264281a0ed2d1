package com.aspose.python.pdf.internal.xmp2;

import com.aspose.python.pdf.XmpValue;

/**
 * An XMP array property (rdf:Bag, rdf:Seq or rdf:Alt) of simple values.
 */
public interface IXmpArrayNode {
    /** The kind of array: 0 rdf:Seq, 1 rdf:Bag, 2 rdf:Alt. */
    int getArrayType();

    void setArrayType(int value);

    void addItem(String item);

    XmpValue[] getValues();
}
