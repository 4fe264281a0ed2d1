package com.aspose.python.pdf.internal.imaging.internal.arrays4;

/**
 * A delegate that converts a value of one type to another.
 */
public interface Converter<TInput, TOutput> {
    TOutput convert(TInput input);
}
