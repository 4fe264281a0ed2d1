package com.aspose.python.pdf.internal.pdfa;

/**
 * An element of a PDF/A layout.
 * SignatureField's layout hooks (unimplementedLayout, unimplementedAction) name this type in their
 * signatures and call no member of it, so it declares none.
 */
public interface PdfaElement
{
}
