package com.aspose.python.pdf.internal.dashing;

/** What the trailer of a document and the references in it are made in. */
public interface TrailerSource extends PdfCatalog {
}
