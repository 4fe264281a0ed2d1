/*
 * Paints a small repeating two-colour tile whose shape is chosen by an integer pattern type, for
 * use as a java.awt Paint. The type selects a row of the dimensions table, which gives the tile
 * width, height and pen width. renderBarcode allocates an image of that size and hands it to one
 * draw helper for the type. Every helper follows the same order: create a Graphics2 over the
 * image, flood it with fillArea, draw foreground or background shapes, then dispose. createContext
 * returns a dedicated context object for four types; for every other type it wraps the rendered
 * tile in a TextureBrush and delegates to that brush's paint.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.graphics.TextureBrush;

public final class BarcodePaint extends BaseBrush {
    /**
     * Used directly as a row index into dimensions, so a type with no row there makes every size
     * lookup throw ArrayIndexOutOfBoundsException.
     */
    private final int type;
    /**
     * Both colour fields are fixed instances that the constructors fill through copyTo; the
     * getters return these same instances.
     */
    private final Color2 foreColor = new Color2();
    private final Color2 backColor = new Color2();
    /**
     * Both origins are zero, so adding them to coordinates never moves a shape; every tile is
     * drawn from the image's top-left corner.
     */
    private static final float originX = 0f;
    private static final float originY = 0f;

    // tile width, tile height and line width for each pattern type
    static final double[][] dimensions = { { 8, 8, 1 }, { 8, 8, 1 }, { 8, 8, 1 }, { 8, 8, 1 }, { 8, 8, 1 },
        { 8, 8, 1 }, { 8, 8, 1 }, { 8, 4, 1 }, { 4, 4, 1 },
        { 4, 2, 1 }, { 4, 4, 1 }, { 8, 8, 1 }, { 2, 2, 1 },
        { 4, 4, 1 }, { 4, 2, 1 }, { 4, 4, 1 }, { 8, 4, 1 }, { 8, 8, 1 }, { 4, 4, 1 },
        { 4, 4, 1 }, { 4, 4, 1 }, { 4, 4, 1 }, { 8, 8, 2 }, { 8, 8, 2 }, { 4.8999999999999995, 4.8999999999999995, 1 },
        { 4.8999999999999995, 4.8999999999999995, 1 }, { 2, 2, 1 }, { 2, 2, 1 }, { 4.2, 4.2, 2 }, { 4.2, 4.2, 2 },
        { 4, 8, 1 }, { 4, 8, 1 }, { 8, 8, 1 }, { 8, 8, 1 }, { 8, 8, 1 }, { 8, 8, 1 }, { 8, 4, 1 },
        { 8, 4.5, 1 }, {8, 8, 1},{8, 8, 1},{8, 8, 1},{8, 8, 1},
        {8, 8, 1},{8, 8, 1},{8, 8, 1},{8, 8, 1},{4, 4, 1},{8, 8, 1},{4.2, 4.2, 1},{4, 4, 1},{8, 8, 1},{8, 8, 1},{8, 8, 1}
    };


    /**
     * The background is a copy of Color2.getDefault(), so a caller supplying only a foreground
     * gets the default colour behind the pattern.
     */
    public BarcodePaint(int type, Color2 fore) {
        this(type, fore.copy(), Color2.getDefault().copy());
    }

    /**
     * No check is made that type has a row in dimensions; an unknown type fails only later, when a
     * size is looked up during rendering.
     */
    public BarcodePaint(int type, Color2 fore, Color2 back) {
        this.type = type;
        fore.copyTo(foreColor);
        back.copyTo(backColor);
    }

    
    /**
     * Returns the stored field rather than a copy, so a caller changing the returned Color2
     * changes this brush's background for later renders.
     */
    public Color2 getBackColor() {
        return backColor;
    }

    
    /**
     * Returns the stored field as well; the same sharing rule as getBackColor applies.
     */
    public Color2 getForeColor() {
        return foreColor;
    }

    
    public int getType() {
        return type;
    }

    /**
     * Passes fresh copies of both colours, so the clone's colour objects are never the ones held
     * by this brush.
     */
    @Override
    public Object deepClone() {
        return new BarcodePaint(type, foreColor.copy(), backColor.copy());
    }

    

    /**
     * Gives only a flat paint of the foreground colour; the pattern itself is produced through
     * createContext.
     */
    @Override
    public java.awt.Paint getPaint() {
        return foreColor.toPaint();
    }

    /**
     * Types 2, 3, 5 and 23 return before the transform step and never render a bitmap here. Every
     * other type renders its tile afresh on each call and textures from it.
     */
    @Override
    public java.awt.PaintContext createContext(java.awt.image.ColorModel cm, java.awt.Rectangle deviceBounds, java.awt.geom.Rectangle2D userBounds, java.awt.geom.AffineTransform xform, java.awt.RenderingHints hints) {
        if (getType() == 2)
            return new MainDiagonalMask(this);
        if (getType() == 3)
            return new AntiDiagonalMask(this);
        if (getType() == 5)
            return new DiagonalOrCornerMask(this);
        if (getType() == 23)
            return new BorderPredicate(this);
        // Matrix.concat receives xform together with this brush's transform only when that
        // transform is invertible; a singular brush transform is left out.
        if (this.getTransform().isInvertible())
            Matrix.concat(xform, this.getTransform().getTransform(), 1);
        // The tile is built only after the transform step, so the bitmap keeps its own pixel size
        // whatever xform holds.
        EncodedImage bitmap = createBitmap();
        // The source rectangle spans the whole bitmap, so one repeat of the texture is exactly one
        // tile.
        TextureBrush textureBrush = new TextureBrush(bitmap, 0, new IntRect(0, 0, bitmap.getWidth2(), bitmap.getHeight2()));
        // Hints are turned off on the texture brush before its context is created.
        textureBrush.setUseHints(false);
        return textureBrush.getPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    /**
     * Reports OPAQUE only once the brush is disposed; while live it always reports TRANSLUCENT.
     */
    @Override
    public int getTransparency() {
        if (isDisposed())
            return java.awt.Transparency.OPAQUE;
        else
            return java.awt.Transparency.TRANSLUCENT;
    }


    /**
     * The antialias flag alone picks between the ON and OFF antialiasing hints on the underlying
     * Graphics2D.
     */
    static Graphics2 createGraphics(EncodedImage image, int compositingMode, boolean antialias) {
        Graphics2 graphics = Graphics2.fromImage(image);
        if (!antialias) {

            graphics.getGraphics2().setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_OFF);

        } else {
            graphics.getGraphics2().setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);

        }

        return graphics;
    }

    /**
     * Starts at (-1,-1) and spans width+1 by height+1, so for an 8 by 8 tile it covers x and y
     * from -1 to 8, leaving no unfilled edge pixel.
     */
    static void fillArea(Graphics2 graphics, Color2 color, int width, int height) {
        graphics.fillRectangle(new SolidBrush(color), -1, -1, width + 1, height + 1);
    }


    /**
     * Casts the table value to float; for type 29 this yields 4.2, while the image itself is
     * created at (int) 4.2 = 4 pixels.
     */
    private static float getWidth(BarcodePaint brush_) {
        return (float) dimensions[brush_.getType()][0];
    }

    private static float getHeight(BarcodePaint brush_) {
        return (float) dimensions[brush_.getType()][1];
    }

    private static float getLineWidth(BarcodePaint brush_) {
       return (float) dimensions[brush_.getType()][2];
    }

    /**
     * Types 0, 25, 27 and 29. The line sits at y = lineWidth - 1 across the full tile: type 0 (8,
     * 8, 1) draws from (0,0) to (8,0); type 29 (4.2, 4.2, 2) draws a 2-wide line at y = 1 on a 4
     * by 4 image.
     */
    private static boolean drawBottomBar(EncodedImage image, BarcodePaint brush_) {
        float dim = getWidth(brush_);
        float lineWidth = getLineWidth(brush_);
        
        Graphics2 graphics = createGraphics(image, 1, false);
        
        // Each draw helper returns false only here, when no Graphics2 could be made; renderBarcode
        // then disposes the image.
        if (graphics == null) {
            return false;
        }
        
        fillArea(graphics, brush_.getBackColor(), (int) dim, (int) dim);
        graphics.drawLine(new CacheEntry(brush_.getForeColor(), lineWidth), originX, originY + lineWidth - 1, originX + dim, originY + lineWidth - 1);
        graphics.dispose();
        return true;
    }

    /**
     * Types 1, 24, 26 and 28 draw one vertical line spanning the tile height, mirroring
     * drawBottomBar with x and y swapped.
     */
    private static boolean drawRightBar(EncodedImage image, BarcodePaint brush_) {
        float dim = getWidth(brush_);
        float lineWidth = getLineWidth(brush_);
        Graphics2 graphics = createGraphics(image, 1, false);
        if (graphics == null) {
            return false;
        }
        fillArea(graphics, brush_.getBackColor(), (int) dim, (int) dim);
        // Type 26 places the line at x = lineWidth, which is 1 for its row (4.9, 4.9, 1). The
        // other types use lineWidth - 1, so type 1 draws at x = 0 and type 24, with width 2, draws
        // at x = 1.
        if (brush_.getType() == 26)
            graphics.drawLine(new CacheEntry(brush_.getForeColor(), lineWidth), originX + lineWidth - 0f, originY, originX + lineWidth - 0f, originY + dim + 0f);
        else
            graphics.drawLine(new CacheEntry(brush_.getForeColor(), lineWidth), originX + lineWidth - 1, originY, originX + lineWidth - 1, originY + dim + 0);
        graphics.dispose();
        return true;
    }

    /**
     * Type 2, the only helper besides drawFrame to draw antialiased. createContext does not reach
     * it, since it returns MainDiagonalMask for type 2; it runs only when createBitmap is called
     * directly.
     */
    private static boolean drawPlusMarker(EncodedImage image, BarcodePaint brush_) {
        float dim = getWidth(brush_);
        float lineWidth = getLineWidth(brush_);
        Graphics2 graphics = createGraphics(image, 1, true);
        if (graphics == null) {
            return false;
        }
        fillArea(graphics, brush_.getBackColor(), (int) dim, (int) dim);
       // With dim 8, (int)(dim / 2) is 4; the end points become (0, 0) and (7, 7), the main
       // diagonal.
       graphics.drawLine(new CacheEntry(brush_.getForeColor(), lineWidth), originX, originY + (int) (dim / 2) - 1 - 3, originX + (int) (dim / 2) + 2 + 1, originY + dim - 2.0f + 1);

        // Evaluates to (6, -2) through (12, 4), a segment that starts above the tile and runs off
        // its right edge.
        graphics.drawLine(new CacheEntry(brush_.getForeColor(), lineWidth), originX + (int) (dim / 2) - 1 + 3, originY - 2, originX + dim + 4.0f, originY + (int) (dim / 2) - 0);

        // Math.round(dim + 2) is 10, giving (-9, -1) through (1, 9); the segment enters from the
        // left and supplies the wrapped part of the stroke.
        graphics.drawLine(new CacheEntry(brush_.getForeColor(), lineWidth), originX + (int) (dim / 2) - 1 - 2 - Math.round(dim + 2.0f), originY - 2 + 1, originX + dim + 3f - Math.round(dim + 2.0f), originY + (int) (dim / 2) + 4 + 1);
        graphics.dispose();
        return true;
    }


    /**
     * Type 3, also served by AntiDiagonalMask in createContext. With dim 8 the main stroke runs
     * from (0, 7) to (7, 0).
     */
    private static boolean drawDiagonalMarks(EncodedImage image, BarcodePaint brush_) {
        float dim = getWidth(brush_);
        double lineWidth = getLineWidth(brush_);
        Graphics2 graphics = createGraphics(image, 1, true);
        if (graphics == null) {
            return false;
        }

        fillArea(graphics, brush_.getBackColor(), (int) dim, (int) dim);
        graphics.drawLine(new CacheEntry(brush_.getForeColor(), (float)lineWidth), originX, originY + dim - 1.0f, originX + dim - 1.0f, originY);

        // A short stub from (-1, 0) to (1, -2) touching the top-left corner.
        graphics.drawLine(new CacheEntry(brush_.getForeColor(), (float)lineWidth), -1, 0, 1, -2);

        // Evaluates to (6, 9) through (8, 7) at the bottom-right corner.
        graphics.drawLine(new CacheEntry(brush_.getForeColor(), (float)lineWidth), originX + dim - 1.0f - 1.0f, originY + dim - 1.0f + 2.0f, originX + dim - 1.0f + 1.0f, originY + dim - 1.0f);

        graphics.dispose();
        return true;
    }

    /**
     * Types 4, 43 and 48, all 8 by 8. Only type 43 takes the filled branch and passes compositing
     * mode 0 instead of 1 to createGraphics.
     */
    private static boolean drawCornerMarks(EncodedImage image, BarcodePaint brush_) {
        float dim = getWidth(brush_);
        double lineWidth = getLineWidth(brush_);
        float[] pattern = new float[] { 1.0f, 1.0f };
        boolean filledCorners = brush_.getType() == 43;
        Graphics2 graphics = createGraphics(image, filledCorners ? 0 : 1, false);
        if (graphics == null) {
            return false;
        }
        fillArea(graphics, brush_.getBackColor(), (int) dim, (int) dim);

        CacheEntry rightAndBottomPen = new CacheEntry(brush_.getForeColor(), (float)lineWidth);

        
        // Four rectangles are drawn from origins (-1,-1), (-3,-3), (-5,-5) and (-7,-7), each with
        // the same last two arguments, (7, 7).
        if (filledCorners) {
            graphics.drawRectangle(rightAndBottomPen,originX + (-1),originY + (-1), originX + (dim - 1),originY + (dim - 1));
            graphics.drawRectangle(rightAndBottomPen,originX + (-1 - 2),originY + (-1 - 2), originX + (dim - 1),originY + (dim - 1));
            graphics.drawRectangle(rightAndBottomPen,originX + (-1 - 4),originY + (-1 - 4), originX + (dim - 1),originY + (dim - 1));
            graphics.drawRectangle(rightAndBottomPen,originX + (-1 - 6),originY + (-1 - 6), originX + (dim - 1),originY + (dim - 1));
            // Then the background is painted over a 7 by 7 block from (1, 1), leaving foreground
            // only along the top and left border.
            graphics.fillRectangle(new SolidBrush(brush_.getBackColor()), originX + (1), originY + (1), originX + (dim - 1),originY + (dim - 1));
        } else {
                // Types 4 and 48 draw just the top edge (0,0) to (7,0) and the left edge (0,0) to
                // (0,7); tiled, these form a grid.
                graphics.drawLine(rightAndBottomPen, originX + 0, originY + 0f, originX + (dim - 1), originY + 0f);
                graphics.drawLine(rightAndBottomPen, originX + 0f, originY + 0f, originX + 0f, originY + (dim - 1));

        }

        graphics.dispose();
        return true;
    }

    /**
     * Type 5, reached by createContext only through createBitmap callers, since that method
     * returns DiagonalOrCornerMask for this type. Drawn antialiased.
     */
    private static boolean drawFrame(EncodedImage image, BarcodePaint brush_) {
        float dim = getWidth(brush_);
        float lineWidth = getLineWidth(brush_);
        Graphics2 graphics = createGraphics(image, 1, true);
        if (graphics == null) {
            return false;
        }
        fillArea(graphics, brush_.getBackColor(), (int) dim, (int) dim);

        CacheEntry pen = new CacheEntry(brush_.getForeColor(), lineWidth);
              graphics.drawLine(pen,originX + 0f, originY + 0f,originX + dim, originY + dim);
              // For an even dimension such as 8 the cross stroke ends at dim - 1, running (7, 0)
              // to (0, 7); for an odd one it uses dim itself.
              graphics.drawLine(pen,originX + ((int)dim % 2 == 0 ? (dim - 1) : dim), originY + 0f,originX + 0f, originY + ((int)dim % 2 == 0 ? (dim - 1) : dim));
        graphics.dispose();
        return true;
    }

    /**
     * Types 6 to 9 and 14 to 17 place two 1 by 1 dots, at (0, 0) and at the tile centre (w/2,
     * h/2).
     */
    private static boolean drawDoubleBar(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        float height = getHeight(brush_);
        Graphics2 graphics = createGraphics(image, 1, false);
        if (graphics == null) {
            return false;
        }

        SolidBrush halfBrush = null;
        // Types 6 to 9 draw foreground dots on background. Every other type reaching this helper
        // inverts the colours: it floods with foreground and punches background dots.
        switch (brush_.getType()) {
            case 6:
            case 7:
            case 8:
            case 9: {


                fillArea(graphics, brush_.getBackColor(), (int) width, (int) height);


                halfBrush = new SolidBrush(brush_.getForeColor());
                break;
            }
            default: {


                fillArea(graphics, brush_.getForeColor(), (int) width, (int) height);


                halfBrush = new SolidBrush(brush_.getBackColor());
                break;
            }
        }

        // For type 7 (8 by 4) the dots fall at (0,0) and (4,2); for type 9 (4 by 2) at (0,0) and
        // (2,1).
        GraphicsPath path = new GraphicsPath();
        path.addRectangle(originX, originY, 1, 1);
        path.addRectangle(originX + width / 2, originY + height / 2, 1, 1);

        // Type 16 (8 by 4) shifts both dots 3 pixels right, to (3, 0) and (7, 2).
        if (brush_.getType() == 16) {
            Matrix matrix = new Matrix(1, 0, 0, 1, 3, 0);
            path.transform(matrix);
        }

        // Type 17 (8 by 8) first lifts the dots to (0,-1) and (4,3). After that fill it moves them
        // down one tile height to (0,7) and (4,11) and fills again, so the dot cut off at the top
        // edge shows at the bottom.
        if (brush_.getType() == 17) {

            Matrix matrix = new Matrix(1, 0, 0, 1, 0, -1);
            path.transform(matrix);

            graphics.fillPath(halfBrush, path);

            matrix = new Matrix(1, 0, 0, 1, 0, +height);
            path.transform(matrix);

            graphics.fillPath(halfBrush, path);
        }
        else {
            graphics.fillPath(halfBrush, path);
        }



        graphics.dispose();
        return true;
    }


    /**
     * Types 10, 13, 44 and 51. last is Math.round(dim - 1), so a 4-pixel tile gives 3 and an
     * 8-pixel tile gives 7.
     */
    private static boolean drawGrid(EncodedImage image, BarcodePaint brush_) {
        float dim = getWidth(brush_);
        float lineWidth = getLineWidth(brush_);
        Graphics2 graphics = createGraphics(image, 1, false);
        if (graphics == null) {
            return false;
        }


        CacheEntry pen = null;
        // Type 13 floods with foreground and draws in background, the inverse of the other grid
        // types.
        if (brush_.getType() == 13) {
            fillArea(graphics, brush_.getForeColor(), (int) dim, (int) dim);

            pen = new CacheEntry(brush_.getBackColor(), lineWidth);
        }else {
            fillArea(graphics, brush_.getBackColor(), (int) dim, (int) dim);
            pen = new CacheEntry(brush_.getForeColor(), lineWidth);
        }
        int last = Math.round(dim - 1);
        // Type 10 (4 by 4) draws (0,0) to (3,3) and (0,2) to (2,0); type 51 (8 by 8) draws (0,0)
        // to (7,7) and (0,6) to (6,0).
        if (brush_.getType() == 10 || brush_.getType() == 51) {
            graphics.drawLine(pen, 0, 0, last, last);
            graphics.drawLine(pen, 0, last - 1, last - 1, 0);
        }
        else if (brush_.getType() == 13) {
                    // For a 4-pixel tile the lines are (0,1) to (2,3) and (0,3) to (3,0).
                    graphics.drawLine(pen, 0, 1, last - 1, last);
                    graphics.drawLine(pen, 0, last, last, 0);
        }
        else {
            // Type 44 draws both full diagonals across 8 by 8.
            graphics.drawLine(pen, originX + 0f, originY + 0f, originX + dim + 0f, originY + dim + 0f);
            graphics.drawLine(pen, originX + dim + 0f, originY + 0f, originX + 0f, originY + dim + 0f);
            // The pen is switched to background so the loop blanks columns x = 1, 3, 5, 7, leaving
            // the crossing diagonals only in even columns.
            pen = new CacheEntry(brush_.getBackColor(), lineWidth);
            for (float x = 1; x <= dim; x += 2) { graphics.drawLine(pen,originX + x, originY + 0f,originX + x, originY + dim); }
        }


        graphics.dispose();
        return true;
    }


    /**
     * Type 11 (8 by 8). The tile is first covered with a nested type-12 brush, whose 2 by 2 tile
     * is drawn by drawSplitSquare. Two background pixels are then punched into that fill.
     */
    private static boolean drawCurvedCorner(EncodedImage image, BarcodePaint brush_) {
        float dim = getWidth(brush_);
        float side = 2.0f;

        float scale = (float)Math.sqrt(10.0 * dim * dim / 628.3185307179587);

        EncodedImage oimage = new RasterBitmap((int)side, (int)side);
        if (oimage == null) {
            return false;
        }
        Graphics2 graphics = createGraphics(image, 1, false);
        fillArea(graphics, brush_.getBackColor(), (int)dim, (int)dim);
        // Passing a BarcodePaint as the fill brush makes this pattern depend on the type-12
        // output; changing drawSplitSquare changes this tile too.
        graphics.fillRectangle(new BarcodePaint(12, brush_.getForeColor(), brush_.getBackColor()), originX + 0, originY + 0, originX + dim, originY + dim);


        GraphicsPath path = new GraphicsPath();



        SolidBrush brush = new SolidBrush(brush_.getBackColor());
        path = new GraphicsPath();

        // With dim 8, the first punched pixel is at (1, 7).
        path.addRectangle(originX + 0 + 1, originY + dim - 1, 1, 1);

        // The y term reduces to 2 + 1, so the second punched pixel is at (5, 3).
        path.addRectangle(originX + 0 + dim - 1 - 2, originY + 0 + (dim - 1 - (dim - 1 - 2)) + 1, 1, 1);
        graphics.fillPath(brush, path);
        graphics.dispose();
        oimage.dispose();
        return true;
    }

    /**
     * Type 12 (2 by 2). Foreground covers the top-left quarter and a block from the centre
     * outward, so on a 2-pixel tile pixels (0,0) and (1,1) are foreground.
     */
    private static boolean drawSplitSquare(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        Graphics2 graphics = createGraphics(image, 1, false);
        if (graphics == null) {
            return false;
        }

        fillArea(graphics, brush_.getBackColor(), (int) width, (int) width);


        SolidBrush half = new SolidBrush(brush_.getForeColor());
        GraphicsPath path = new GraphicsPath();
        path.addRectangle(originX + 0, originY + 0, width / 2, width / 2);
        // The block is width by width from the centre, reaching past the tile edge; within a 2 by
        // 2 image only (1, 1) is covered.
        path.addRectangle(originX + width / 2, originY + width / 2, width, width);
        graphics.fillPath(half, path);

        graphics.dispose();
        return true;
    }

    
    /**
     * Types 18 and 22 (both 4 by 4) draw three parallel main diagonals half a tile apart, giving
     * diagonal stripes every half tile when tiled.
     */
    private static boolean drawChevrons(EncodedImage image, BarcodePaint brush_) {
        float dim = getWidth(brush_);
        float lineWidth = getLineWidth(brush_);

        Graphics2 graphics = createGraphics(image, 1, false);
        if (graphics == null) {
            return false;
        }
        fillArea(graphics, brush_.getBackColor(), (int) dim, (int) dim);


        CacheEntry pen = new CacheEntry(brush_.getForeColor(), lineWidth);
        // With dim 4 the strokes are (0,0) to (4,4), (2,-2) to (6,2) and (-2,2) to (2,6).
        graphics.drawLine(pen,originX + 0f, originY + 0f,originX + dim, originY + dim);
        graphics.drawLine(pen,originX + dim / 2, originY + (-dim / 2),originX + (dim + dim / 2), originY + (dim - dim / 2));
        graphics.drawLine(pen,originX + (-dim / 2), originY + (dim / 2),originX + (dim - dim / 2), originY + (dim + dim / 2));
        graphics.dispose();
        return true;
    }

    /**
     * Types 20 and 21 (4 by 4). Type 20 fills a staircase of pixel runs; type 21 outlines line
     * segments with a pen built from the foreground brush.
     */
    private static boolean drawNotch(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        Graphics2 graphics = createGraphics(image, 1, false);
        if (graphics == null) {
            return false;
        }
        fillArea(graphics, brush_.getBackColor(), (int) width, (int) width);



        SolidBrush darkBrush = new SolidBrush(brush_.getForeColor());
        CacheEntry pen = new CacheEntry(darkBrush);
        GraphicsPath points = new GraphicsPath();
        // The runs step one right per row, (0,0) 2 wide, (1,1) 2 wide, (2,2) 2 wide; in row 3 the
        // 2-wide step is split into (3,3) and (0,3), so it wraps.
        if (brush_.getType() == 20) {
            points.addRectangle(0f,0f,2f,1f);
            points.addRectangle(1f,1f,2f,1f);
            points.addRectangle(2f,2f,2f,1f);
            points.addRectangle(0f,3f,1f,1f);
            points.addRectangle(3f,3f,1f,1f);
            graphics.fillPath(darkBrush, points);}
        else {
            // Adds segments (0,2) to (2,0) and (0,3) to (3,0), then closes that figure.
            points.addLine(0,2,2,0);
            points.addLine(0,3,3,0);
            points.closeFigure();
            // For width 4, x1 is 3, so the last segment runs (2, 4) to (4, 2), through the
            // bottom-right corner.
            int x1 = Math.round(width - 1);
            points.addLine(x1 - 1, x1 + 1, x1 + 1, x1 - 1);
            points.closeFigure();
            graphics.drawPath(pen, points);
        }

        graphics.dispose();
        return true;
    }

    /**
     * Types 19 (4 by 4, width 1) and 23 (8 by 8, width 2). Type 23 reaches this only through
     * createBitmap, since createContext returns BorderPredicate for it.
     */
    private static boolean drawHorizontalTicks(EncodedImage image, BarcodePaint brush_) {
        float dim = getWidth(brush_);
        float lineWidth = getLineWidth(brush_);

        Graphics2 graphics = createGraphics(image, 1, false);
        if (graphics == null) {
            return false;
        }

        fillArea(graphics, brush_.getBackColor(), (int) dim, (int) dim);


        CacheEntry pen = new CacheEntry(brush_.getForeColor(), lineWidth);

        if (brush_.getType() == 23) {
            // With dim 8, frameX is 7: strokes run (0,7) to (8,-1), (-1,1) to (1,-1), (7,8) to
            // (9,6) and (1,7) to (8,0).
            int frameX = Math.round(dim - 1);
             graphics.drawLine(pen, 0, frameX, frameX + 1, -1);
             graphics.drawLine(pen, -1, 1, 1, -1);
             graphics.drawLine(pen, frameX, frameX + 1, frameX + 2, frameX - 1);
             graphics.drawLine(pen, 1, frameX, frameX + 1, 0);
        }
        else {
            // For type 19 with dim 4 these are (4,-1) to (0,3) and (6,1) to (2,5), two
            // anti-diagonals offset by half a tile.
            graphics.drawLine(pen,originX + 0 + dim / 2 + 2, originY + -1,originX + 0, originY + 0 + dim / 2 + 1);
            graphics.drawLine(pen,originX + 0 + dim + 2, originY + 0 + dim / 2 - 1,originX + 0 + dim / 2, originY + 0 + dim + 1);
        }
        graphics.dispose();
        return true;
    }

    /**
     * Types 30 and 31 draw one diagonal whose run uses width for both axes, even when height
     * differs.
     */
    private static boolean drawSingleDiagonal(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        float height = getHeight(brush_);
        float lineWidth = getLineWidth(brush_);
        Graphics2 graphics = createGraphics(image, 1, false);
        if (graphics == null) {
            return false;
        }
        fillArea(graphics, brush_.getBackColor(), (int)width, (int)height);

        CacheEntry pen = new CacheEntry(brush_.getForeColor(), lineWidth);
        // Type 31 (4 by 8) runs from (4, 1) to (0, 5); type 30 (4.2 by 4.2, width 2) runs from (0,
        // 2) to (4.2, 6.2) on a 4 by 4 image.
        if (brush_.getType() == 31)
            graphics.drawLine(pen, originX + width + 0f, originY + 1, originX + 0f, originY + width + 0f + 1);
        else
            graphics.drawLine(pen, originX + 0f, originY + 2, originX + width, originY + width - 0f + 2);
        graphics.dispose();
        return true;
    }

        /**
         * Type 32 (4 by 8). With tickHeight and tickLength both 4, the y offset tickHeight / 2 - 2
         * is zero.
         */
        private static boolean drawTopBrackets(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        float height = getHeight(brush_);
        float lineWidth = getLineWidth(brush_);
        float tickHeight = 4.0f;
        float tickLength = 4.0f;
        Graphics2 graphics = createGraphics(image, 1, false);
        if (graphics == null)
        {
         return false;

        }
        fillArea(graphics, brush_.getBackColor(), (int)width, (int)height);

        CacheEntry pen = new CacheEntry(brush_.getForeColor(), lineWidth);
        // Evaluates to a horizontal run (0,0) to (3,0).
        graphics.drawLine(pen,originX + 0, originY + tickHeight / 2 + 0 - 2,originX + (int) tickLength - 1, originY + tickHeight / 2 + 0 - 2);
        // Evaluates to (0,4) to (4,4), a second run half the tile height lower.
        graphics.drawLine(pen,originX + width - tickLength + 0, originY + height - tickHeight / 2 + 0 - 2,originX + width, originY + height - tickHeight / 2 + 0 - 2);


         graphics.dispose();
        return true;
    }

        /**
         * Type 33 (8 by 8) draws two short vertical ticks; tickWidth / 2 - 2 is zero, so the x
         * offsets reduce to 0 and width - 4.
         */
        private static boolean drawBottomBrackets(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        float height = getHeight(brush_);
        float lineWidth = getLineWidth(brush_);
        float tickWidth = 4.0f;
        float tickLength = 4.0f;
        Graphics2 graphics = createGraphics(image, 1, false);
        if (graphics == null)
        {
         return false;

        }
        fillArea(graphics, brush_.getBackColor(), (int)width, (int)height);

        CacheEntry pen = new CacheEntry(brush_.getForeColor(), lineWidth);
        // Evaluates to (0,0) to (0,3).
        graphics.drawLine(pen,originX + tickWidth / 2 + 0 - 2, originY + 0,originX + tickWidth / 2 + 0 - 2, originY + tickLength - 0 - 1);
        // Evaluates to (4,4) to (4,8), diagonally opposite the first tick.
        graphics.drawLine(pen,originX + width - tickWidth / 2 + 0 - 2, originY + height - tickLength + 0,originX + width - tickWidth / 2 + 0 - 2, originY + height);

        graphics.dispose();
        return true;
    }
        /**
         * Types 34 and 35 (both 8 by 8) scatter single dots; type 35 uses 1.5-pixel dots and a
         * different layout.
         */
        private static boolean drawRadialDots(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        float dotWidth = brush_.getType() == 35 ? 1.5f : 1.0f;
        Graphics2 graphics = createGraphics(image, 1, false);
               if (graphics == null)
                    return false;
               fillArea(graphics, brush_.getBackColor(), (int)width, (int)width);

            SolidBrush brush = new SolidBrush(brush_.getForeColor());
            GraphicsPath path = new GraphicsPath();

                if (brush_.getType()!= 35) {
                    // With width 8 the dots fall at (0,0), (1,2), (3,4), (2,6), (4,1), (6,3),
                    // (7,5) and (5,7); each column and each row from 0 to 7 holds exactly one dot.
                    path.addRectangle(originX + 0, originY + 0, dotWidth, dotWidth);
                    path.addRectangle(originX + width / 8, originY + width / 4, dotWidth, dotWidth);
                    path.addRectangle(originX + 3 * width / 8, originY + width / 2, dotWidth, dotWidth);
                    path.addRectangle(originX + width / 4, originY + 3 * width / 4, dotWidth, dotWidth);
                    path.addRectangle(originX + width / 2, originY + width / 8, dotWidth, dotWidth);
                    path.addRectangle(originX + 3 * width / 4, originY + 3 * width / 8, dotWidth, dotWidth);
                    path.addRectangle(originX + 7 * width / 8, originY + 5 * width / 8, dotWidth, dotWidth);
                    path.addRectangle(originX + 5 * width / 8, originY + 7 * width / 8, dotWidth, dotWidth);
                }
                else{
                    // For type 35 the dots are at (-1,-1), (-1,7), (2,0), (3,3), (4,6), (7,7),
                    // (6,2), (0,4) and (7,-1); those at -1 are only partly inside the tile.
                    path.addRectangle(originX + -width / 8, originY + -width / 8, dotWidth, dotWidth);
                    path.addRectangle(originX + -width / 8, originY + width - 1, dotWidth, dotWidth);
                    path.addRectangle(originX + width / 4, originY + 0, dotWidth, dotWidth);
                    path.addRectangle(originX + 3 * width / 8, originY + width / 2 - 1, dotWidth, dotWidth);
                    path.addRectangle(originX + width / 2, originY + 3 * width / 4, dotWidth, dotWidth);
                    path.addRectangle(originX + width - 1, originY + width - 1, dotWidth, dotWidth);
                    path.addRectangle(originX + 3 * width / 4, originY + 3 * width / 8 - 1, dotWidth, dotWidth);
                    path.addRectangle(originX + 0, originY + 5 * width / 8 - 1, dotWidth, dotWidth);
                    path.addRectangle(originX + width - 1, originY + -width / 8, dotWidth, dotWidth);
                }
                graphics.fillPath(brush, path);

            graphics.dispose();
        return true;
    }

        /**
         * Type 36 (8 by 8): a main diagonal (0,0) to (8,8) and a steep stroke (7,0) to (8,7) along
         * the right edge.
         */
        private static boolean drawDiagonalPair(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        float height = getHeight(brush_);
        float lineWidth = getLineWidth(brush_);
        Graphics2 graphics = createGraphics(image, 1, false);
        if (graphics == null) {
            return false;
        }
        fillArea(graphics, brush_.getBackColor(), (int)width,(int)height);
        CacheEntry pen = new CacheEntry(brush_.getForeColor(), lineWidth);
        graphics.drawLine(pen,originX + 0, originY + 0,originX + 0 + height, originY + 0 + height);
        graphics.drawLine(pen,originX + width - 1 + 0, originY + 0,originX + height - 0, originY + 0 + height - 1);
         graphics.dispose();
        return true;
    }

        /**
         * Type 37 (8 by 4) draws three three-point polylines through integer points, moving the
         * drawing origin between them.
         */
        private static boolean drawArrowHeads(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        float height = getHeight(brush_);
        float lineWidth = getLineWidth(brush_);
        Graphics2 graphics = createGraphics(image, 1, false);
        if (graphics == null) {
            return false;
        }
        fillArea(graphics, brush_.getBackColor(), (int)width, (int)height);   
        CacheEntry pen = new CacheEntry(brush_.getForeColor(), lineWidth);
            // First polyline is (1,1), (2,3), (4,2) offset by 6 in x.
            graphics.translate(width - 2, 0);
            graphics.drawLines(pen, new IntPoint[]{
                new IntPoint(1, 1),
                new IntPoint((int) (originX + 0 + width / 4), (int) (originY + 0 + height - 1)),
                new IntPoint((int) (originX + 0 + width / 2), (int) (originY + 0 + height / 2))
            });
            // Translating back by the full width leaves a net x offset of -2, so the same polyline
            // repeats one tile to the left.
            graphics.translate(-width, 0);
            graphics.drawLines(pen, new IntPoint[]{
                new IntPoint(1, 1),
                new IntPoint((int) (originX + 0 + width / 4), (int) (originY + 0 + height - 1)),
                new IntPoint((int) (originX + 0 + width / 2), (int) (originY + 0 + height / 2))
            });
            // Drawn at that same -2 offset, points (4,2), (6,1), (7,2) join the previous
            // polyline's end to form a zigzag.
            graphics.drawLines(pen, new IntPoint[]{
                new IntPoint((int) (originX + 0 + width / 2), (int) (originY + 0 + height / 2)),
                new IntPoint((int) (originX + 0 + 3 * width / 4), 1),
                new IntPoint((int) (originX + (width - 1) + 0), (int) (originY + (height - 1) + 0 - 1))
            });
         graphics.dispose();
        return true;
    }

        /**
         * Type 38 has row (8, 4.5, 1), so the image is 8 by 4, yet only width is read here and
         * both strokes are laid out as if the tile were 8 by 8.
         */
        private static boolean drawCrossDiagonals(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        float lineWidth = getLineWidth(brush_);
        Graphics2 graphics = createGraphics(image, 1, false);
        if (graphics == null) {
           return false;
        }
        fillArea(graphics, brush_.getBackColor(), (int)width, (int)width);
        CacheEntry pen = new CacheEntry(brush_.getForeColor(), lineWidth);

        // Evaluates to (0,7) to (7,0) and then (4,4) to (8,8); only the rows 0 to 3 of the image
        // receive pixels.
        graphics.drawLine(pen,originX + 0f, originY + width + 0f - 1,originX + width + 0f - 1, originY + 0f);
        graphics.drawLine(pen,originX + 0 + width / 2, originY + 0 + width / 2,originX + 0 + width, originY + 0 + width);
         graphics.dispose();
         return true;
    }

        /**
         * Type 39 (8 by 8) draws a brick outline: courses at y = 0 and y = 4, with the upright
         * joint at x = 0 in the top course and at x = 4 in the bottom one.
         */
        private static boolean drawQuadrantBlocks(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        float lineWidth = getLineWidth(brush_);
        Graphics2 graphics = createGraphics(image, 1, false);
               if (graphics == null) {
                   return false;
              }
              fillArea(graphics, brush_.getBackColor(), (int)width, (int)width);
            CacheEntry pen = new CacheEntry(brush_.getForeColor(), lineWidth);
            graphics.drawLine(pen,originX + width + 0f, originY + 0f,originX + 0f, originY + 0f);
            graphics.drawLine(pen,originX + 0f, originY + 0f,originX + 0f, originY + 0 + width / 2);
            graphics.drawLine(pen,originX + 0f, originY + 0 + width / 2,originX + width + 0f, originY + 0 + width / 2);
            graphics.drawLine(pen,originX + 0 + width / 2, originY + 0 + width / 2,originX + 0 + width / 2, originY + width + 0f);
            graphics.dispose();
        return true;
    }

        /**
         * Type 40 (8 by 8) draws six dashed segments forming a diamond lattice.
         */
        private static boolean drawSwirl(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        float lineWidth = getLineWidth(brush_);


            float[] pattern = new float[] { 0.5f };
            Graphics2 graphics = createGraphics(image, 1, false);
                 if (graphics == null) {
                   return false;
                }
                fillArea(graphics, brush_.getBackColor(), (int)width, (int)width);



            CacheEntry pen = new CacheEntry(brush_.getForeColor(), lineWidth);
            // The pen receives a one-entry dash pattern of 0.5 before any segment is drawn.
            pen.setDashPattern(pattern);

            // With width 8 the segments run (0,4)-(4,0), (4,0)-(8,4), (6,2)-(0,8), (0,0)-(2,2),
            // (2,6)-(4,8) and (8,8)-(4,4).
            graphics.drawLine(pen,originX + 0, originY + 0 + width / 2,originX + 0 + width / 2, originY + 0);
            graphics.drawLine(pen,originX + 0 + width / 2, originY + 0,originX + width + 0f, originY + 0 + width / 2);
            graphics.drawLine(pen,originX + 3 * width / 4 + 0, originY + 0 + width / 4,originX + 0f, originY + width + 0f);
            graphics.drawLine(pen,originX + 0f, originY + 0f,originX + 0 + width / 4, originY + 0 + width / 4);
            graphics.drawLine(pen,originX + 0 + width / 4, originY + 3 * width / 4 + 0,originX + 0 + width / 2, originY + width + 0f);
            graphics.drawLine(pen,originX + width + 0f, originY + width + 0f,originX + 0 + width / 2, originY + 0 + width / 2);

            graphics.dispose();
        return true;
    }

        /**
         * Type 41 (8 by 8) splits the tile in three: the top half uses the type-12 pattern, the
         * bottom-left quarter is foreground, and the bottom-right quarter is background.
         */
        private static boolean drawCompositeBars(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        float lineWidth = 2.0f;
        Graphics2 graphics = null;
        EncodedImage oimage = new RasterBitmap((int)lineWidth, (int)lineWidth);
        if (oimage == null) {
            return false;
        }

        graphics = createGraphics(image, 1, false);
        if (graphics == null) {
            oimage.dispose();
            return false;
        }

        fillArea(graphics, brush_.getBackColor(), (int)width, (int)width);


            // A nested brush of type 12 is built here, the same 2 by 2 pattern drawSplitSquare
            // draws, and it fills the 8 by 4 top half.
            BarcodePaint barType11Brush = new BarcodePaint(12, brush_.getForeColor(), brush_.getBackColor());

            GraphicsPath path = new GraphicsPath();

             path.addRectangle(originX + 0, originY + 0,width, width / 2);
            graphics.fillPath(barType11Brush, path);
            SolidBrush brush = new SolidBrush(brush_.getForeColor());
             path = new GraphicsPath();

                // Bottom-left 4 by 4 block at (0, 4).
                path.addRectangle(originX + 0, originY + width / 2,width / 2, width / 2);
                graphics.fillPath(brush, path);
            SolidBrush whiteBrush = new SolidBrush(brush_.getBackColor());
             path = new GraphicsPath();
                // Bottom-right 4 by 4 block at (4, 4).
                path.addRectangle(originX + width / 2, originY + width / 2,width / 2, width / 2);
                graphics.fillPath(whiteBrush, path);
            graphics.dispose();
            oimage.dispose();


        return true;
    }

        /**
         * Type 42 (8 by 8) places three three-pixel chevrons, then shifts all of them right by 2.
         */
        private static boolean drawDotCross(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        float lineWidth = getLineWidth(brush_);

                 Graphics2 graphics = createGraphics(image, 1, false);
                        if (graphics == null) {
                            return false;
                        }
                        fillArea(graphics, brush_.getBackColor(), (int)width, (int)width);


            CacheEntry pen = new CacheEntry(brush_.getForeColor(), lineWidth);


        // With width 8 the first chevron starts at (1,1) and covers (1,1), (2,2) and (1,3).
        float cornerX = originX + 0 + width / 8;
        float cornerY = originY + 0 + width / 8;
        GraphicsPath path = new GraphicsPath();

            path.addRectangle(cornerX, cornerY, 1, 1);
            path.addRectangle(cornerX + 1, cornerY + 1, 1, 1);
            path.addRectangle(cornerX, cornerY + 2, 1, 1);

            // This group, at (-2,7), (-3,6) and (-2,5), lies left of the tile.
            path.addRectangle(originX - 2, originY + width - 1, 1, 1);
            path.addRectangle(originX - 2 - 1, originY + width - 1 - 1, 1, 1);
            path.addRectangle(originX - 2, originY + width - 1 - 2, 1, 1);

            // The same group one tile width further right, so after the shift the two copies at x
            // -1..0 and 7..8 form one chevron across the left and right edges.
            path.addRectangle(originX - 2 + width, originY + width - 1, 1, 1);
            path.addRectangle(originX - 2 - 1 + width, originY + width - 1 - 1, 1, 1);
            path.addRectangle(originX - 2 + width, originY + width - 1 - 2, 1, 1);

        // The 2-pixel shift moves the first group to (3,1), (4,2) and (3,3).
        Matrix matrix = new Matrix(1, 0, 0, 1, 2, 0);
        path.transform(matrix);


                 graphics.fillPath(new SolidBrush(pen.getColor()), path);

        graphics.dispose();
        return true;
    }

        /**
         * Type 52 (8 by 8) fills a four-corner polygon in the foreground colour, using compositing
         * mode 0 in createGraphics.
         */
        private static boolean drawStar(EncodedImage image, BarcodePaint brush_) {
            float width = getWidth(brush_);
            float height = getHeight(brush_);
            Graphics2 graphics = createGraphics(image, 0, false);
               if (graphics == null)
                   return false;
                    fillArea(graphics, brush_.getBackColor(), (int)width, (int)height);

                    SolidBrush backgroundBrush
                            = new SolidBrush(brush_.getForeColor());


                    // For width 8, xCenter is 3.
                    float xCenter = width / 2 - 1;
                    // The corners evaluate to (0,3), (3.5,-0.5), (6.5,3.5) and (3.5,6.5), a
                    // diamond touching the top edge.
                    FloatPoint[] corners = new FloatPoint[] {
                            new FloatPoint(0, xCenter),
                            new FloatPoint(xCenter + 0.5f, (0 - 0.5f)),
                            new FloatPoint(xCenter * 2 + 0.5f, xCenter + 0.5f),
                            new FloatPoint(xCenter + 0.5f, xCenter * 2 + 0.5f)

                    };
                    GraphicsPath star = new GraphicsPath();
                    star.addPolygon(corners);
                    star.closeFigure();
                    graphics.fillPath(backgroundBrush, star);

                graphics.dispose();


        return true;
    }
        /**
         * Type 45 (8 by 8) draws four short foreground strokes and one arc.
         */
        private static boolean drawRotatedBars(EncodedImage image, BarcodePaint brush_) {
                float width = getWidth(brush_);
                float lineWidth = getLineWidth(brush_);


                    Graphics2 graphics = createGraphics(image, 1, false);
                          if (graphics == null)
                               return false;
                            fillArea(graphics, brush_.getBackColor(), (int)width, (int)width);
                 CacheEntry redLine = new CacheEntry(brush_.getForeColor(), lineWidth);

                            // The strokes run (-1,0)-(2,3), (3,3)-(4,4), (6,0)-(8,0) and
                            // (3,3)-(6,0).
                            graphics.drawLine(redLine,originX + -1f, originY + 0f,originX + width / 4 + 0 - 0, originY + width / 4 + 0 + 1);
                            graphics.drawLine(redLine,originX + 3f, originY + 3f,originX + width / 4 + 0 + 2, originY + width / 4 + 0 + 2);
                            graphics.drawLine(redLine,originX + width - 2f, originY + 0f,originX + width, originY + 0);
                            graphics.drawLine(redLine,originX + 3 * width / 4 + 0 - 3, originY + width / 4 + 0 + 1,originX + width + 0f - 2, originY + 0f);

                        // sqrt(2) * 4 is about 5.66, which rounds to 6.
                        float radius = Math.round((float) Math.sqrt(2.0) * (width / 2));
                            // The arc's bounding box is 12 by 12 with its top-left at (-5, 2), so
                            // most of it lies outside the tile.
                            graphics.drawArc(redLine, originX + -radius + 1, originY + (int) width - radius, radius * 2, radius * 2, -45f, 45f);


             graphics.dispose();
                return true;
    }


    /**
     * Type 46 (8 by 8) floods with foreground, then cuts two background bars, 4 by 2 each.
     */
    private static boolean drawOffsetBars(EncodedImage image, BarcodePaint brush_) {
                float width = getWidth(brush_);
        Graphics2 graphics = createGraphics(image, 1, false);
                    if (graphics == null)
                       return false;
                fillArea(graphics, brush_.getForeColor(), (int)width, (int)width);

            SolidBrush brush = new SolidBrush(brush_.getBackColor());
            GraphicsPath path = new GraphicsPath();
            // Bars start at (0,2) and (4,6) before any shift.
            path.addRectangle(originX + 0, originY + width / 4, width / 2, width / 4);
            path.addRectangle(originX + width / 2, originY + 3 * width / 4, width / 2, width / 4);

            // Shifted left by 1 to (-1,2) and (3,6), so the first bar is clipped at the left edge.
            Matrix matrix = new Matrix(1, 0, 0, 1, -1, 0);
            path.transform(matrix);
            graphics.fillPath(brush, path);

            // Moved a further full width right, to (7,2) and (11,6), and filled again so the
            // clipped pixel reappears at the right edge.
            matrix = new Matrix(1, 0, 0, 1, width, 0);
            path.transform(matrix);
            graphics.fillPath(brush, path);

                graphics.dispose();
        return true;
    }

        /**
         * Type 47 (4 by 4) stamps drawCornerPattern six times with a 5-pixel shape that is larger
         * than the tile.
         */
        private static boolean drawSquareBlocks(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        float lineWidth = getLineWidth(brush_);
                float min = width / 4 + 0.5f;

        Graphics2 graphics = createGraphics(image, 1, false);
             if (graphics == null)
                    return false;
                 fillArea(graphics, brush_.getBackColor(), (int)width, (int)width);

            // Each stamp origin differs from (-1, 4) by a multiple of size - 1 = 4, the tile
            // width, so the clipped pieces join up across tile edges.
            int size = 5;
            int x = -1;
            int y = 4;
            CacheEntry pen = new CacheEntry(brush_.getForeColor());
            // Origins used are (-1,4), (-1,-4), (3,8), (-5,0), (3,0) and (-5,8).
            drawCornerPattern(graphics, pen, x, y, size);
            drawCornerPattern(graphics, pen, x, y - 2 * (size - 1), size);
            drawCornerPattern(graphics, pen, x + size - 1, y + size - 1, size);
            drawCornerPattern(graphics, pen, x - size + 1, y - size + 1, size);
            drawCornerPattern(graphics, pen, x + size - 1, y - size + 1, size);
            drawCornerPattern(graphics, pen, x - size + 1, y + size - 1, size);
            graphics.dispose();


         return true;
    }


        /**
         * Draws seven one-pixel lines relative to (x, y). The top edge is drawn from x+2 to
         * x+size-1 and the sides at x+1 and x+size, between rows y+1 and y+size-2. The lower three
         * rows and an inner column at x+size-1 are also filled, so the lower part is solid.
         */
        private static void drawCornerPattern(Graphics2 graphics, CacheEntry outerPen, int x, int y, int size) {
            graphics.drawLine(outerPen, x + 2, y, x + size - 1, y);
            graphics.drawLine(outerPen, x + 1, y + 1,    x + 1, y + size - 2);
            graphics.drawLine(outerPen, x + size, y + 1,    x + size, y + size - 2);
            graphics.drawLine(outerPen, x + 2, y + size - 1, x + size - 1, y + size - 1);
            graphics.drawLine(outerPen, x + 2, y + size - 2, x + size - 1, y + size - 2);
            graphics.drawLine(outerPen, x + 2, y + size - 3, x + size - 1, y + size - 3);
            graphics.drawLine(outerPen, x + size - 1, y + 1, x + size - 1, y + size - 2);
        }

         /**
          * renderBarcode selects this helper for no type. Its offset min is width / 4 + 0.5 and
          * its disc diameter is round(width / 2).
          */
         private static boolean drawFinderPattern(EncodedImage image, BarcodePaint brush_)
                {
                float width = getWidth(brush_);
                float lineWidth = getLineWidth(brush_);
                float min = width / 4 + 0.5f;

        Graphics2 graphics = createGraphics(image, 1, false);
              if (graphics == null)
                    return false;

                 fillArea(graphics, brush_.getBackColor(), (int)width, (int)width);
             // An 8-pixel tile gives a 4 by 4 disc image and a min of 2.5.
             int barSize = Math.round(width / 2);
            RasterBitmap bitmap = new RasterBitmap(barSize, barSize);
            GraphicsPath path = new GraphicsPath();
            path.addEllipse(0, 0, barSize, barSize);
            SolidBrush colorBrush = new SolidBrush(brush_.getForeColor());
            // The disc is drawn on its own Graphics2 with antialiasing off, so its edge pixels are
            // fully on or off.
            Graphics2 bitmapGraphics = Graphics2.fromImage(bitmap);
            bitmapGraphics.getGraphics2().setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_OFF);
            bitmapGraphics.fillPath(colorBrush, path);


                 // Each group of four stamps centres the disc near the middle of one tile edge,
                 // offset by min; it is stamped again after each rotate call.
                 graphics.drawImage(bitmap, -min + originX - 0, width / 2 + originY - min);
                 graphics.drawImage(bitmap, width / 2 + originX - min, -min + originY - 0);
                 graphics.drawImage(bitmap, width + originX - min, width / 2 + originY - min);
                 graphics.drawImage(bitmap, width / 2 + originX - min, width + originY - min);



                bitmap.rotate(6);
                 graphics.drawImage(bitmap, -min + originX - 0, width / 2 + originY - min);
                 graphics.drawImage(bitmap, width / 2 + originX - min, -min + originY - 0);
                 graphics.drawImage(bitmap, width + originX - min, width / 2 + originY - min);
                 graphics.drawImage(bitmap, width / 2 +originX - min, width + originY - min);
                bitmap.rotate(4);

                 graphics.drawImage(bitmap, -min + originX - 0, width / 2 + originY - min);
                 graphics.drawImage(bitmap, width / 2 + originX - min, -min + originY - 0);
                 graphics.drawImage(bitmap, width + originX - min, width / 2 + originY - min);
                 graphics.drawImage(bitmap, width / 2 + originX - min, width + originY - min);



                // The two final strokes use the background colour to cut short gaps into the
                // stamped discs near the right and bottom edges.
                CacheEntry contrastPen = new CacheEntry(brush_.getBackColor(), lineWidth);


            graphics.drawLine(contrastPen, originX + width - 1.0f,  width / 2.0f - min / 2.0f + originY + 0,     width - min / 2.0f + originX + 0 - 1.0f, width / 2.0f - min / 2.0f + originY + 0);
            graphics.drawLine(contrastPen, originX + width / 2.0f - min / 4.0f - 1.0f, width - min / 2.0f - 1.0f, width / 2.0f + min / 4.0f - 1.0f,  width - min / 2.0f - 1.0f);


                 graphics.dispose();
                return true;
    }

        /**
         * Types 49 and 50 fill two blocks of half the tile on the main diagonal; type 50 (4 by 4)
         * gets 2 by 2 blocks at (0,0) and (2,2), a checkerboard.
         */
        private static boolean drawRotatedSquares(EncodedImage image, BarcodePaint brush_) {
        float width = getWidth(brush_);
        Graphics2 graphics = createGraphics(image, 1, false);
            if (graphics == null) {
                return false;
            }
            fillArea(graphics, brush_.getBackColor(), (int)width, (int)width);
            SolidBrush blockBrush = new SolidBrush(brush_.getForeColor());
            float blockSide = width / 2;


            // Type 49 has width 4.2, so the blocks are 2.1 wide; they are first shifted by
            // (-1,-1).
            if (brush_.getType() == 49)
                graphics.translate(-1, -1);


            graphics.fillRectangle(blockBrush, originX, originY, blockSide, blockSide);
            graphics.fillRectangle(blockBrush, originX + blockSide, originY + blockSide, blockSide, blockSide);


            // The pair is then redrawn at offsets of one width to the right, below and diagonally,
            // so parts pushed past the 4 by 4 image by the shift reappear on the opposite side.
            if (brush_.getType() == 49) {
                graphics.translate(width, 0);
                graphics.fillRectangle(blockBrush, originX, originY, blockSide, blockSide);
                graphics.fillRectangle(blockBrush, originX + blockSide, originY + blockSide, blockSide, blockSide);
                graphics.translate(0, width);
                graphics.fillRectangle(blockBrush, originX, originY, blockSide, blockSide);
                graphics.fillRectangle(blockBrush, originX + blockSide, originY + blockSide, blockSide, blockSide);
                graphics.translate(-width, 0);
                graphics.fillRectangle(blockBrush, originX, originY, blockSide, blockSide);
                graphics.fillRectangle(blockBrush, originX + blockSide, originY + blockSide, blockSide, blockSide);
            }

            graphics.dispose();

        return true;
    }

    
    /**
     * Builds a fresh image on every call; the result is null when renderBarcode's switch has no
     * case for the type.
     */
    public EncodedImage createBitmap() {
       return renderBarcode((BaseBrush) this);
    }
    /**
     * Throws ArgumentException for a null argument and casts the argument to BarcodePaint, so any
     * other brush class fails with ClassCastException.
     */
    private static EncodedImage renderBarcode(BaseBrush d1) {
        boolean success = false;
        if (d1 == null)
        {
            throw new ArgumentException();
        }

        BarcodePaint brush_ = (BarcodePaint)d1;

         // Size comes from the truncated table values, so for type 25 (4.9 by 4.9) the image is 4
         // by 4.
         EncodedImage image = new RasterBitmap((int)getWidth(brush_), (int)getHeight(brush_), 2498570);
        if (image == null) {
            return null;
        }

        // Cases cover every type from 0 to 52; a type beyond the table has already thrown in
        // getWidth before reaching this switch.
        switch (brush_.getType()) {
            case 0:
            case 25:
            case 27:
            case 29: {
                success = drawBottomBar(image, brush_);
                break;
            }
            case 1:
            case 24:
            case 26:
            case 28: {
                success = drawRightBar(image, brush_);
                break;
            }
            case 2: {
                success = drawPlusMarker(image, brush_);
                break;
            }
            case 3: {
                success = drawDiagonalMarks(image, brush_);
                break;
            }
            case 4:
            case 43:
            case 48: {
                success = drawCornerMarks(image, brush_);
                break;
            }
            case 5: {
                success = drawFrame(image, brush_);
                break;
            }
            case 6:
            case 7:
            case 8:
            case 9:
            case 14:
            case 15:
            case 16:
            case 17: {
                success = drawDoubleBar(image, brush_);
                break;
            }
            case 44:
            case 13:
            case 10:
            case 51: {
                success = drawGrid(image, brush_);
                break;
            }
            case 11: {
                success = drawCurvedCorner(image, brush_);
                break;
            }
            case 12: {
                success = drawSplitSquare(image, brush_);
                break;
            }
            case 18:
            case 22: {
                success = drawChevrons(image, brush_);
                break;
            }
            case 20:
            case 21: {
                success = drawNotch(image, brush_);
                break;
            }
            case 23:
            case 19: {
                success = drawHorizontalTicks(image, brush_);
                break;
            }
            case 31:
            case 30: {
                success = drawSingleDiagonal(image, brush_);
                break;
            }
            case 32: {
                success = drawTopBrackets(image, brush_);
                break;
            }
            case 33: {
                success = drawBottomBrackets(image, brush_);
                break;
            }
            case 35:
            case 34: {
                success = drawRadialDots(image, brush_);
                break;
            }
            case 36: {
                success = drawDiagonalPair(image, brush_);
                break;
            }
            case 37: {
                success = drawArrowHeads(image, brush_);
                break;
            }
            case 38: {
                success = drawCrossDiagonals(image, brush_);
                break;
            }
            case 39: {
                success = drawQuadrantBlocks(image, brush_);
                break;
            }
            case 40: {
                success = drawSwirl(image, brush_);
                break;
            }
            case 41: {
                success = drawCompositeBars(image, brush_);
                break;
            }
            case 42: {
                success = drawDotCross(image, brush_);
                break;
            }
            case 52: {
                success = drawStar(image, brush_);
                break;
            }
            case 45: {
                success = drawRotatedBars(image, brush_);
                break;
            }
            case 46: {
                success = drawOffsetBars(image, brush_);
                break;
            }
            case 47: {
                success = drawSquareBlocks(image, brush_);
                break;
            }
            case 49:
            case 50: {
                success = drawRotatedSquares(image, brush_);
                break;
            }
            // A type that has a row in dimensions but no case here ends in this default.
            default: {
                success = false;
                break;
            }
        }
        // On failure the partly built image is disposed and null is returned, so callers receive
        // either a fully drawn tile or nothing.
        if (success == false)
        {
            image.dispose();
            return null;
        }
        return image;
    }
}
