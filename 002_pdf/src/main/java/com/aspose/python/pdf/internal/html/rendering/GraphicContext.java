/*
 * Holds the mutable drawing state: line style, dashes, fill and stroke brushes, font settings and
 * the current transformation matrix. transform builds the matrix up step by step. deepClone gives
 * an independent copy of the matrix but shares the brushes, the font and the dash-pattern array
 * with the original. A null matrix means no transform has been set yet.
 */
package com.aspose.python.pdf.internal.html.rendering;

import com.aspose.python.pdf.internal.html.drawing.IBrush;
import com.aspose.python.pdf.internal.html.drawing.ITrueTypeFont;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;

public class GraphicContext implements DeepCloneable, Cloneable {

    private int lineCap;
    private float lineDashOffset;
    /**
     * Stored and returned as the same array, and shared between a context and its clones.
     */
    private float[] lineDashPattern;
    private int lineDashStyle;
    private int lineJoin;
    private float lineWidth;
    private float miterLimit;
    private IBrush fillBrush;
    private IBrush strokeBrush;
    private ITrueTypeFont font;
    private float fontSize;
    private int fontStyle;
    private float characterSpacing;
    /**
     * Null until a matrix is set or transform is first called.
     */
    private Matrix2 transformationMatrix;


    public GraphicContext() {
    }

    public int getLineCap() {
        return lineCap;
    }

    public void setLineCap(int value) {
        lineCap = value;
    }

    public float getLineDashOffset() {
        return lineDashOffset;
    }

    public void setLineDashOffset(float value) {
        lineDashOffset = value;
    }

    public float[] getLineDashPattern() {
        return lineDashPattern;
    }

    public void setLineDashPattern(float[] value) {
        lineDashPattern = value;
    }

    public int getLineDashStyle() {
        return lineDashStyle;
    }

    public void setLineDashStyle(int value) {
        lineDashStyle = value;
    }

    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int value) {
        lineJoin = value;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float value) {
        lineWidth = value;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(float value) {
        miterLimit = value;
    }

    public IBrush getFillBrush() {
        return fillBrush;
    }

    public void setFillBrush(IBrush value) {
        fillBrush = value;
    }

    public IBrush getStrokeBrush() {
        return strokeBrush;
    }

    public void setStrokeBrush(IBrush value) {
        strokeBrush = value;
    }

    public ITrueTypeFont getFont() {
        return font;
    }

    public void setFont(ITrueTypeFont value) {
        font = value;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float value) {
        fontSize = value;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(int value) {
        fontStyle = value;
    }

    public float getCharacterSpacing() {
        return characterSpacing;
    }

    public void setCharacterSpacing(float value) {
        characterSpacing = value;
    }

    public Matrix2 getTransformationMatrix() {
        return transformationMatrix;
    }

    public void setTransformationMatrix(Matrix2 value) {
        transformationMatrix = value;
    }

    private int lineDashCap;

    public int getLineDashCap() {
        return lineDashCap;
    }

    public void setLineDashCap(int value) {
        lineDashCap = value;
    }

    /**
     * Combines the given matrix with the current one. If a matrix exists, it is multiplied in
     * place, which changes that object for every holder of the reference. If there is none, a copy
     * of the argument is stored, so later in-place multiplies never change the caller's matrix.
     */
    public void transform(Matrix2 matrix) {
        if (getTransformationMatrix() != null) {
            getTransformationMatrix().multiply(matrix);
        } else {
            setTransformationMatrix(matrix.copy());
        }
    }

    @Override
    public GraphicContext deepClone() {
        // The member-wise copy shares every reference field with this context.
        GraphicContext state = (GraphicContext) this.memberwiseClone();

        // The matrix is copied because transform changes it in place. Without this step,
        // transforming the clone would also move the original.
        if (getTransformationMatrix() != null) {
            state.setTransformationMatrix(getTransformationMatrix().copy());
        }

        return state;
    }

    /**
     * Object.clone cannot throw here, because the class implements Cloneable. The catch only
     * satisfies the checked exception.
     */
    protected Object memberwiseClone() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
