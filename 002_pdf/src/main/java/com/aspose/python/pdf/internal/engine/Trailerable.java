package com.aspose.python.pdf.internal.engine;

import com.aspose.python.pdf.internal.dashing.PdfCatalog;

/**
 * What new objects of a document are made in, as the copying facades name it: the document, or any
 * of its objects (each gives the document's object table).
 */
public interface Trailerable extends PdfCatalog {
}
