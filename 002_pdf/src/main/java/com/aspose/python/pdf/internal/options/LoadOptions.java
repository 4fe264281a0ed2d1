package com.aspose.python.pdf.internal.options;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;

/**
 * Load options with a decoding timeout in milliseconds: the image options' default (no limit).
 */
public class LoadOptions extends ImageLoadOptions {
    public static long getDefaultTimeout() {
        return ImageOptions.DEFAULT_TIMEOUT;
    }

    public long getTimeout() {
        return getDefaultTimeout();
    }
}
