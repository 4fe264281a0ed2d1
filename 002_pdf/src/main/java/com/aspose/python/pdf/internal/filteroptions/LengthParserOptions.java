package com.aspose.python.pdf.internal.filteroptions;

/**
 * Selects the PNG "Up" row filter (imaging.internal.filters.LengthParser); it has no settings.
 */
public class LengthParserOptions extends ImageFilter {
}
