/*
 * Captures a Graphics2's settings into one object and writes them back later, so drawing state can
 * be saved, changed and restored. The constructor reads each setting through a getter, and applyTo
 * pushes each stored value to the matching setter in the same pairing. The field names do not
 * follow the settings they hold: offsetX keeps the compositing mode, layout keeps the position,
 * and so on. On request, the constructor also resets the graphics to container defaults right
 * after capture. Parent links chain states together and take part in equality.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.rendering.RenderUtils;

import java.awt.Shape;

// Snapshot of drawing parameters, linked to a parent state.
public final class GraphicsState {
    int offsetX;
    int offsetY;
    Shape clip;
    int alignment;
    float scaleFactor;
    int penWidth;
    int penStyle;
    IntPoint layout = new IntPoint();
    int rotation;
    int spacing;
    int padding;
    Matrix foreground;
    Matrix background;
    private GraphicsState parent = null;

    /**
     * Uses the identity matrix as the outer transform, so a reset keeps only the saved transform
     * with unit scaling.
     */
    GraphicsState(Graphics2 graphics, boolean applyDefaults) {
        this(graphics, Matrix.identity, applyDefaults);
    }

    public GraphicsState getParent() {
        return this.parent;
    }

    public void setParent(GraphicsState parent) {
        this.parent = parent;
    }

    public GraphicsState(Graphics2 graphics, Matrix transform, boolean applyDefaults) {
        this.offsetX = graphics.getCompositing();
        this.offsetY = graphics.getCompositingQuality();
        this.clip = graphics.getGraphics2().getClip();
        this.alignment = graphics.getInterpolationMode();
        this.scaleFactor = graphics.getPageScale();
        this.penWidth = graphics.getPageUnit();
        this.penStyle = graphics.getPixelOffsetMode();
        this.layout = graphics.getPosition();
        this.rotation = graphics.getSmoothingMode();
        this.foreground = graphics.getTransform();
        this.background = graphics.getTransform5();
        // A missing secondary transform is replaced with an identity matrix, so applyTo and
        // statesEqual see a non-null value from this constructor.
        if (this.background == null) {
            this.background = Matrix.identity.copy();
        }

        this.spacing = graphics.getFlatness();
        this.padding = graphics.getTextRenderingHint();
        // Defaults are applied only after every field has been captured, because applyDefaults
        // reads the saved transform, page unit and page scale.
        if (applyDefaults) {
            this.applyDefaults(graphics, transform);
        }
    }

    /**
     * The clip is set on the object returned by getGraphics2 rather than through a Graphics2
     * setter.
     */
    public void applyTo(Graphics2 graphics) {
        graphics.setCompositing(this.offsetX);
        graphics.setCompositingQuality(this.offsetY);
        graphics.getGraphics2().setClip(this.clip);
        graphics.setInterpolationMode(this.alignment);
        graphics.setPageScale(this.scaleFactor);
        graphics.setPageUnit(this.penWidth);
        graphics.setPixelOffsetMode(this.penStyle);
        graphics.setPosition(this.layout);
        graphics.setSmoothingMode(this.rotation);
        graphics.setTransform(this.foreground);
        graphics.setTransform6(this.background);
        graphics.setFlatness(this.spacing);
        graphics.setTextRenderingHint(this.padding);
    }

    /**
     * Resets the graphics to the container defaults: no clip, compositing mode and quality 0,
     * interpolation 3, page scale 1, page unit 1, pixel offset 0, smoothing 3, text contrast 4,
     * text rendering hint 0.
     */
    private void applyDefaults(Graphics2 graphics, Matrix transform) {
        graphics.resetClip();
        graphics.setCompositing(0);
        graphics.setCompositingQuality(0);
        graphics.resetTransform();
        graphics.setInterpolationMode(3);
        graphics.setPageScale(1.0F);
        graphics.setPageUnit(1);
        graphics.setPixelOffsetMode(0);
        graphics.setSmoothingMode(3);
        // Page unit and scale were reset to 1 above, so the saved transform is rebuilt with the
        // saved page unit and scale applied through RenderUtils.applyUnitScale before the outer
        // transform is multiplied in.
        graphics.setTransform(Matrix.fromTransform(RenderUtils.applyUnitScale(this.foreground.getTransform(), this.penWidth, this.scaleFactor)));
        // The container's own mapping is applied before the outer world transform.
        graphics.multiplyTransform(transform);
        graphics.setFlatness(4);
        graphics.setTextRenderingHint(0);
    }

    /**
     * Compares every field, including parent. GraphicsState does not override equals, so parents
     * match only when they are the same object. Page scale is compared by float bits, so NaN
     * equals NaN while 0.0 and -0.0 differ.
     */
    public static boolean statesEqual(GraphicsState state, Object other) {
        GraphicsState first = state;
        if (first == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!(other instanceof GraphicsState)) {
            return false;
        } else {
            GraphicsState second = (GraphicsState) other;
            if (first.background == null) {
                if (second.background != null) {
                    return false;
                }
            } else if (!first.background.equals(second.background)) {
                return false;
            }

            if (first.clip == null) {
                if (second.clip != null) {
                    return false;
                }
            } else if (!first.clip.equals(second.clip)) {
                return false;
            }

            if (first.offsetX != second.offsetX) {
                return false;
            } else if (first.offsetY != second.offsetY) {
                return false;
            } else if (first.alignment != second.alignment) {
                return false;
            } else if (first.parent == null) {
                if (second.parent != null) {
                    return false;
                }
            } else if (!first.parent.equals(second.parent)) {
                return false;
            }

            if (Float.floatToIntBits(first.scaleFactor) != Float.floatToIntBits(second.scaleFactor)) {
                return false;
            } else if (first.penWidth != second.penWidth) {
                return false;
            } else if (first.penStyle != second.penStyle) {
                return false;
            } else if (first.layout == null) {
                if (second.layout != null) {
                    return false;
                }
            } else if (!first.layout.equals(second.layout)) {
                return false;
            }

            if (first.rotation != second.rotation) {
                return false;
            } else if (first.spacing != second.spacing) {
                return false;
            } else if (first.padding != second.padding) {
                return false;
            } else if (first.foreground == null) {
                if (second.foreground != null) {
                    return false;
                }
            } else if (!first.foreground.equals(second.foreground)) {
                return false;
            }

            return true;
        }
    }
}
