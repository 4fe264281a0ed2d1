package com.aspose.python.pdf.internal.content;

import com.aspose.python.pdf.internal.linebreak.ContentOperator;

/**
 * A path of the contents that may clip text (paths.PathChunk): TextLineAdjuster asks each path the
 * processor collected whether it clips a segment it moves.
 */
public interface ClippingPathHandler {
    /** The clip this path makes for the segment's text; null when it makes none for it. */
    ClippingPath getClippingPath(ContentOperator segment);
}
