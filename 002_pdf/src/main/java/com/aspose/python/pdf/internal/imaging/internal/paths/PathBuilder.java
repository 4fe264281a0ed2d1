package com.aspose.python.pdf.internal.imaging.internal.paths;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.drawing.EffectParams;
import com.aspose.python.pdf.internal.imaging.internal.effects3.ArrayEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects3.BasicEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects3.Effect;
import com.aspose.python.pdf.internal.imaging.internal.effects3.EmptyEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects3.ExtraEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects3.PairedEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects3.SingleEffect;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * A CDR drawing path as a list of drawing commands: a move (BasicEffect), a line (SingleEffect),
 * a curve with one control point (ExtraEffect), a cubic curve (PairedEffect), a smoothed run
 * through several points (ArrayEffect) and a figure end (EmptyEffect). TextLayoutUtils turns the
 * list into scene geometry.
 */
public class PathBuilder {
    /** Node type bits of a CDR path point: neither bit moves, 0x40 draws a line, 0x80 ends a curve, both mark a control point. */
    private static final int LINE_BIT = 0x40;
    private static final int CURVE_BIT = 0x80;
    /** The point closes its figure. */
    private static final int CLOSE_BIT = 0x08;

    private final ObjectList<Effect> effects = new ObjectList<Effect>();

    public ObjectList<Effect> getEffects() {
        return effects;
    }

    public void moveTo(EffectParams point) {
        BasicEffect effect = new BasicEffect();
        effect.getState().copyFrom(point);
        effects.addItem(effect);
    }

    public void lineTo(EffectParams point) {
        SingleEffect effect = new SingleEffect();
        effect.getState().copyFrom(point);
        effects.addItem(effect);
    }

    /** A curve from the pen through the pull of one control point to the end point. */
    public void curveTo(EffectParams control, EffectParams end) {
        ExtraEffect effect = new ExtraEffect();
        effect.getState().copyFrom(control);
        effect.getExtra().copyFrom(end);
        effects.addItem(effect);
    }

    /** A cubic curve from the pen with two control points. */
    public void curveTo(EffectParams control1, EffectParams control2, EffectParams end) {
        PairedEffect effect = new PairedEffect();
        effect.getState().copyFrom(control1);
        effect.getFirst().copyFrom(control2);
        effect.getSecond().copyFrom(end);
        effects.addItem(effect);
    }

    /** A smooth curve through the points; count is the smoothness the curve fitter takes. */
    public void curveThrough(EffectParams[] points, int count) {
        ArrayEffect effect = new ArrayEffect();
        EffectParams[] copies = new EffectParams[points.length];
        for (int i = 0; i < points.length; i++) {
            copies[i] = points[i].copy();
        }
        effect.setStates(copies);
        effect.setCount(count);
        effects.addItem(effect);
    }

    /** Ends the figure; what follows starts a new one. */
    public void closePath() {
        effects.addItem(new EmptyEffect());
    }

    /** Adds copies of the other path's commands. */
    public void append(PathBuilder other) {
        for (int i = 0; i < other.effects.size(); i++) {
            effects.addItem(other.effects.get_Item(i).copy());
        }
    }

    public void transform(Matrix2 matrix) {
        for (int i = 0; i < effects.size(); i++) {
            effects.get_Item(i).apply(matrix);
        }
    }

    public static PathBuilder copy(PathBuilder source) {
        PathBuilder result = new PathBuilder();
        result.append(source);
        return result;
    }

    /**
     * Builds the path of a CDR point list and its node types: a move starts a new figure, a line
     * point draws to it, control points collect until the curve's end point draws the cubic curve
     * (or the one-control curve when only one was given), and a point with the close bit ends its
     * figure.
     */
    public static PathBuilder buildPath(EffectParams[] points, byte[] types) {
        PathBuilder path = new PathBuilder();
        ObjectList<EffectParams> controls = new ObjectList<EffectParams>();
        boolean started = false;
        for (int i = 0; i < points.length && i < types.length; i++) {
            int type = types[i] & 0xFF;
            EffectParams point = points[i];
            int kind = type & (LINE_BIT | CURVE_BIT);
            if (kind == 0) {
                if (started) {
                    path.closePath();
                }
                path.moveTo(point);
                controls.clear();
                started = true;
                continue;
            }
            if (kind == (LINE_BIT | CURVE_BIT)) {
                controls.addItem(point);
                continue;
            }
            if (kind == LINE_BIT || controls.size() == 0) {
                path.lineTo(point);
            } else if (controls.size() == 1) {
                path.curveTo(controls.get_Item(0), point);
            } else {
                path.curveTo(controls.get_Item(0), controls.get_Item(1), point);
            }
            controls.clear();
            if ((type & CLOSE_BIT) != 0) {
                path.closePath();
                started = false;
            }
        }
        return path;
    }

    /**
     * The device points of each polygon of a WMF poly-polygon, for the renderer's poly-polygon
     * call.
     */
    public static PointF[][] build(Point2[][] polygons) {
        PointF[][] result = new PointF[polygons.length][];
        for (int i = 0; i < polygons.length; i++) {
            result[i] = Point2.to_PointF(polygons[i]);
        }
        return result;
    }
}
