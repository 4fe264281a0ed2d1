package com.aspose.python.pdf;

/**
 * How a PDF/A conversion builds the ToUnicode maps of fonts: an option of
 * PdfFormatConversionOptions (null by default) that no conversion step reads yet, so it carries no
 * settings.
 */
public class ToUnicodeProcessingRules
{
}
