package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.font.FontDefinition;

/**
 * A place fonts are taken from when a document's text needs one it does not embed: a font file, a
 * folder of fonts.
 */
public abstract class FontSource {
    /** The fonts of the source; empty when none can be read. */
    abstract FontDefinition[] getFontDefinitions();
}
