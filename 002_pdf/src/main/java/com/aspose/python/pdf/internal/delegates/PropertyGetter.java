package com.aspose.python.pdf.internal.delegates;

/**
 * Derives a value from an argument, e.g. the animated value of an SVG attribute from its base
 * value.
 *
 * @param <T> the argument type.
 * @param <R> the result type.
 */
public interface PropertyGetter<T, R> {
    R get(T argument);
}
