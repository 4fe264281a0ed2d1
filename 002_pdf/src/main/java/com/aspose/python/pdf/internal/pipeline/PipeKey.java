package com.aspose.python.pdf.internal.pipeline;

/**
 * The key of an item in a pipe: its place in the order the items are taken out (1 first).
 */
public final class PipeKey implements Comparable<PipeKey> {
    private final int order;

    public PipeKey(int order) {
        this.order = order;
    }

    @Override
    public int compareTo(PipeKey other) {
        return Integer.compare(order, other.order);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PipeKey && ((PipeKey) obj).order == order;
    }

    @Override
    public int hashCode() {
        return order;
    }
}
