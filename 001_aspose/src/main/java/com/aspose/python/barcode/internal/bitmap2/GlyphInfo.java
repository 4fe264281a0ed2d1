/*
 * Holds one piece of positioned text with the font, color and optional transform given to the
 * constructor.
 */
package com.aspose.python.barcode.internal.bitmap2;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

public final class GlyphInfo {

    float x, y;
    String text;
    Font font;
    Color color;
    AffineTransform transform;
    
    public GlyphInfo(float x, float y, String text, Font font, Color color, AffineTransform transform) {
        this.x = x;
        this.y = y;
        this.text = text;
        this.font = font;
        this.color = color;
        this.transform = transform;
    }

    public String getText() {
        return text;
    }

    /**
     * Builds a new point on each call, so changing it leaves x and y untouched.
     */
    public Point2D.Float getLocation() {
        return new Point2D.Float(x, y);
    }

    public Font getFont() {
        return font;
    }

    public Color getColor() {
        return color;
    }

    public AffineTransform getTransform() {
        // Returns a clone so callers cannot alter the stored transform; null stays null.
        if (this.transform != null) {
            return (AffineTransform)this.transform.clone();
        }
        return null;
    }
    
}
