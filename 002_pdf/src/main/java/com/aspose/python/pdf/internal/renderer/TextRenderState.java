package com.aspose.python.pdf.internal.renderer;

import com.aspose.python.pdf.internal.drawing.TransformMatrix;
import com.aspose.python.pdf.internal.font.FontDefinition2;

/**
 * The text state of a page renderer (BaseRenderer.getTextState()): font and size (Tf), horizontal
 * scaling in percent (Tz), text matrix (Tm) and text rendering mode (Tr, 0 to 7).
 */
public class TextRenderState {
    private FontDefinition2 font;
    private double fontSize;
    private double horizontalScale = 100.0;
    private TransformMatrix textMatrix;
    private int renderMode;

    public TextRenderState(TransformMatrix textMatrix) {
        this.textMatrix = textMatrix;
    }

    /** A copy of other; the text matrix is copied. */
    public TextRenderState(TextRenderState other) {
        this.font = other.font;
        this.fontSize = other.fontSize;
        this.horizontalScale = other.horizontalScale;
        this.textMatrix = other.textMatrix.toMatrix();
        this.renderMode = other.renderMode;
    }

    public FontDefinition2 getFont() {
        return font;
    }

    public void setFont(FontDefinition2 value) {
        font = value;
    }

    public double getFontSize() {
        return fontSize;
    }

    public void setFontSize(double value) {
        fontSize = value;
    }

    /** Horizontal scaling in percent (100 = unscaled). */
    public double getHorizontalScaling() {
        return horizontalScale;
    }

    public void setHorizontalScale(double value) {
        horizontalScale = value;
    }

    public TransformMatrix getTextMatrix() {
        return textMatrix;
    }

    public int getRenderingMode() {
        return renderMode;
    }

    public void setRenderMode(int value) {
        renderMode = value;
    }
}
