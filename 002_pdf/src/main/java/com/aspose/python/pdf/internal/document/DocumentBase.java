package com.aspose.python.pdf.internal.document;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/** A PDF document as the object model sees it: the catalog its objects are made in, and the entries of its trailer. */
public interface DocumentBase extends PdfCatalog {
    /** The document catalog, as the trailer's Root refers to it. */
    PdfObjectRef getRoot();

    /** The document information dictionary, as the trailer's Info refers to it; null when there is none. */
    PdfObjectRef getInfo();

    /** The encryption dictionary; null for a document that is not encrypted. */
    PdfDictionary getEncrypt();

    /** The file identifiers (the trailer's ID); null when there are none. */
    ContentArray getId();

    /** Whether the file is linearized (its first object is a linearization dictionary). */
    boolean isLinearized();
}
