package com.aspose.python.pdf.internal.options;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;

/**
 * Load options that can demand strict reading: with isStrict set, damaged data is an error even
 * when a data recovery mode is chosen.
 */
public class StrictLoadOptions extends ImageLoadOptions {
    private boolean strict;

    public boolean isStrict() {
        return strict;
    }

    public void setStrict(boolean value) {
        strict = value;
    }
}
