package com.aspose.python.pdf.internal.pdfa;

/**
 * The pages a PDF/A layout action runs over.
 * SignatureField's layout hooks (unimplementedLayout, unimplementedAction) name this type in their
 * signatures and call no member of it, so it declares none.
 */
public interface PdfaPageList
{
}
