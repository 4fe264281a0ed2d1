package com.aspose.python.pdf.internal.html.drawing;

/**
 * Root of all brush interfaces. The brush kind is reported as a plain int code.
 */
public interface IBrush {
    /**
     * Gets the type of the brush.
     *
     * @return the type of the brush.
     */
    int getType();
}
