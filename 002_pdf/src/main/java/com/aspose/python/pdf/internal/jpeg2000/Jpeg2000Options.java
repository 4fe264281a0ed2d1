package com.aspose.python.pdf.internal.jpeg2000;

import com.aspose.python.pdf.internal.options.LoadOptions;

/**
 * Load options of a JPEG 2000 image. The decoder's buffer size is the options' buffer size hint,
 * or 130 (the decoder's default) while no hint is set.
 */
public class Jpeg2000Options extends LoadOptions {
    public int getBufferSize() {
        return getBufferSizeHint() > 0 ? getBufferSizeHint() : 130;
    }
}
