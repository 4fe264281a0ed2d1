package com.aspose.python.pdf.internal.pdfa;

/**
 * The cache of a format conversion. PdfFormatConverter declares a field of this type and nothing
 * in the converters fills or reads it, so it declares no member.
 */
public final class ConverterCache
{
}
