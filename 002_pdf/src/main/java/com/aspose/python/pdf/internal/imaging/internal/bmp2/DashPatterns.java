package com.aspose.python.pdf.internal.imaging.internal.bmp2;

import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**
 * A metafile pen: the stroke its style and width give, and its colour. The dash arrays of the four
 * dashed pen styles (1 dash, 2 dot, 3 dash-dot, 4 dash-dot-dot) are shared with the code that maps
 * strokes back to pen styles.
 */
public final class DashPatterns extends Painter {
    public static final float[] SMALL = {18f, 6f};
    public static final float[] MEDIUM = {3f, 3f};
    public static final float[] LARGE = {9f, 6f, 3f, 6f};
    public static final float[] HUGE = {9f, 3f, 3f, 3f, 3f, 3f};

    private final Stroke stroke;
    private final Color color;

    public DashPatterns(Stroke stroke, Color color) {
        this.stroke = stroke;
        this.color = color;
    }

    /**
     * The stroke of a pen style (0 solid, 1 to 4 dashed, 5 null) and width; widths below 1 draw
     * one unit wide. The null style gives no stroke.
     */
    public static Stroke createDashes(int style, int width) {
        float w = Math.max(width, 1);
        float[] dash;
        switch (style & 0x0f) {
            case 1:
                dash = SMALL;
                break;
            case 2:
                dash = MEDIUM;
                break;
            case 3:
                dash = LARGE;
                break;
            case 4:
                dash = HUGE;
                break;
            case 5:
                return null;
            default:
                return new BasicStroke(w, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
        }
        return new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f);
    }

    /**
     * Whether the pen carries no stroke of its own.
     */
    public boolean isNullPattern() {
        return stroke == null;
    }

    public Color getColor() {
        return color;
    }

    public Stroke getStroke() {
        return stroke;
    }

    @Override
    public void paint(DeviceContext dc) {
        if (stroke != null) {
            dc.getGraphics().setStroke(stroke);
        }
        if (color != null) {
            dc.getGraphics().setPaint(dc.mapColor(color));
        }
    }

    @Override
    public Object deepClone() {
        return new DashPatterns(stroke, color);
    }
}
