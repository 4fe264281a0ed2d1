package com.aspose.python.pdf.internal.renderer;

import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.drawing.TransformMatrix;
import com.aspose.python.pdf.internal.font.FontDefinition2;

/**
 * The text state of a page renderer (BaseRenderer.getTextState()): font and size (Tf), horizontal
 * scaling in percent (Tz), text matrix (Tm) and text rendering mode (Tr, 0 to 7), and the text line
 * matrix, the start of the current line that Td moves from, the leading (TL) that T* moves down by,
 * and the character and word spacing (Tc, Tw) each shown glyph and space adds to the advance, and
 * the text rise (Ts).
 */
public class TextRenderState {
    private FontDefinition2 font;
    private FontContract fontResource;
    private double fontSize;
    private double horizontalScale = 100.0;
    private TransformMatrix textMatrix;
    private TransformMatrix lineMatrix;
    private int renderMode;
    private double leading;
    private double charSpacing;
    private double wordSpacing;
    private double rise;

    public TextRenderState(TransformMatrix textMatrix) {
        this.textMatrix = textMatrix;
        this.lineMatrix = textMatrix.toMatrix();
    }

    /** A copy of other; the text matrix is copied. */
    public TextRenderState(TextRenderState other) {
        this.font = other.font;
        this.fontResource = other.fontResource;
        this.fontSize = other.fontSize;
        this.horizontalScale = other.horizontalScale;
        this.textMatrix = other.textMatrix.toMatrix();
        this.lineMatrix = other.lineMatrix.toMatrix();
        this.renderMode = other.renderMode;
        this.leading = other.leading;
        this.charSpacing = other.charSpacing;
        this.wordSpacing = other.wordSpacing;
        this.rise = other.rise;
    }

    public FontDefinition2 getFont() {
        return font;
    }

    public void setFont(FontDefinition2 value) {
        font = value;
    }

    /** The font resource Tf selected (its encoding and widths read the shown strings); null before any. */
    public FontContract getFontResource() {
        return fontResource;
    }

    public void setFontResource(FontContract value) {
        fontResource = value;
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

    /** The text line matrix: where the current line started (glyph advances move only the text matrix). */
    public TransformMatrix getLineMatrix() {
        return lineMatrix;
    }

    public int getRenderingMode() {
        return renderMode;
    }

    public void setRenderMode(int value) {
        renderMode = value;
    }

    /** The text leading (TL, TD) in unscaled text space units. */
    public double getLeading() {
        return leading;
    }

    public void setLeading(double value) {
        leading = value;
    }

    /** The character spacing (Tc) in unscaled text space units. */
    public double getCharSpacing() {
        return charSpacing;
    }

    public void setCharSpacing(double value) {
        charSpacing = value;
    }

    /** The word spacing (Tw) in unscaled text space units, added for each single-byte code 32. */
    public double getWordSpacing() {
        return wordSpacing;
    }

    public void setWordSpacing(double value) {
        wordSpacing = value;
    }

    /** The text rise (Ts) in unscaled text space units: the glyphs shown are moved up by it. */
    public double getRise() {
        return rise;
    }

    public void setRise(double value) {
        rise = value;
    }
}
