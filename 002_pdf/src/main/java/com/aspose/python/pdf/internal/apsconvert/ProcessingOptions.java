package com.aspose.python.pdf.internal.apsconvert;

/**
 * How a page is processed for transparency: only analysed (to report what is transparent) or
 * flattened as well.
 */
public final class ProcessingOptions {
    /** Whether the page is only analysed and left unchanged. */
    public final boolean analyzeOnly;

    public ProcessingOptions(boolean analyzeOnly) {
        this.analyzeOnly = analyzeOnly;
    }
}
