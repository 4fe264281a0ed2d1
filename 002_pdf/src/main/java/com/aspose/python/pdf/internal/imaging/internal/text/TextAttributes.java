package com.aspose.python.pdf.internal.imaging.internal.text;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;

/**
 * A text run kept as text for the drawing: the scene's text element and the page transform it was
 * collected under.
 */
public final class TextAttributes {
    private final TextElement text;
    private final Matrix2 matrix;

    public TextAttributes(TextElement text, Matrix2 matrix) {
        this.text = text;
        this.matrix = matrix;
    }

    public TextElement getText() {
        return text;
    }

    public Matrix2 getMatrix() {
        return matrix;
    }
}
