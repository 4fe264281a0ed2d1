/*
 * Describes a stroke as a color taken from handle.copy(), a fixed width and a dash style that can
 * be changed after construction. Each dash style maps to a dash pattern array through a static
 * table filled once when the class loads; SOLID, the style every new stroke starts with, has no
 * entry in that table.
 */
package com.aspose.python.barcode.internal.drawing;


import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.graphics.Color2;

public class DashStroke implements Shape2 {
    /**
     * Shared by every instance and read only through getDashArray; entries alternate dash and gap
     * lengths, so DASH_DOT {3, 1, 1, 1} gives a dash of 3, a gap of 1, a dot of 1 and a gap of 1.
     */
    private static final HashDictionary<LineDashStyle, float[]> PATTERNS;
    private final PaintColor paint;
    private final float width;
    private LineDashStyle dashStyle;

    /**
     * The paint wraps handle.copy() rather than the caller's object.
     */
    public DashStroke(Color2 handle, float width) {
        this.paint = new PaintColor(handle.copy());
        this.width = width;
        this.dashStyle = LineDashStyle.SOLID;
    }

    @Override
    public Color2 getHandle() {
        return this.paint.getColor();
    }

    public PaintColor getPaint() {
        return this.paint;
    }

    @Override
    public float getLineWidth() {
        return this.width;
    }

    @Override
    public LineDashStyle getStyle() {
        return this.dashStyle;
    }

    @Override
    public void setStyle(LineDashStyle value) {
        this.dashStyle = value;
    }

    /**
     * The one-element array is the out slot for tryGetValue; it starts as null, and SOLID has no
     * entry in PATTERNS, so no pattern is found for it.
     */
    public float[] getDashArray() {
        float[][] result = new float[][]{null};
        PATTERNS.tryGetValue(this.dashStyle, result);
        return result[0];
    }

    @Override
    public void close() {
    }

    static {
        PATTERNS = new HashDictionary<>();
        PATTERNS.add(LineDashStyle.DASH, new float[]{3.0F, 1.0F});
        PATTERNS.add(LineDashStyle.DOT, new float[]{1.0F, 1.0F});
        PATTERNS.add(LineDashStyle.DASH_DOT, new float[]{3.0F, 1.0F, 1.0F, 1.0F});
        PATTERNS.add(LineDashStyle.DASH_DOT_DOT, new float[]{3.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F});
    }
}
