package com.aspose.python.pdf.internal.renderobjects;

import com.aspose.python.pdf.internal.annotations.Command;

/**
 * What an image painted with a pattern is drawn with: the command that set the fill colour (its
 * operands name the pattern and its colour).
 */
public class ImageRenderContext {
    private final Command color;

    public ImageRenderContext(Command color) {
        this.color = color;
    }

    public Command getColor() {
        return color;
    }
}
