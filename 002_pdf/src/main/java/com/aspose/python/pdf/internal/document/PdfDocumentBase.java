package com.aspose.python.pdf.internal.document;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/** A document read from or written to a PDF file: a DocumentBase with its trailer. */
public interface PdfDocumentBase extends DocumentBase {
    PdfDictionary getTrailer();
}
