package com.aspose.python.pdf.internal.linebreak;

/**
 * How a TextContentProcessor reads a content stream: whether a missing or broken font is passed
 * over instead of failing, and whether path operators are collected as chunks (up to maxPaths).
 * The default reads text only and fails on font errors.
 */
public final class ProcessingOptions {
    private final boolean ignoreFontErrors;
    private final boolean collectingPaths;
    private final int maxPaths;

    public ProcessingOptions() {
        this(false, false, 0);
    }

    public ProcessingOptions(boolean ignoreFontErrors, boolean collectingPaths, int maxPaths) {
        this.ignoreFontErrors = ignoreFontErrors;
        this.collectingPaths = collectingPaths;
        this.maxPaths = maxPaths;
    }

    public boolean isIgnoreFontErrors() {
        return ignoreFontErrors;
    }

    public boolean isCollectingPaths() {
        return collectingPaths;
    }

    /** The most path chunks collected; 0 or less collects none. */
    public int getMaxPaths() {
        return maxPaths;
    }
}
