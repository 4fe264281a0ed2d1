/*
 * Stores the text parameters of a graphics state (spacing, scaling, leading, rendering mode, rise,
 * font id and size, text and line matrices) and copies and compares them field by field. copy,
 * clone and Clone create a new instance and fill it through copyTo, and CloneTo copies into an
 * existing one. equals and hashCode cover the same eleven fields, so two states that compare equal
 * also hash the same.
 */
package com.aspose.python.pdf.internal.graphics.state;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

import java.util.Objects;

class TextState2 extends ObjectBase {
    /// <summary>
    /// Initializes a new instance of the TextState class.
    /// </summary>
    public TextState2() {
    }

    float characterSpacing;

    float wordSpacing;


    float horizontalScaling;


    float leading;


    int renderingMode;


    float rise;

    Matrix textMatrix;


    int fontId;


    float fontSize;


    Matrix lineMatrix;


    float textRise;

    /**
     * Copies TextState to passed object.
     *
     * @param ts Place where to copy original TextState.
     */
    public void copyTo(TextState2 ts) {
        ts.characterSpacing = this.characterSpacing;
        ts.wordSpacing = this.wordSpacing;
        ts.horizontalScaling = this.horizontalScaling;
        ts.leading = this.leading;
        ts.renderingMode = this.renderingMode;
        ts.rise = this.rise;
        // Matrix fields are copied by reference, so the copy and the source share the same Matrix
        // objects, and a matrix changed in place is seen by both states.
        ts.textMatrix = this.textMatrix;
        ts.fontId = this.fontId;
        ts.fontSize = this.fontSize;
        ts.lineMatrix = this.lineMatrix;
        ts.textRise = this.textRise;
    }


    /**
     * Copies TextState to the new created object.
     *
     * @return Copy of current value.
     */
    public TextState2 copy() {
        TextState2 ts = new TextState2();
        this.copyTo(ts);
        return ts;
    }


    /**
     * Copies TextState to the new created object.
     *
     * @return Copy of current value.
     */
    @Override
    public final Object clone() {
        return copy();
    }


    private boolean isEqualTo(TextState2 ts) {
        // Floats go through Float.compare, so NaN matches NaN and 0.0 does not match -0.0;
        // matrices are compared with ObjectHelper.areEqual and ints with ==.
        return Float.compare(ts.characterSpacing, this.characterSpacing) == 0 && Float.compare(ts.wordSpacing, this.wordSpacing) == 0 && Float.compare(ts.horizontalScaling, this.horizontalScaling) == 0 && Float.compare(ts.leading, this.leading) == 0 && ts.renderingMode == this.renderingMode && Float.compare(ts.rise, this.rise) == 0 && ObjectHelper.areEqual(ts.textMatrix, this.textMatrix) && ts.fontId == this.fontId && Float.compare(ts.fontSize, this.fontSize) == 0 && ObjectHelper.areEqual(ts.lineMatrix, this.lineMatrix) && Float.compare(ts.textRise, this.textRise) == 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof TextState2)) {
            return false;
        }

        return isEqualTo((TextState2) obj);
    }

    public static boolean areEqual(TextState2 a, TextState2 b) {
        // a must not be null, since equals is called on it.
        return a.equals(b);
    }

    @Override
    public int hashCode() {
        // Each float is hashed with Float.hashCode, which agrees with Float.compare equality, so
        // hashCode stays consistent with isEqualTo.
        return Objects.hash(characterSpacing, wordSpacing, horizontalScaling, leading, renderingMode, rise, textMatrix, fontId, fontSize, lineMatrix, textRise);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        // Throws ClassCastException when o is not a TextState2.
        copyTo((TextState2) o);
    }
}
