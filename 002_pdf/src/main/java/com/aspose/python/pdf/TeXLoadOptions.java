package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.graphics.SizeF;

/**
 * Options for loading LaTeX markup (a {@link TeXFragment}'s) onto pages.
 */
public final class TeXLoadOptions extends LoadOptions {
    private SizeF pageSize = new SizeF();

    public TeXLoadOptions() {
        loadFormat = LoadFormat.TEX;
    }

    SizeF getPageSize() {
        return pageSize;
    }

    /** The size of the pages the markup is laid out on. */
    void setPageSize(SizeF value) {
        value.copyTo(pageSize);
    }
}
