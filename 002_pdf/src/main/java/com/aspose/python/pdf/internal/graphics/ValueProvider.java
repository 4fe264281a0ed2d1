package com.aspose.python.pdf.internal.graphics;

/**
 * An object that stands for a plain value, which toValue returns.
 */
public interface ValueProvider {
    Object toValue();
}
