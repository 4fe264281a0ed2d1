/*
 * Describes one fill as a style code plus the data that code needs: a color, a hatch style, an
 * image with its tile rectangle, or two points with two colors. Static factories are the only way
 * in, and each one fills just the fields its kind uses, leaving the rest null. Readers call
 * getCode and getFlags to learn which fields hold data, then read those fields through the
 * getters.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphics3;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import com.aspose.python.pdf.internal.imaging.internal.enums.HatchStyle;

public final class Brush2 implements Cloneable
{
    /**
     * Left at zero by every factory except twoColor, which sets it to 1 to mark a brush whose
     * points and colors carry the data.
     */
    int flags = 0x0000;
    int code;
    Color color;
    HatchStyle hatchStyle;
    BufferedImage image;
    Rectangle tile;
    Point[] points;
    Color[] colors;

    /**
     * Private, so each brush comes from a factory that has already checked its own required
     * arguments.
     */
    private Brush2(int style, Color color, HatchStyle hatchStyle, BufferedImage image, Rectangle tile)
    {
        this.code = style;
        this.color = color;
        this.hatchStyle = hatchStyle;
        this.image = image;
        this.tile = tile;
    }

    public static Brush2 solid(Color color)
    {
        if (color == null)
        {
            throw new IllegalArgumentException("Color can't be null");
        }
        return new Brush2(STYLE_SOLID, color, null, null, null);
    }

    public static Brush2 empty()
    {
        return new Brush2(STYLE_EMPTY, null, null, null, null);
    }

    public static Brush2 hatched(Color color, HatchStyle hs)
    {
        if (hs == null)
        {
            throw new IllegalArgumentException("Hatch style can't be null");
        }
        if (color == null)
        {
            throw new IllegalArgumentException("Color can't be null");
        }
        // Hatched brushes get code 2, and both the color and the hatch style must be non-null.
        return new Brush2(2, color, hs, null, null);
    }

    public static Brush2 tiled(BufferedImage image, Rectangle tile)
    {
        if (image == null)
        {
            throw new IllegalArgumentException("Image can't be null");
        }
        if (tile == null)
        {
            throw new IllegalArgumentException("Tile can't be null");
        }
        // Tiled brushes get code 5 and carry no color. The image and the tile rectangle must both
        // be non-null.
        return new Brush2(5, null, null, image, tile);
    }

    public static Brush2 twoColor(int x1, int y1, Color c1, int x2, int y2, Color c2)
    {
        // The code stays STYLE_EMPTY, and flags = 1 is what marks this brush. Points and colors
        // are stored in matching order, so index 0 pairs (x1, y1) with c1. The colors are not
        // checked for null.
        Brush2 p = new Brush2(STYLE_EMPTY, null, null, null, null);
        p.flags = 1;
        p.points = new Point[] { new Point(x1, y1), new Point(x2, y2) };
        p.colors = new Color[] { c1, c2 };
        return p;
    }

    public int getFlags()
    {
        return flags;
    }

    public int getCode()
    {
        return code;
    }

    public Color getColor()
    {
        return color;
    }

    public HatchStyle getHatchStyle()
    {
        return hatchStyle;
    }

    public BufferedImage getImage()
    {
        return image;
    }

    public Rectangle getTile()
    {
        return tile;
    }

    public Point[] getPoints()
    {
        return points;
    }

    public Color[] getColors()
    {
        return colors;
    }

    /**
     * Only these two codes have names. The factories pass 2 and 5 as literals.
     */
    public static final int STYLE_SOLID = 0;

    public static final int STYLE_EMPTY = 1;
}
