package com.aspose.python.pdf.internal.dashing;

import com.aspose.python.pdf.internal.xref.XrefRegistry;

/**
 * The catalog of values that belong to no document yet, such as an action made from a field name
 * alone: it has no registry, so such values hold no references until they are added to a document.
 */
public final class EmptyPdfCatalog implements PdfCatalog {
    private static final EmptyPdfCatalog instance = new EmptyPdfCatalog();

    private EmptyPdfCatalog() {
    }

    public static EmptyPdfCatalog getInstance() {
        return instance;
    }

    @Override
    public XrefRegistry getRegistry() {
        return null;
    }
}
