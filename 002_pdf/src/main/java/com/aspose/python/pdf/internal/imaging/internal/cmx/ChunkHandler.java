package com.aspose.python.pdf.internal.imaging.internal.cmx;

import com.aspose.python.pdf.internal.ms.System.Action;

/**
 * Runs a chunk reader's callback on the read context it is given (ChunkImageReader reads the
 * preview chunk through it).
 */
public class ChunkHandler<T> {
    private final Action<T> callback;

    public ChunkHandler(Action<T> callback) {
        this.callback = callback;
    }

    public void process(T context) {
        callback.invoke(context);
    }
}
