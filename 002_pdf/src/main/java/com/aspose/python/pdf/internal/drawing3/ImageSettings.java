/*
 * Object collecting image parameters: a Matrix2 source, int sizes, quality, rotation and flags,
 * two float scales, a FloatVector of coefficients and three colour holders. Every field is a plain
 * reference or value with a matching getter and setter, and none is derived from another.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

public final class ImageSettings extends ObjectBase {
    private Matrix2 source;

    public Matrix2 getSource() {
        return source;
    }

    public void setSource(Matrix2 value) {
        source = value;
    }

    private int width;

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    private int depth;

    public int getDepth() {
        return depth;
    }

    public void setDepth(int value) {
        depth = value;
    }

    /**
     * scaleX and scaleY are separate fields with no link, so setting one leaves the other at its
     * prior value, 0 by default.
     */
    private float scaleX;

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float value) {
        scaleX = value;
    }

    private int quality;

    public int getQuality() {
        return quality;
    }

    public void setQuality(int value) {
        quality = value;
    }

    private int rotation;

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int value) {
        rotation = value;
    }

    private float scaleY;

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float value) {
        scaleY = value;
    }

    private FloatVector coefficients;

    public FloatVector getCoefficients() {
        return coefficients;
    }

    public void setCoefficients(FloatVector value) {
        coefficients = value;
    }

    /**
     * flags is a bare int; nothing here defines or checks its bits.
     */
    private int flags;

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        flags = value;
    }

    /**
     * The field is named values while its accessors are getColorValues and setColorValues.
     */
    private ColorValues values;

    public ColorValues getColorValues() {
        return values;
    }

    public void setColorValues(ColorValues value) {
        values = value;
    }

    /**
     * colorSpace and colorRef each hold a ColorState through different wrapper types and may point
     * to the same state or different ones.
     */
    private ColorSpaceWrapper colorSpace;

    public ColorSpaceWrapper getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(ColorSpaceWrapper value) {
        colorSpace = value;
    }

    private ColorRef colorRef;

    public ColorRef getColorRef() {
        return colorRef;
    }

    public void setColorRef(ColorRef value) {
        colorRef = value;
    }
}
