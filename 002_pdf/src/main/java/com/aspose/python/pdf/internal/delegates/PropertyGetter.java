package com.aspose.python.pdf.internal.delegates;

/**
 * Derives a value from an argument, e.g. the animated value of an SVG attribute from its base
 * value. The delegate is called as get or as invoke: an implementation overrides one of the two,
 * and the other passes to it.
 *
 * @param <T> the argument type.
 * @param <R> the result type.
 */
public interface PropertyGetter<T, R> {
    default R get(T argument) {
        return invoke(argument);
    }

    default R invoke(T argument) {
        return get(argument);
    }
}
