/*
 * Implements a path gradient brush that is its own java.awt Paint and hands rendering to
 * PaintContextSelector. It keeps a validated path, surround colours, a centre colour and point,
 * and a blend of positions (first) paired with factors (second). Every constructor and most
 * setters go through initialize, which checks the path and wrap mode and then resets the
 * interpolation colours, blend, colours and centre as its flags ask. Focus-scale calls replace the
 * blend, either with two or three linear points or with 256 or 511 stops shaped by Gaussian
 * error-function curves. Transform calls pass straight to the BaseBrush matrix.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.emfplus3.WrapMode;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidEnumArgumentException;
import com.aspose.python.barcode.internal.exceptions.NullReferenceException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.paint.PaintContextSelector;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public final class GradientBrush extends BaseBrush {
    private Color2[] colors;
    private GraphicsPath path;
    /**
     * blend.first holds positions in [0,1] and blend.second holds the matching factors; setBlend
     * requires the two arrays to have equal length.
     */
    private FloatPair blend;
    /**
     * focusValue and scale keep the arguments of the last focus-scale call, and both start at 1.
     */
    private float focusValue = 1f;
    private float scale = 1.0f;
    /**
     * While true, interpolation colours take over: getBlend returns null and isOpaque also checks
     * their alpha.
     */
    private boolean hasInterpolationColors = false;
    private boolean hasBlend = false;
    private Color2 centerColor = new Color2();
    private boolean reversed = false;
    private boolean blendSet = false;
    /**
     * Wrap mode code, checked against WrapMode in initialize and in setWrapMode.
     */
    private int wrapMode = 4;
    private WeightedItems interpolationColors;
    /**
     * Mean of the flattened path points, computed by initialize when initCenter is set.
     */
    private FloatPoint center = new FloatPoint();
    private FloatPoint focus = new FloatPoint();
    /**
     * Set to the path bounds on every initialize.
     */
    private RectF alignment = new RectF();

    /**
     * Deep-clones the caller's path, so later edits to that path don't reach the brush. A null
     * path reaches initialize and raises ArgumentNullException. fromPoints is false here, so the
     * centre colour starts from the surround default.
     */
    public GradientBrush(GraphicsPath path) {
        initialize(path != null ? (GraphicsPath) path.deepClone() : null, 4, true, true, true, true, false);
    }

    /**
     * Shorthand for initialize with fromPoints true, used by the point constructors and by setters
     * that need to re-validate the state and reset parts of it.
     */
    private void configure(GraphicsPath path, int wrapMode, boolean initColors, boolean initCenter, boolean recalcBlend, boolean resetInterpolation) {
        this.initialize(path, wrapMode, initColors, initCenter, recalcBlend, resetInterpolation, true);
    }

    /**
     * All validation runs before any field is written, so a call that fails leaves the brush
     * unchanged. The flags choose what is reset; setCenter, for example, passes all false and only
     * refreshes the path, wrap mode and alignment.
     */
    private void initialize(GraphicsPath path, int wrapMode, boolean initColors, boolean initCenter, boolean recalcBlend, boolean resetInterpolation, boolean fromPoints) {
        if (path == null) {
            throw new ArgumentNullException("Argument path cannot be null");
        }
        // A path whose bounds are empty is rejected here with OutOfMemoryException, not with an
        // argument exception.
        if (path.getBounds().isEmpty()) {
            throw new OutOfMemoryException("Argument path cannot be empty");
        }
        if (!EnumBase.isDefined(WrapMode.class, wrapMode)) {
            throw new InvalidEnumArgumentException("Argument value [" + wrapMode + "] is invalid for Enum type 'wrapMode'");
        }
        this.path = path;
        this.wrapMode = wrapMode;
        this.alignment = path.getBounds();
        // Resets to a single transparent entry at weight 0.
        if (resetInterpolation) {
            this.interpolationColors = new WeightedItems(1);
            this.interpolationColors.getItems()[0] = Color2.fromArgb(0);
            this.interpolationColors.getWeights()[0] = 0f;
        }
        // The default blend is a single factor 1 at position 0, frozen once built.
        if (recalcBlend) {
            this.blend = new FloatPair(1);
            this.blend.setSecondUnchecked(new float[]{1f});
            this.blend.setFirstUnchecked(new float[]{0f});
            this.blend.freeze();
        }
        if (initColors) {
            // Brushes built from points start with the centre default colour; brushes built from a
            // path start with the surround default.
            if (fromPoints) {
                Color2.getCenterDefault().copyTo(this.centerColor);
            } else {
                Color2.getSurroundDefault().copyTo(this.centerColor);
            }
            this.colors = new Color2[]{Color2.getSurroundDefault()};
        }
        // Works on a deep clone, so flattening leaves this.path untouched.
        GraphicsPath path2 = (GraphicsPath) path.deepClone();
        path2.flatten();
        FloatPoint[] points = path2.getPoints();
        // Adds every flattened point onto the current centre value and then divides by the count.
        // For example, (0,0), (4,0) and (4,2), starting from (0,0), give (8/3, 2/3).
        if (initCenter) {
            for (int i = 0; i < points.length; i++) {
                this.center.setX(this.center.getX() + points[i].getX());
                this.center.setY(this.center.getY() + points[i].getY());
            }
            this.center.setX(this.center.getX() / ((float) points.length));
            this.center.setY(this.center.getY() / ((float) points.length));
        }
    }

    @Override
    public Paint getPaint() {
        // The brush is itself the Paint, through createContext and getTransparency.
        return this;
    }

    public GradientBrush(FloatPoint[] points) {
        this(points, 4);
    }

    /**
     * Fewer than two points raise OutOfMemoryException. Otherwise the points are joined by lines
     * into a new path, which goes to configure with every reset flag on.
     */
    public GradientBrush(FloatPoint[] points, int wrapMode) {
        if (points == null) {
            throw new ArgumentNullException("Argument 'points' cannot be null");
        }
        if (points.length < 2) {
            throw new OutOfMemoryException("Gradient points count must be 2 or more");
        }
        GraphicsPath path = new GraphicsPath();
        path.addLines(points);
        configure(path, wrapMode, true, true, true, true);
    }

    @Override
    public int getTransparency() {
        // Reports OPAQUE only when isOpaque finds every relevant colour at alpha 255.
        return isOpaque() ? Transparency.OPAQUE : Transparency.TRANSLUCENT;
    }

    /**
     * True when the centre, surround and interpolation colours are all fully opaque.
     */
    private boolean isOpaque() {
        // Masked to the low 8 bits before the comparison with 255.
        if ((this.centerColor.getAlpha() & 0xFF) != 255) {
            return false;
        }
        for (Color2 c : this.colors) {
            if ((c.getAlpha() & 0xFF) != 255) {
                return false;
            }
        }
        // Interpolation colours count only after setInterpolationColors has turned them on.
        if (this.hasInterpolationColors) {
            for (Color2 c : this.interpolationColors.getItems()) {
                if ((c.getAlpha() & 0xFF) != 255) {
                    return false;
                }
            }
        }
        return true;
    }

    public GradientBrush(IntPoint[] points) {
        this(points, 4);
    }

    /**
     * Same checks and path building as the FloatPoint version, with integer points.
     */
    public GradientBrush(IntPoint[] points, int wrapMode) {
        if (points == null) {
            throw new ArgumentNullException("Argument 'points' cannot be null");
        }
        if (points.length < 2) {
            throw new OutOfMemoryException("Gradient points count must be 2 or more");
        }
        GraphicsPath path = new GraphicsPath();
        path.addLines(points);
        configure(path, wrapMode, true, true, true, true);
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        PaintContextSelector creator = new PaintContextSelector(this);
        return creator.createContext2(cm, deviceBounds, userBounds, xform, hints);
    }

    public GraphicsPath getPath() {
        // Returns a deep clone, so callers cannot change the brush's path through the result.
        return (GraphicsPath) this.path.deepClone();
    }

    public FloatPair getBlend() {
        // Returns null while interpolation colours are active. Otherwise, if no blend exists, it
        // creates a default one-entry blend (factor 1 at position 0).
        if (this.hasInterpolationColors) {
            return null;
        }
        if (this.blend == null) {
            FloatPair b = new FloatPair();
            b.setSecondUnchecked(new float[]{1f});
            b.setFirstUnchecked(new float[]{0f});
            this.blend = b;
        }
        return this.blend;
    }

    /**
     * Rules: both arrays must have equal length, and with more than one entry the positions must
     * start at 0 and end at 1. For example, {0, 0.5, 1} passes and {0.2, 1} throws
     * ArgumentException. A single entry is accepted at any position. The pair is stored as given
     * and then frozen.
     */
    public void setBlend(FloatPair value) {
        if (value == null) {
            throw new NullReferenceException("The blend value cannot be null");
        }
        if (value.getFirst().length != value.getSecond().length) {
            throw new ArgumentOutOfRangeException("Requested diapason exceeds array size");
        }
        if (value.getFirst().length > 1 && (value.getFirst()[0] != 0f || value.getFirst()[value.getFirst().length - 1] != 1f)) {
            throw new ArgumentException("Parameter's value is invalid");
        }
        this.blend = value;
        this.blend.freeze();
        this.hasBlend = true;
    }

    public Color2 getCenterColor() {
        // Returns the stored instance, so edits to it change this brush.
        return this.centerColor;
    }

    public void setCenterColor(Color2 value) {
        // Copies into the existing centre colour, then re-validates and resets the interpolation
        // colours to the single transparent entry.
        value.copyTo(this.centerColor);
        configure(this.path, this.wrapMode, false, false, false, true);
    }

    public FloatPoint getCenter() {
        return this.center;
    }

    public void setCenter(FloatPoint value) {
        // Copies the point, then configure re-validates without recomputing the centre, so the
        // given point stays.
        value.copyTo(this.center);
        configure(this.path, this.wrapMode, false, false, false, false);
    }

    public FloatPoint getFocus() {
        return this.focus;
    }

    public void setFocus(FloatPoint value) {
        // Copied without re-running configure.
        value.copyTo(this.focus);
    }

    public WeightedItems getInterpolationColors() {
        // Without active interpolation colours, the stored value is replaced by one Color2.DEFAULT
        // copy at weight 0 before it is returned.
        if (!this.hasInterpolationColors) {
            float[] weights = {0f};
            WeightedItems defaults = new WeightedItems();
            defaults.setItems(new Color2[]{Color2.DEFAULT.copy()});
            defaults.setWeights(weights);
            this.interpolationColors = defaults;
        }
        return this.interpolationColors;
    }

    public void setInterpolationColors(WeightedItems value) {
        if (value == null) {
            throw new NullPointerException("The InterpolationColors value cannot be null");
        }
        // Turns interpolation colours on and hasBlend off and keeps the given object as is;
        // configure then resets the blend to its default single factor.
        this.hasInterpolationColors = true;
        this.hasBlend = false;
        this.interpolationColors = value;
        configure(this.path, this.wrapMode, false, false, true, false);
    }

    public int getWrapMode() {
        return this.wrapMode;
    }

    public void setWrapMode(int value) {
        // Only the value is checked and stored; nothing is rebuilt.
        if (!EnumBase.isDefined(WrapMode.class, value)) {
            throw new InvalidEnumArgumentException("The value of argument 'value' is invalid for Enum type 'WrapMode'");
        }
        this.wrapMode = value;
    }

    public RectF getAlignment() {
        return this.alignment;
    }

    public Color2[] getColors() {
        // Each colour is copied, so edits to the result don't reach the brush. When no colours are
        // set, one surround default is returned.
        if (this.colors == null) {
            return new Color2[]{Color2.getSurroundDefault()};
        }
        Color2[] results = new Color2[this.colors.length];
        for (int i = 0; i < this.colors.length; i++) {
            results[i] = this.colors[i].copy();
        }
        return results;
    }

    public void setColors(Color2[] value) {
        if (value == null) {
            throw new NullReferenceException("Argument value cannot be null");
        }
        if (value.length == 0) {
            throw new ArgumentException("Argument value cannot be empty");
        }
        // Passing more colours than the path has points is rejected.
        if (value.length > this.path.getPointCount()) {
            throw new ArgumentException("Parameter is not valid");
        }
        GenericList2<Color2> colorCol = new GenericList2<Color2>(value.length);
        // i marks where the current run of empty colours starts, or equals value.length when the
        // last colour seen is not empty.
        int i = value.length;
        for (int i2 = 0; i2 < value.length; i2++) {
            if (value[i2].isEmpty()) {
                if (i == value.length) {
                    i = i2;
                }
            } else {
                i = value.length;
            }
            colorCol.addItem(value[i2].copy());
        }
        // Drops all but the first colour of a trailing run of empties. For example, [red, empty,
        // empty, empty] ends with i = 1, so indices 3 and 2 are removed and [red, empty] is kept.
        // With no trailing empties, i equals the length and nothing is removed.
        for (int i3 = value.length - 1; i3 >= 1 + i; i3--) {
            colorCol.remove(i3);
        }
        this.colors = colorCol.toArray(new Color2[colorCol.size()]);
        // Re-validates and resets the interpolation colours after the copies are stored.
        configure(this.path, this.wrapMode, false, false, false, true);
    }

    public Matrix getTransformation() {
        return getTransform();
    }

    public void setTransformation(Matrix value) {
        setTransform2(value);
    }

    public void multiplyTransform(Matrix transform, int order) {
        applyTransform(transform, order);
    }

    public void multiplyTransform(Matrix transform) {
        // The one-argument form uses prependTransform; the ordered form passes its order on to
        // applyTransform.
        prependTransform(transform);
    }

    public void resetTransformation() {
        resetTransform();
    }

    public void rotateTransform(float angle) {
        rotate(angle);
    }

    public void rotateTransform(float angle, int order) {
        rotate(angle, order);
    }

    public void scaleTransform(float sx, float sy) {
        scale(sx, sy);
    }

    public void scaleTransform(float sx, float sy, int order) {
        scale(sx, sy, order);
    }

    public void setFocusScale(float focus) {
        // Scale defaults to 1.
        setFocusScale(focus, 1f);
    }

    public void setFocusScaleDirect(float focus) {
        setFocusScaleDirect(focus, 1f);
    }

    public void setFocusScaleDirect(float focus, float scale) {
        // Values outside [0,1] throw ArgumentException before any state changes.
        if (focus > 1f || focus < 0f) {
            throw new ArgumentException("Parameter 'focus' is not valid");
        }
        if (scale > 1f || scale < 0f) {
            throw new ArgumentException("Parameter 'scale' is not valid");
        }
        // Clears reversed, resets the blend and interpolation colours through configure, then
        // replaces the blend with the error-function stops.
        setReversed(false);
        this.focusValue = focus;
        this.scale = scale;
        configure(this.path, this.wrapMode, false, false, true, true);
        buildGradientStops(focus, scale);
    }

    public void setFocusScale(float focus, float scale) {
        // Uses the linear two- or three-point blend, with reversed set to true.
        applyFocusScale(focus, scale, true);
    }

    private void applyFocusScale(float focus, float scale, boolean reversed) {
        if (focus > 1f || focus < 0f) {
            throw new ArgumentException("Parameter 'focus' is not valid");
        }
        if (scale > 1f || scale < 0f) {
            throw new ArgumentException("Parameter 'scale' is not valid");
        }
        setReversed(reversed);
        this.focusValue = focus;
        this.scale = scale;
        // Resets the blend to one entry first, so updateGradient always allocates arrays of the
        // size it needs.
        configure(this.path, this.wrapMode, false, false, true, true);
        updateGradient(focus, scale);
    }

    /**
     * Builds a piecewise linear blend that peaks at the focus. For example, focus 0.4 and scale
     * 0.8 give positions {0, 0.4, 1} with factors {0, 0.8, 0}. Focus 0 gives {0, 1} with {scale,
     * 0}, and focus 1 gives {0, 1} with {0, scale}. Always returns true.
     */
    private boolean updateGradient(float focus, float scale) {
        this.focusValue = focus;
        this.scale = scale;
        float[] value1 = null;
        float[] value2 = null;
        // Three points normally; two when the focus sits on an end, so no point repeats an end.
        int size = 3;
        if (focus == 0f || focus == 1f) {
            size = 2;
        }
        // Cleared first so that the getBlend calls below return the blend instead of null.
        this.hasInterpolationColors = false;
        if (getBlend().getFirst().length != size) {
            value1 = new float[size];
            if (null == value1) {
                throw new OutOfMemoryException();
            }
            value2 = new float[size];
            if (null == value2) {
                throw new OutOfMemoryException();
            }
            if (getBlend().getFirst().length != 0) {
                getBlend().setSecondUnchecked(null);
                getBlend().setFirstUnchecked(null);
                this.hasInterpolationColors = false;
                this.hasBlend = false;
            }
            // Fresh arrays: value1 becomes the factors (second) and value2 the positions (first).
            getBlend().setSecondUnchecked(value1);
            getBlend().setFirstUnchecked(value2);
        }
        if (this.interpolationColors.getItems().length != 1) {
            interpolationColors.setItems(new Color2[] { Color2.fromArgb(0) });
            interpolationColors.setWeights(new float[] { 0f });
        }
        // Interpolation colours go back to one transparent entry at weight 0.
        interpolationColors.getItems()[0] = Color2.fromArgb(0, 0, 0, 0);
        interpolationColors.getWeights()[0] = 0f;
        if (focus == 0f) {
            getBlend().getFirst()[0] = focus;
            getBlend().getSecond()[0] = scale;
            getBlend().getFirst()[1] = 1f;
            getBlend().getSecond()[1] = 0f;
        } else if (focus == 1f) {
            getBlend().getFirst()[0] = 0f;
            getBlend().getSecond()[0] = 0f;
            getBlend().getFirst()[1] = focus;
            getBlend().getSecond()[1] = scale;
        } else {
            getBlend().getFirst()[0] = 0f;
            getBlend().getSecond()[0] = 0f;
            getBlend().getFirst()[1] = focus;
            getBlend().getSecond()[1] = scale;
            getBlend().getFirst()[2] = 1f;
            getBlend().getSecond()[2] = 0f;
        }
        return true;
    }

    /**
     * Builds a smooth blend: 256 stops when the focus is 0 or 1, otherwise 511. In the 511 case, a
     * rising half fills indices 0 to 255 and a falling half fills 255 to 510, sharing the focus
     * stop at 255. Here value holds positions and position holds factors, matching the helpers'
     * parameter order. The result goes through setBlend, which checks that the positions start at
     * 0 and end at 1.
     */
    private void buildGradientStops(float focus, float scale) {
        this.focusValue = focus;
        this.scale = scale;
        this.hasInterpolationColors = false;
        // A sets the curve width: each half's sigma is its span divided by 2A, so the ends of the
        // span lie 2 sigma from its mean.
        float A = 2f;
        int stopsCount = 256;
        if (focus != 0f && focus != 1f) {
            stopsCount = 255 + stopsCount;
        }
        float[] position = new float[stopsCount];
        float[] value = new float[stopsCount];
        // Focus 0: only the falling half, from factor scale at position 0 to factor 0 at position
        // 1.
        if (focus == 0f) {
            value[0] = focus;
            position[0] = scale;
            computeStopsOffset(value, position, 0, focus, scale, A);
            value[stopsCount - 1] = 1f;
            position[stopsCount - 1] = 0f;
        } else if (focus == 1f) {
            value[0] = 0f;
            position[0] = 0f;
            computeStops(value, position, focus, scale, A);
            value[stopsCount - 1] = focus;
            position[stopsCount - 1] = scale;
        } else {
            value[0] = 0f;
            position[0] = 0f;
            computeStops(value, position, focus, scale, A);
            value[255] = focus;
            position[255] = scale;
            computeStopsOffset(value, position, 255, focus, scale, A);
            value[stopsCount - 1] = 1f;
            position[stopsCount - 1] = 0f;
        }
        FloatPair b = new FloatPair();
        b.setSecond(position);
        b.setFirst(value);
        setBlend(b);
    }

    /**
     * Fills indices 1 to 254 with positions i*focus/255. The factors come from a normal CDF with
     * mean focus/2 and sigma focus/4, shifted and scaled so the curve runs from 0 at position 0 to
     * scale at the focus. Near i = 127, close to the mean, the factor is about scale/2.
     */
    private void computeStops(float[] position, float[] value, float focus, float scale, float A) {
        float _sigma = focus / (2f * A);
        float t0 = focus / 2f;
        float t = focus / 255f;
        // e0 is the CDF at 0 and f0 is the CDF's rise from 0 to the focus; both are used to
        // normalise the curve.
        float e0 = 0.5f * (1f + erf(0f, _sigma, t0));
        float f0 = 0.5f * (1f + erf(focus, _sigma, t0)) - e0;
        int i = 1;
        float t2 = t;
        while (i < 255) {
            position[i] = t2;
            value[i] = scale / f0 * (0.5f * (1f + erf(t2, _sigma, t0)) - e0);
            i++;
            t2 += t;
        }
    }

    /**
     * Mirror of computeStops for the span from the focus to 1. It writes indices offset+1 to
     * offset+254 at positions focus + i*(1-focus)/255. It uses the complementary CDF with mean
     * (1+focus)/2 and sigma (1-focus)/4, so factors fall from scale at the focus to 0 at position
     * 1.
     */
    private void computeStopsOffset(float[] position, float[] value, int offset, float focus, float scale, float A) {
        float _sigma = (1f - focus) / (2f * A);
        float _mean = (1f + focus) / 2f;
        float t = (1f - focus) / 255f;
        float e0 = 0.5f * (1f - erf(1f, _sigma, _mean));
        float f0 = 0.5f * (1f - erf(focus, _sigma, _mean)) - e0;
        int i = 1;
        float t2 = focus + t;
        while (i < 255) {
            position[(i + offset)] = t2;
            value[(i + offset)] = scale / f0 * (0.5f * (1f - erf(t2, _sigma, _mean)) - e0);
            i++;
            t2 += t;
        }
    }

    // Series approximation of the error function of the normalized value
    float erf(float x, float sigma, float mean) {
        // 2/sqrt(pi), the leading factor of the series.
        float s = (float) (2.0d / Math.sqrt(3.141592653589793d));
        // Standardises x so that 0.5*(1 + erf) is the normal CDF for this mean and sigma.
        float t = (float) ((x - mean) / sigma / Math.sqrt(2.0d));
        // The first six terms of the Maclaurin series of erf, cut off after the t^11 term.
        return s * (float) (t - Math.pow(t, 3.0d) / 3.0d + Math.pow(t, 5.0d) / 10.0d - Math.pow(t, 7.0d) / 42.0d
                + Math.pow(t, 9.0d) / 216.0d - Math.pow(t, 11.0d) / 1320.0d);
    }

    @Override 
    public Object deepClone() {
        GradientBrush clone = (GradientBrush) cloneBrush();
        if (clone.colors != null) {
            SystemArray.copy(clone.colors, 0, clone.colors, 0, clone.colors.length);
        }
        if (clone.path != null) {
            clone.path = (GraphicsPath) clone.path.deepClone();
        }
        if (interpolationColors != null) {
            clone.interpolationColors = new WeightedItems();
            if (interpolationColors.getItems() != null) {
                // clone() copies only the array; both brushes share the Color2 elements inside it.
                clone.interpolationColors.setItems(interpolationColors.getItems().clone());
            }
            if (interpolationColors.getWeights() != null) {
                clone.interpolationColors.setWeights(interpolationColors.getWeights().clone());
            }
        }
        if (blend != null) {
            clone.blend = new FloatPair();
            if (blend.getSecond() != null) {
                clone.blend.setSecondUnchecked(blend.getSecond().clone());
            }
            if (blend.getFirst() != null) {
                clone.blend.setFirstUnchecked(blend.getFirst().clone());
            }
            // Copies the frozen state, so the clone's blend matches the original's.
            clone.blend.frozen = blend.frozen;
        }
        clone.center = this.center.copy();
        clone.centerColor = this.centerColor.copy();
        clone.alignment = this.alignment.copy();
        clone.reversed = this.reversed;
        clone.blendSet = this.blendSet;
        clone.scale = this.scale;
        clone.focusValue = this.focusValue;
        clone.hasInterpolationColors = this.hasInterpolationColors;
        clone.hasBlend = this.hasBlend;
        clone.focus = this.focus.copy();
        clone.wrapMode = this.wrapMode;
        return clone;
    }

    /**
     * Records which focus-scale variant ran and marks that a focus-scale call set the blend;
     * deepClone copies both values.
     */
    private void setReversed(boolean value) {
        this.reversed = value;
        this.blendSet = true;
    }

    public void translateTransform(float offsetX, float offsetY) {
        translate(offsetX, offsetY);
    }

    public void translateTransform(float offsetX, float offsetY, int order) {
        translate(offsetX, offsetY, order);
    }
}
