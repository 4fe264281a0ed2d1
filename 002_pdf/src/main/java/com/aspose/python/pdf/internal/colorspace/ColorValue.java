package com.aspose.python.pdf.internal.colorspace;

/**
 * A color as the content stream sets it: its components in one of the device color spaces (gray,
 * RGB, CMYK), each from 0 to 1.
 */
public abstract class ColorValue {
    ColorValue() {
    }
}
