package com.aspose.python.pdf;

/**
 * How symbolic fonts get their encoding when a document is converted to PDF/A: a PDF/A conversion
 * option (PdfFormatConversionOptions) that no conversion step reads yet, so it carries no
 * settings.
 */
public class PdfASymbolicFontEncodingStrategy
{
}
