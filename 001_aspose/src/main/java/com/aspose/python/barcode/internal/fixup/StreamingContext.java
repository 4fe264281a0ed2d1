package com.aspose.python.barcode.internal.fixup;

/**
 * The context a serialization step runs in. A caller's context can be pointed at another one,
 * which is then what surrogates, object references and deserialization events receive.
 */
public final class StreamingContext {
    private StreamingContext context;

    public StreamingContext() {
    }

    public StreamingContext getContext() {
        return this.context;
    }

    public void setContext(StreamingContext context) {
        this.context = context;
    }
}
