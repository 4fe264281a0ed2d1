package com.aspose.python.pdf.internal.tiff4;

import com.aspose.python.pdf.internal.tiff3.TiffDataType;

/**
 * Base for entries whose value points to another directory (such as the EXIF or GPS IFD): the
 * directory is written with its own data, so the entry's value takes no room among the tag
 * values of this directory (tiff5.TiffOptions.countTags leaves such entries out).
 */
public abstract class PointerTag extends TiffDataType {
    protected PointerTag(int tag) {
        super(tag);
    }
}
