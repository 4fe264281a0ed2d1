package com.aspose.python.pdf.internal.xmp2;

import com.aspose.python.pdf.XmpField;

/**
 * An XMP structure property: named fields, each a node of its own.
 */
public interface IXmpStructure {
    /** The field of the qualified name; null when there is none. */
    IXmpNode findChild(String name);

    void removeChild(String name);

    XmpField[] getItems();
}
