package com.aspose.python.pdf.internal.font;

/**
 * A font program that stands in for a font the document does not embed: its glyph codes are not
 * the document's, so the renderers draw its text by character code through a substitute program,
 * and text stamps swap it for the standard program of the same name.
 */
public interface SubstitutableFont {
    /** The program's metrics. */
    FontDefinition2 getMetrics();
}
