/*
 * Describes a fill as plain data: a kind code plus the fields that kind uses. Instances come only
 * from static factories, which reject null required inputs with IllegalArgumentException. Solid
 * and hatch brushes carry a color, and tile brushes carry an image and a tile rectangle. Gradients
 * carry two points, two colors and flags set to 1. The getters hand back the stored references and
 * arrays without copying them.
 */
package com.aspose.python.barcode.internal.drawing2;

import com.aspose.python.barcode.internal.constants2.BrushStyle;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public final class BrushDescriptor implements Cloneable {
    /**
     * Zero for every factory except ofGradient, which sets it to 1 to mark that points and colors
     * are filled in.
     */
    int flags = 0;
    int type;
    Color color;
    BrushStyle hatchStyle;
    BufferedImage image;
    Rectangle bounds;
    Point[] points;
    Color[] colors;

    public static final int TYPE_SOLID = 0;
    public static final int TYPE_NONE = 1;

    /**
     * Private, so each instance comes from a factory that fills exactly the fields its kind uses
     * and leaves the rest null.
     */
    private BrushDescriptor(int type, Color color, BrushStyle hatchStyle, BufferedImage image, Rectangle bounds) {
        this.type = type;
        this.color = color;
        this.hatchStyle = hatchStyle;
        this.image = image;
        this.bounds = bounds;
    }

    public static BrushDescriptor ofSolid(Color color) {
        if (color == null) {
            throw new IllegalArgumentException("Color can't be null");
        }
        return new BrushDescriptor(TYPE_SOLID, color, null, null, null);
    }

    public static BrushDescriptor ofNone() {
        return new BrushDescriptor(TYPE_NONE, null, null, null, null);
    }

    public static BrushDescriptor ofHatch(Color color, BrushStyle hatchStyle) {
        if (hatchStyle == null) {
            throw new IllegalArgumentException("Hatch style can't be null");
        }
        if (color == null) {
            throw new IllegalArgumentException("Color can't be null");
        }
        return new BrushDescriptor(0x2, color, hatchStyle, null, null);
    }

    public static BrushDescriptor ofTile(BufferedImage image, Rectangle tile) {
        if (image == null) {
            throw new IllegalArgumentException("Image can't be null");
        }
        if (tile == null) {
            throw new IllegalArgumentException("Tile can't be null");
        }
        return new BrushDescriptor(0x5, null, null, image, tile);
    }

    /**
     * Builds a gradient from (x1, y1) in the start color to (x2, y2) in the end color. The type
     * stays TYPE_NONE, so type alone does not tell a gradient from an empty brush; flags does.
     */
    public static BrushDescriptor ofGradient(int x1, int y1, Color start, int x2, int y2, Color end) {
        BrushDescriptor result = new BrushDescriptor(TYPE_NONE, null, null, null, null);
        result.flags = 1;
        result.points = new Point[] {new Point(x1, y1), new Point(x2, y2)};
        result.colors = new Color[] {start, end};
        return result;
    }

    public int getFlags() {
        return flags;
    }

    public int getType() {
        return type;
    }

    public Color getColor() {
        return color;
    }

    public BrushStyle getHatchStyle() {
        return hatchStyle;
    }

    public BufferedImage getImage() {
        return image;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * Returns the array itself, so changes made by the caller show up in this descriptor; it is
     * null for every non-gradient brush.
     */
    public Point[] getPoints() {
        return points;
    }

    public Color[] getColors() {
        return colors;
    }
}
