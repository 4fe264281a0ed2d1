package com.aspose.python.pdf.internal.fontcleanup;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/**
 * Told of each font resource dictionary a resource walk meets (FontNames.createResourceWalker): the
 * page's own, then those of the forms the page draws.
 */
public interface ResourceCallback {
    /** fonts is the Font category of a resource dictionary (resource name to font); pageNumber counts from 1. */
    void onFontResources(PdfDictionary fonts, int pageNumber);
}
