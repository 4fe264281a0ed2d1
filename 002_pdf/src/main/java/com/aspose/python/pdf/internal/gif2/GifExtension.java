package com.aspose.python.pdf.internal.gif2;

import com.aspose.python.pdf.internal.gif.GifBlock;

/**
 * The base of the GIF extension blocks (application, comment, plain text, unknown): a block that
 * records whether its content was changed since it was read or created.
 */
public abstract class GifExtension implements GifBlock {
    private boolean modified;

    public boolean isModified() {
        return modified;
    }

    protected void setModified(boolean value) {
        modified = value;
    }
}
