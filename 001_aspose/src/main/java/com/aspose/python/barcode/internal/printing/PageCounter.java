package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.async2.CancellableArgs;

/**
 * Contains number of printing pages.
 */
public class PageCounter extends CancellableArgs {
    /**
     * Number of pages.
     */
    int count;

    /**
     * Creates new instance.
     */
    public PageCounter() {
    }

    /**
     * Creates new instance.
     *
     * @param _count Number of pages.
     */
    PageCounter(final int _count) {
        // Runs the no-argument constructor first so the base class setup happens before the count
        // is set; the default count is 0.
        this();
        this.count = _count;
    }

    /**
     * Gets number of printing pages.
     *
     * @return Number of printing pages.
     */
    public int getCount() { return count; }
}
