package com.aspose.python.pdf.internal.pdfa;

/**
 * A layout of PDF/A elements (the default one a layout starts from).
 * SignatureField's layout hooks (unimplementedLayout, unimplementedAction) name this type in their
 * signatures and call no member of it, so it declares none.
 */
public interface PdfaLayout
{
}
