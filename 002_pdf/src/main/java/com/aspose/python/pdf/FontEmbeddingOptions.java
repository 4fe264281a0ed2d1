package com.aspose.python.pdf;

/**
 * Which fonts a PDF/A conversion embeds: an option of PdfFormatConversionOptions that no
 * conversion step reads yet, so it carries no settings.
 */
public class FontEmbeddingOptions
{
}
