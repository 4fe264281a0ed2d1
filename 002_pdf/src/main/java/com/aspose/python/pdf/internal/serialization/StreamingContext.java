package com.aspose.python.pdf.internal.serialization;

/**
 * Where a serialized stream comes from or goes to: the state flags and an optional context object.
 */
public final class StreamingContext {
    private final int state;
    private final Object context;

    public StreamingContext(int state) {
        this(state, null);
    }

    public StreamingContext(int state, Object context) {
        this.state = state;
        this.context = context;
    }

    public int getState() {
        return state;
    }

    public Object getContext() {
        return context;
    }
}
