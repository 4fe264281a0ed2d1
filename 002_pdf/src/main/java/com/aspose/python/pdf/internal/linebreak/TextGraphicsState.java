package com.aspose.python.pdf.internal.linebreak;

import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.colorspace.ColorValue;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.paths.PathChunk;
import com.aspose.python.pdf.Matrix;

/**
 * The graphics and text state a content processor keeps while it walks a content stream, and
 * that each text segment holds a copy of: the current transformation, text and line matrices,
 * font and text parameters, colours and the form or page that owns the content.
 */
public class TextGraphicsState {
    private Matrix ctm = new Matrix();
    private Matrix textMatrix = new Matrix();
    private Matrix lineMatrix = new Matrix();
    private GenericList<PathChunk> openPaths = new GenericList<PathChunk>();
    private FontContract font;
    private String fontName;
    private boolean fontError;
    private float fontSize;
    private float characterSpacing;
    private float wordSpacing;
    private float horizontalScaling = 100;
    private float leading;
    private float textRise;
    private int renderingMode;
    private float lineWidth = 1;
    private Double[] fillOpacity;
    /** Both colours start black, as a content stream's do. */
    private ColorValue fillColor = new com.aspose.python.pdf.internal.colorspace.GrayValue(0);
    private ColorValue strokeColor = new com.aspose.python.pdf.internal.colorspace.GrayValue(0);
    private TextContentProcessor.OperatorPosition fillColorPosition;
    private TextContentProcessor.OperatorPosition strokeColorPosition;
    private double x;
    private double y;
    private Object owner;
    private com.aspose.python.pdf.Rectangle offsetRectangle;

    /**
     * A copy whose matrices are separate, so that later changes to either state leave the other
     * as it was.
     */
    public TextGraphicsState copy() {
        TextGraphicsState result = new TextGraphicsState();
        result.ctm = new Matrix(ctm.getData().clone());
        result.textMatrix = new Matrix(textMatrix.getData().clone());
        result.lineMatrix = new Matrix(lineMatrix.getData().clone());
        result.font = font;
        result.fontName = fontName;
        result.fontError = fontError;
        result.fontSize = fontSize;
        result.characterSpacing = characterSpacing;
        result.wordSpacing = wordSpacing;
        result.horizontalScaling = horizontalScaling;
        result.leading = leading;
        result.textRise = textRise;
        result.renderingMode = renderingMode;
        result.lineWidth = lineWidth;
        result.fillOpacity = fillOpacity;
        result.fillColor = fillColor;
        result.strokeColor = strokeColor;
        result.fillColorPosition = fillColorPosition;
        result.strokeColorPosition = strokeColorPosition;
        result.x = x;
        result.y = y;
        result.owner = owner;
        result.openPaths.addRange(openPaths);
        return result;
    }

    public Matrix getCtm() {
        return ctm;
    }

    public void setCtm(Matrix value) {
        ctm = value;
    }

    public Matrix getTextMatrix() {
        return textMatrix;
    }

    /**
     * Where text under this state is placed on the page: the text matrix times the CTM (a missing
     * one counts as the identity), the matrix whose rotation is the text's.
     */
    public com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 getMatrix2() {
        Matrix tm = textMatrix == null ? new Matrix() : textMatrix;
        return new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2((ctm == null ? tm : tm.multiply(ctm)).getData());
    }

    /**
     * How text space lies on the page seen from the top (y growing downwards, as a glyph box is
     * measured from its top): the text matrix times the CTM without its offset, y negated.
     */
    public FontMetrics getFontMetrics() {
        Matrix tm = textMatrix == null ? new Matrix() : textMatrix;
        double[] m = (ctm == null ? tm : tm.multiply(ctm)).getData();
        return new FontMetrics(m[0], -m[1], m[2], -m[3]);
    }

    /** The linear part of getFontMetrics' transform: a point (x, y) goes to (x a + y c, x b + y d). */
    public static final class FontMetrics {
        private final double a;
        private final double b;
        private final double c;
        private final double d;

        FontMetrics(double a, double b, double c, double d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }

