/*
 * Per-font-type rule that returns a byte code for a declared or missing glyph width.
 */
package com.aspose.python.pdf.internal.fontwidth;

import com.aspose.python.pdf.internal.font.GlyphCode;

public interface GlyphWidthPolicy
{

    byte resolveWidth(GlyphCode cid, double width);
    byte resolveMissingWidth(GlyphCode cid, double width);
}
