/*
 * Holds one piece of text to draw with a single font and color at a float position, with an
 * optional affine transform. getLocation builds a new point on each call and getTransform returns
 * a clone or null, so callers cannot change the stored position or transform through them.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp2;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * A portion of text that is drawn by using single
 * font and single color
 */

public final class TextRun {
    float x;
    float y;
    String text;
    Font font;
    Color color;
    AffineTransform transform;

    public TextRun(float x, float y, String text, Font font, Color color, AffineTransform transform) {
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
        if (transform != null) {
            return (AffineTransform) transform.clone();
        }
        return null;
    }
}
