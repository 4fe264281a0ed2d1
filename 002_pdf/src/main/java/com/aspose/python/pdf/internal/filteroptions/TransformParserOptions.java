package com.aspose.python.pdf.internal.filteroptions;

/**
 * Selects the PNG "Sub" row filter (imaging.internal.filters.TransformParser); it has no settings.
 */
public class TransformParserOptions extends ImageFilter {
}
