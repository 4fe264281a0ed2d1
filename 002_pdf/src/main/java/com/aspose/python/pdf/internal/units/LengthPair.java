package com.aspose.python.pdf.internal.units;

/**
 * Two values held together.
 *
 * @param <T1> the type of the first value.
 * @param <T2> the type of the second value.
 */
public class LengthPair<T1, T2> {
    private final T1 first;
    private final T2 second;

    public LengthPair(T1 first, T2 second) {
        this.first = first;
        this.second = second;
    }

    public T1 getFirst() {
        return first;
    }

    public T2 getSecond() {
        return second;
    }
}
