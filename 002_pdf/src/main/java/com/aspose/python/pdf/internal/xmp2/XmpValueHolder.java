package com.aspose.python.pdf.internal.xmp2;

/**
 * A simple XMP property: one value, written as the element's text or, for a URL, as its
 * rdf:resource.
 */
public interface XmpValueHolder {
    /** Whether the value is a URL (written as rdf:resource). */
    boolean isUrl();
}
