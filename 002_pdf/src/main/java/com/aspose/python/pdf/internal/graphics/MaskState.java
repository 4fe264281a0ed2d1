package com.aspose.python.pdf.internal.graphics;

/**
 * The backdrop of a soft mask a page renderer opens with beginMask: renderers read it as a
 * paint.ColorValue (the mask's backdrop colour, BC).
 */
public interface MaskState {
}