        /** Transforms the point (x, y) of text space into outX[0], outY[0]. */
        public void transformBounds(double x, double y, double[] outX, double[] outY) {
            outX[0] = x * a + y * c;
            outY[0] = x * b + y * d;
        }

        /**
         * The x scale (a): with getMinY() near 0, the text runs up or down the page (rotated by
         * 90 or 270 degrees), and its height lies along x.
         */
        public double getMinX() {
            return a;
        }

        /** The y scale (d). */
        public double getMinY() {
            return d;
        }
    }

    /** The CTM the text matrix is placed in, as the Matrix2 getMatrix2 is; null when the state has none. */
    public com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 getTransformMatrix() {
        return ctm == null ? null : new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(ctm.getData());
    }

    public void setTextMatrix(Matrix value) {
        textMatrix = value;
    }

    /**
     * The text line matrix: where the current line starts.
     */
    public Matrix getLineMatrix() {
        return lineMatrix;
    }

    public void setLineMatrix(Matrix value) {
        lineMatrix = value;
    }

    /**
     * The clip paths drawn under this state, whose effect ends at the Q that restores the state
     * before it; a copy (q) starts with the same paths.
     */
    public GenericList<PathChunk> getOpenPaths() {
        return openPaths;
    }

    public FontContract getFont() {
        return font;
    }

    public void setFont(FontContract value) {
        font = value;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String value) {
        fontName = value;
    }

    public boolean hasFontError() {
        return fontError;
    }

    public void setFontError(boolean value) {
        fontError = value;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float value) {
        fontSize = value;
    }

    public float getCharacterSpacing() {
        return characterSpacing;
    }

    public void setCharacterSpacing(float value) {
        characterSpacing = value;
    }

    public float getWordSpacing() {
        return wordSpacing;
    }

    public void setWordSpacing(float value) {
        wordSpacing = value;
    }

    /**
     * The horizontal scaling in percent.
     */
    public float getHorizontalScaling() {
        return horizontalScaling;
    }

    public void setHorizontalScaling(float value) {
        horizontalScaling = value;
    }

    public float getLeading() {
        return leading;
    }

    public void setLeading(float value) {
        leading = value;
    }

    /**
     * The text rise (Ts): how far the text is shown above the baseline.
     */
    /** The rectangle whose lower-left corner places a new segment; null when none is given. */
    public com.aspose.python.pdf.Rectangle getOffsetRectangle() {
        return offsetRectangle;
    }

    public double getYOffset() {
        return textRise;
    }

    public void setTextRise(float value) {
        textRise = value;
    }

    public int getRenderingMode() {
        return renderingMode;
    }

    public void setRenderingMode(int value) {
        renderingMode = value;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float value) {
        lineWidth = value;
    }

    public void setFillOpacity(Double[] value) {
        fillOpacity = value;
    }

    /**
     * The fill colour, in which text is painted in the default rendering mode.
     */
    public ColorValue getForegroundColor() {
        return fillColor;
    }

    public void setFillColor(ColorValue value) {
        fillColor = value;
    }

    public ColorValue getStrokingColor() {
        return strokeColor;
    }

    public void setStrokeColor(ColorValue value) {
        strokeColor = value;
    }

    /**
     * The operator that set the fill colour in force, or null while the initial one holds.
     */
    public TextContentProcessor.OperatorPosition getFillColorPosition() {
        return fillColorPosition;
    }

    public TextContentProcessor.OperatorPosition getStrokeColorPosition() {
        return strokeColorPosition;
    }

    public void setFillColorPosition(TextContentProcessor.OperatorPosition value) {
        fillColorPosition = value;
    }

    public void setStrokeColorPosition(TextContentProcessor.OperatorPosition value) {
        strokeColorPosition = value;
    }

    public double getX() {
        return x;
    }

    public void setX(double value) {
        x = value;
    }

    public double getY() {
        return y;
    }

    public void setY(double value) {
        y = value;
    }

    /**
     * The page or form whose content this state belongs to.
     */
    public Object getOwner() {
        return owner;
    }

    public void setForm(Object form) {
        owner = form;
    }
}
