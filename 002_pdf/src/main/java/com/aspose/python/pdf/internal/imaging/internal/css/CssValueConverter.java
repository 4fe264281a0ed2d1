/*
 * Contract for converting a CSS value to text and parsing it back.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

public interface CssValueConverter<T> {
    String format(T value);
    T parse(String value);
    boolean tryParse(String s, T[] result);
}
