package com.aspose.python.pdf.internal.threading;

/**
 * A flag that long operations poll to stop early: cancel sets it, and the operation that sees it
 * set throws CancelledException.
 */
public interface CancellationToken {
    boolean isCancellationRequested();

    boolean isCancelled();

    void cancel();
}
