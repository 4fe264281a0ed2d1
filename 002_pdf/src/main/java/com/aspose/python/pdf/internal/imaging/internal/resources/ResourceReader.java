package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;

/**
 * A reader of one kind of PSD layer resource block: isMatch tells whether the block at the
 * stream's start is its kind, read builds the block from it.
 */
public interface ResourceReader {
    boolean isMatch(OffsetStream stream, int psdVersion);

    PsdBlock read(OffsetStream stream, int psdVersion);
}
