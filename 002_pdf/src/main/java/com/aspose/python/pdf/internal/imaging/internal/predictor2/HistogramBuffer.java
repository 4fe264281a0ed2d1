package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;

/**
 * The backward references of an image in stream order: literal pixels, colour cache indices, and
 * copies (a length and a distance code). Each token covers one pixel, or length pixels for a copy.
 */
public class HistogramBuffer {
    static final int LITERAL = 0;
    static final int CACHE = 1;
    static final int COPY = 2;

    private final MemoryScope memory;
    private int[] kinds;
    private int[] values;
    private int[] distances;
    private int size;

    public HistogramBuffer(int capacity, MemoryScope memory) {
        this.memory = memory;
        int n = Math.max(capacity, 16);
        kinds = new int[n];
        values = new int[n];
        distances = new int[n];
    }

    public int getCapacity() {
        return kinds.length;
    }

    public MemoryScope getMemory() {
        return memory;
    }

    int size() {
        return size;
    }

    void clear() {
        size = 0;
    }

    /**
     * Adds a token: the pixel for a literal, the index for a cache hit, the length for a copy with
     * its distance code (1 to 120 for a nearby pixel, else distance + 120).
     */
    void add(int kind, int value, int distance) {
        if (size == kinds.length) {
            kinds = java.util.Arrays.copyOf(kinds, size * 2);
            values = java.util.Arrays.copyOf(values, size * 2);
            distances = java.util.Arrays.copyOf(distances, size * 2);
        }

        kinds[size] = kind;
        values[size] = value;
        distances[size] = distance;
        size++;
    }

    int kind(int i) {
        return kinds[i];
    }

    int value(int i) {
        return values[i];
    }

    int distance(int i) {
        return distances[i];
    }

    /**
     * The number of pixels token i covers.
     */
    int pixels(int i) {
        return kinds[i] == COPY ? values[i] : 1;
    }

    public void copyFrom(HistogramBuffer other) {
        kinds = other.kinds.clone();
        values = other.values.clone();
        distances = other.distances.clone();
        size = other.size;
    }
}
