/*
 * Holds the mutable drawing state used while rendering: the current path, pen and brush objects,
 * paint and colors, integer mode and style settings, transforms, clip and bounding rectangles, and
 * shapes. Its fields are public and are read and written directly, with a few accessors on top.
 * clone gives a copy with its own path, transform, world transform and rectangles. deepClone also
 * deep-clones brush, pen and gradient and rebuilds the colors, but leaves the inverse transform
 * and shapes shared. getAlignmentFlag turns the text mode into an alignment flag.
 */
package com.aspose.python.barcode.internal.emf;

import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.bitmap2.Pen;
import com.aspose.python.barcode.internal.bitmap2.PenPaint;
import com.aspose.python.barcode.internal.graphics2.Matrix;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public final class RenderContext2 implements DeepCloneable, Cloneable {
    /**
     * Paired default and alternate values for the mode, style, fill and direction settings. All
     * int fields below except fontSize start at one of these constants.
     */
    public static final int MODE_DEFAULT = 1;
    public static final int MODE_ALTERNATE = 2;
    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_ALTERNATE = 2;
    public static final int FILL_DEFAULT = 1;
    public static final int FILL_ALTERNATE = 2;
    public static final int DIRECTION_DEFAULT = 1;
    public static final int DIRECTION_ALTERNATE = 2;
    public static final int FLAGS_CLEAR = 0;
    public static final int FLAGS_SET = 1;
    public static final int ALIGNMENT_SET = 1;
    public static final int ALIGNMENT_CLEAR = 0;
    public static final int TEXT_MODE_ALIGNED = 2;
    public static final int TRANSFORM_ELEMENT_COUNT = 6;
    public static final int MATRIX_ELEMENT_COUNT = 6;
    public static final int NONE = 0;
    public static final int BITS_PER_BYTE = 8;
    public static final int BITS_PER_RGB_PIXEL = 24;
    public static final int TRANSFORM_BYTE_COUNT = 24;
    public static final int PALETTE_SIZE = 256;
    public GeneralPath path = null;
    public Pen brush;
    public PenPaint pen;
    public com.aspose.python.barcode.internal.drawing2.TextFont gradient;
    public Paint paint;
    public int lineCap = MODE_DEFAULT;
    public int textMode = MODE_DEFAULT;
    public int penWidth = STYLE_DEFAULT;
    public int dashOffset = ALIGNMENT_CLEAR;
    public int clipFlag = NONE;
    public int fontSize = 13;
    public int rotation = FLAGS_CLEAR;
    public int flags = FLAGS_CLEAR;
    public Color background = Color.WHITE;
    public Color foreground = Color.BLACK;
    /**
     * Transforms and rectangles are null until set. clone and copyShapes skip nulls, and the
     * setters store the given object without copying it.
     */
    public AffineTransform transform;
    public AffineTransform inverseTransform;
    public AffineTransform worldTransform;
    public Rectangle clipBounds;
    public Rectangle boundingBox;
    public boolean antialias = true;

    public Shape clipShape;
    public Shape shape;
    public Shape region;
    public float miterLimit = 10.0F;

    @Override
    public Object clone() {
        // Stays null only if super.clone throws, which cannot happen because the class implements
        // Cloneable.
        RenderContext2 copy = null;
        try {
            copy = (RenderContext2) super.clone();
            // After copyShapes, brush, pen, gradient, paint and colors are still shared with this
            // context.
            copy.copyShapes();
        } catch (CloneNotSupportedException e1) {
        }
        return copy;
    }

    @Override
    public Object deepClone() {
        RenderContext2 copy = null;
        try {
            copy = (RenderContext2) super.clone();
            // Each reference is first copied as is and replaced by a copy only when it is
            // non-null, so null fields stay null in the copy.
            copy.path = this.path;
            if (this.path != null) {
                copy.path = (GeneralPath) this.path.clone();
            }
            copy.brush = this.brush;
            if (this.brush != null) {
                copy.brush = (Pen) this.brush.deepClone();
            }
            copy.pen = this.pen;
            if (this.pen != null) {
                copy.pen = (PenPaint) this.pen.deepClone();
            }
            copy.gradient = this.gradient;
            if (this.gradient != null) {
                copy.gradient = (com.aspose.python.barcode.internal.drawing2.TextFont) this.gradient.deepClone();
            }
            copy.paint = this.paint;
            // Only a Color paint is rebuilt, from its red, green, blue and alpha values; any other
            // Paint is shared.
            if (this.paint != null && this.paint instanceof Color) {
                copy.paint = new Color(((Color) this.paint).getRed(), ((Color) this.paint).getGreen(),((Color) this.paint).getBlue(),((Color) this.paint).getAlpha());
            }

            copy.lineCap = this.lineCap;
            copy.textMode = this.textMode;
            copy.penWidth = this.penWidth;
            copy.dashOffset = this.dashOffset;
            copy.clipFlag = this.clipFlag;
            copy.fontSize = this.fontSize;
            copy.rotation = this.rotation;
            copy.flags = this.flags;
            copy.background = this.background;
            if (this.background != null) {
                copy.background = new Color(this.background.getRed(), this.background.getGreen(), this.background.getBlue(),this.background.getAlpha());
            }
            copy.foreground = this.foreground;
            if (this.foreground != null) {
                copy.foreground = new Color(this.foreground.getRed(), this.foreground.getGreen(), this.foreground.getBlue(),this.foreground.getAlpha());
            }

            // Both transforms are copied by a round trip through Matrix. inverseTransform on the
            // next line is shared, not copied.
            copy.transform = Matrix.toTransform(Matrix.fromTransform(this.transform).copy());
            copy.inverseTransform = this.inverseTransform;
            copy.worldTransform = Matrix.toTransform(Matrix.fromTransform(this.worldTransform).copy());
            copy.clipBounds = this.clipBounds;
            if (this.clipBounds != null) {
                // The rectangle is rebuilt from its location and size, so changing the copy's
                // bounds leaves the original's untouched.
                copy.clipBounds = new Rectangle(this.clipBounds.getLocation(), this.clipBounds.getSize());
            }
            copy.boundingBox = this.boundingBox;
            if (this.boundingBox != null) {
                copy.boundingBox = new Rectangle(this.boundingBox.getLocation(), this.boundingBox.getSize());
            }
            copy.antialias = this.antialias;
            // Shapes are shared, so code that edits a path-like shape in place affects both
            // contexts.
            copy.clipShape = this.clipShape;
            copy.shape = this.shape;
            copy.region = this.region;
        } catch (CloneNotSupportedException e2) {
        }

        return copy;
    }

    public int getAlignmentFlag() {
        // Only TEXT_MODE_ALIGNED gives ALIGNMENT_SET. With the default textMode of MODE_DEFAULT
        // (1), the result is NONE (0).
        if (this.textMode == TEXT_MODE_ALIGNED) {
            return ALIGNMENT_SET;
        }
        return NONE;
    }

    // shapes and the inverse transform stay shared with the original
    private void copyShapes() {
        // Called on the freshly made copy, so each clone replaces the copy's own references while
        // the original keeps its objects.
        if (this.path != null) {
            this.path = (GeneralPath) this.path.clone();
        }
        if (this.transform != null) {
            this.transform = (AffineTransform) this.transform.clone();
        }
        if (this.worldTransform != null) {
            this.worldTransform = (AffineTransform) this.worldTransform.clone();
        }
        if (this.clipBounds != null) {
            this.clipBounds = (Rectangle) this.clipBounds.clone();
        }
        if (this.boundingBox != null) {
            this.boundingBox = (Rectangle) this.boundingBox.clone();
        }
    }

    public void setBoundingBox(Rectangle value) {
        // Stores the caller's rectangle directly, so later edits to that rectangle change this
        // context's box.
        boundingBox = value;
    }

    public Rectangle getBoundingBox() {
        return boundingBox;
    }

    public Rectangle getClipBounds() {
        return clipBounds;
    }

    public void setClipBounds(Rectangle value) {
        clipBounds = value;
    }

    public int getPenWidth() {
        return penWidth;
    }
}
