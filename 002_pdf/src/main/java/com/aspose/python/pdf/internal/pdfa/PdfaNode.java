package com.aspose.python.pdf.internal.pdfa;

/**
 * A node of a PDF/A layout (destinations a layout is built from).
 * SignatureField's layout hooks (unimplementedLayout, unimplementedAction) name this type in their
 * signatures and call no member of it, so it declares none.
 */
public interface PdfaNode
{
}
