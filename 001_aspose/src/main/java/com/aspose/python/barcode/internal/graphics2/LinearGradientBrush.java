package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidEnumArgumentException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NullReferenceException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.geometry3.GeometryUtils;
import com.aspose.python.barcode.internal.geometry3.PointConverter;
import com.aspose.python.barcode.internal.gradient.GradientPaintFactory;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * Brush whose AWT Paint is itself. It keeps either a two-color gradient with an optional falloff
 * blend or a multi-color blend, laid out over a rectangle rotated by an angle in degrees.
 */
public final class LinearGradientBrush extends BaseBrush {
    // Used to affect gamma correction.
    private boolean gammaCorrection = false;
    /**
     * Only trusted while colorBlendSet is true. When set, weights start at 0, end at 1 and hold at
     * least two entries, in step with the colors.
     */
    private WeightedItems colorBlend;
    /**
     * The first array holds positions and the second holds blend factors. setColorBlend sets it to
     * null, and getBlend then returns null.
     */
    private FloatPair blend;
    /**
     * Always 0 through 3, because setWrapMode rejects 4 and anything outside 0..4.
     */
    private int wrapMode;
    private RectF rectangle = new RectF();
    private double angle = DEFAULT_ANGLE;
    private boolean fitToRectangle = false;
    private boolean colorBlendSet = false;
    private boolean blendSet = false;
    private Color2 endColor = new Color2();
    private Color2 startColor = new Color2();
    private FloatPoint startPoint = new FloatPoint(0f, 0f);
    private FloatPoint endPoint = new FloatPoint(0f, 0f);
    private static final double DEFAULT_ANGLE = 45d;

    /**
     * Used to affect gamma correction.
     */
    public boolean getGammaCorrection() {
        return this.gammaCorrection;
    }

    /**
     * Used to affect gamma correction.
     */
    public void setGammaCorrection(boolean value) {
        this.gammaCorrection = value;
    }

    /**
     * Gets the colors and positions that define a multicolor (interpolation) linear gradient.
     */
    public WeightedItems getColorBlend() {
        // The color blend exists only after setColorBlend, or after setBlend with more than one
        // entry. The blend builders clear it again.
        if (!colorBlendSet)
            throw new ArgumentException("Property must be set to a valid ColorBlend object to use interpolation colors. ColorBlend objects must be constructed with the same number of positions and color values. Positions must be between 0.0 and 1.0, 1.0 indicating the last element in the array.");
        return colorBlend;
    }

    /**
     * Sets the colors and positions that define a multicolor (interpolation) linear gradient.
     */
    public void setColorBlend(WeightedItems value) {
        // The blend is dropped after the color blend is stored, so the two never act together. A
        // failed validation leaves both untouched.
        applyColorBlend(value);
        //Discard blend settings if any:
        blend = null;
    }

    private void applyColorBlend(WeightedItems value) {
        if (value == null)
            throw new ArgumentException("ColorBlend value can not be null");
        // Rules, in order: not null, at least two colors, as many weights as colors, first weight
        // 0 and last weight 1, each within 1e-7.
        if (value.getItems().length < 2)
            throw new ArgumentException("ColorBlend's colors array length can not be less than 2");
        if (value.getItems().length != value.getWeights().length)
            throw new ArgumentException("ColorBlend's positions and colors arrays must have the same length");
        // Comparing after rounding to 7 places lets float noise such as 1e-9 pass while 0.001
        // fails.
        if (MathHelper.round(MathHelper.abs(value.getWeights()[0] - 0), 7) > 0.0000001f) {
            throw new ArgumentException("The ColorBlend's first position value must be equal to 0.0 (but have " + value.getWeights()[0] + ")");
        }
        if (MathHelper.round(MathHelper.abs(value.getWeights()[value.getWeights().length - 1] - 1), 7) > 0.0000001f) {
            throw new ArgumentException("The ColorBlend's last position value must be equal to 1.0");
        }
        // The stored blend is a rebuilt copy, so later edits to the caller's arrays do not reach
        // the brush.
        this.colorBlend = normalizeColorBlend(value);
        this.colorBlendSet = true;
    }

    /**
     * Removes backward steps and values past 1 from the positions. Worked example: positions [0,
     * 0.6, 0.4, 1] become [0, 0.6, 0.6, 1], and positions [0, 1.5, 1] become [0, 1]. The first
     * entry is always kept unchanged.
     */
    private WeightedItems normalizeColorBlend(WeightedItems source) {
        Color2[] colors = source.getItems();
        float[] positions = source.getWeights();
        Color2[] tColors = new Color2[colors.length];
        float[] tPositions = new float[positions.length];
        tColors[0] = colors[0];
        tPositions[0] = positions[0];
        int j = 1;
        float prevPos = positions[0];
        // First pass. It copies entries into tColors and tPositions and stops right after the
        // first position above 1. It drops a position below the running maximum only when the
        // following position is also below that maximum.
        for (int i = 1; i < colors.length; i++) {
            if (positions[i] > 1f) {
                tColors[j] = colors[i];
                tPositions[j] = positions[i];
                j++;
                break;
            }
            if ((positions[i]) > prevPos) {
                prevPos = positions[i];
            }
            // With [0, 0.6, 0.4, 1], 0.4 is kept because the next value, 1, is not below 0.6. It
            // is fixed up in the second pass instead.
            if (!((positions[i]) < prevPos && i + 1 < colors.length && (positions[i + 1]) < prevPos)) {
                tColors[j] = colors[i];
                tPositions[j] = positions[i];
                j++;
            }
        }
        colors = tColors;
        positions = tPositions;
        Color2[] colorsN = new Color2[j];
        float[] positionsN = new float[j];
        int k = 0;
        // Second pass. It writes at most j entries and may stop early, so k is the real output
        // length.
        for (int i = 0; i < j; i++) {
            if (i == 0) {
                positionsN[k] = positions[i];
                colorsN[k] = colors[i];
                k++;
            } else {
                // A position that steps back is replaced by the previous position. Its color is
                // moved toward the next entry whose position passes that previous one, or the last
                // entry if none does.
                if ((positions[i]) < (positions[i - 1])) {
                    int nextPos = j - 1;
                    float nextPosValue = 1f;
                    for (int m = i; m < j; m++) {
                        if (positions[m] > positions[i - 1]) {
                            nextPos = m;
                            nextPosValue = positions[m];
                            break;
                        }
                    }
                    // For [0, 0.6, 0.4, 1] this is (0.6 - 0.4) / (1 - 0.4) = 0.333, a third of the
                    // way from the 0.4 color to the 1.0 color.
                    float nextWeight = (positions[i - 1] - positions[i]) / (nextPosValue - positions[i]);
                    int pB = 0x000000ff & colors[nextPos].getR();
                    int pC = 0x000000ff & colors[i].getR();
                    int pD = pB - pC;
                    // The int cast truncates toward zero. A channel step of -100 * 0.333 gives
                    // -33.
                    int rA = (int) (pD * nextWeight);
                    int rB = 0x000000ff & colors[i].getR();
                    pB = 0x000000ff & colors[nextPos].getG();
                    pC = 0x000000ff & colors[i].getG();
                    pD = pB - pC;
                    int gA = (int) (pD * nextWeight);
                    int gB = 0x000000ff & colors[i].getG();
                    pB = 0x000000ff & colors[nextPos].getB();
                    pC = 0x000000ff & colors[i].getB();
                    pD = pB - pC;
                    int bA = (int) (pD * nextWeight);
                    int bB = 0x000000ff & colors[i].getB();
                    pB = 0x000000ff & colors[nextPos].getA();
                    pC = 0x000000ff & colors[i].getA();
                    pD = pB - pC;
                    int aA = (int) (pD * nextWeight);
                    int aB = 0x000000ff & colors[i].getA();
                    positionsN[k] = positions[i - 1];
                    colorsN[k] = Color2.fromComponents(rA + rB, gA + gB, bA + bB, aA + aB);
                    k++;
                } else if (positions[i] > 1f) {
                    positionsN[k] = 1f;
                    Color2 c1 = colors[i - 1].copy();
                    Color2 c2 = colors[i].copy();
                    float p1 = positions[i - 1];
                    float p2 = positions[i];
                    int dr = (0x000000ff & c2.getR()) - (0x000000ff & c1.getR());
                    int dg = (0x000000ff & c2.getG()) - (0x000000ff & c1.getG());
                    int db = (0x000000ff & c2.getB()) - (0x000000ff & c1.getB());
                    int da = (0x000000ff & c2.getA()) - (0x000000ff & c1.getA());
                    float pos1 = positions[i - 1];
                    positionsN[k] = 1f;
                    // For p1 = 0 and p2 = 1.5, delta = (1 - 0) / 1.5 = 0.667 of the way from c1 to
                    // c2.
                    float delta = (1f - pos1) / (p2 - p1);
                    int rr = (int) (dr * delta);
                    int rg = (int) (dg * delta);
                    int rb = (int) (db * delta);
                    int ra = (int) (da * delta);
                    colorsN[k] = Color2.fromComponents((0x000000ff & c1.getR()) + rr, (0x000000ff & c1.getG()) + rg, (0x000000ff & c1.getB()) + rb, (0x000000ff & c1.getA()) + ra);
                    k++;
                    break;
                } else {
                    positionsN[k] = positions[i];
                    colorsN[k] = colors[i];
                    k++;
                }
            }
        }
        // The arrays are trimmed to k entries, so removed entries leave no trailing nulls.
        WeightedItems cb = new WeightedItems(k);
        Color2[] rcColors = new Color2[k];
        float[] rfPositions = new float[k];
        SystemArray.copy(colorsN, rcColors, k);
        SystemArray.copy(positionsN, rfPositions, k);
        cb.setItems(rcColors);
        cb.setWeights(rfPositions);
        return cb;
    }


    @Override
    public Paint getPaint() {
        // The brush is its own Paint, so callers get this live instance and not a snapshot.
        return this;
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        // Only the device transform is used. The color model, bounds and hints are ignored, and
        // every call builds a new factory.
        return new GradientPaintFactory(this).createPaintContext(xform);
    }

    @Override
    public int getTransparency() {
        // A disposed brush reports OPAQUE. Otherwise it always reports TRANSLUCENT, whatever the
        // alpha of its colors.
        return this.isDisposed() ? java.awt.Transparency.OPAQUE : java.awt.Transparency.TRANSLUCENT;
    }

    /**
     * Gets or sets an array of ARGB Colors Color that represent the colors to use at varying angles along a gradient line.
     */
    public Color2[] getColors() {
        // Returns copies, so changing the returned colors does not change the brush.
        Color2[] colors = new Color2[]{new Color2(), new Color2()};
        startColor.copyTo(colors[0]);
        endColor.copyTo(colors[1]);
        return colors;
    }

    /**
     * Gets or sets an array of ARGB Colors Color that represent the colors to use at varying angles along a gradient line.
     */
    public void setColors(Color2[] value) {
        if (value == null) {
            throw new ArgumentNullException("colors");
        }
        // Only the first two entries are read. The ARGB round trip gives the brush its own Color2
        // instances. This does not rebuild an existing color blend.
        this.startColor = Color2.fromArgb(value[0].toArgb());
        this.endColor = Color2.fromArgb(value[1].toArgb());
    }

    /**
     * Gets a rectangular region that defines the starting and ending points of the gradient.
     */
    public RectF getRectangle() {
        return rectangle;
    }

    /**
     * Gets or sets a {@link #setTransform3(Matrix)Matrix} that defines a local geometric transform for this brush.
     */
    public Matrix getTransform3() {
        return super.getTransform();
    }

    /**
     * Gets or sets a {@link #setTransform3(Matrix)Matrix} that defines a local geometric transform for this brush.
     */
    public void setTransform3(Matrix value) {
        super.setTransform2(value);
    }

    /**
     * Gets or sets a WrapMode enumeration that indicates the wrap mode for this LinearGradientBrush.
     */
    public int getWrapMode() {
        return this.wrapMode;
    }

    /**
     * Gets or sets a WrapMode enumeration that indicates the wrap mode for this LinearGradientBrush.
     */
    public void setWrapMode(int value) {
        // The value 4 gets its own ArgumentException before the general range check. Only 0
        // through 3 are stored.
        if (value == 4) {
            throw new ArgumentException("Argument 'value' is invalid");
        }
        if (value < 0 || value > 4) {
            throw new InvalidEnumArgumentException("value");
        }
        this.wrapMode = value;
    }


    /**
     * Multiplies the transformation matrix of this brush by the given {@link Matrix} with matrix order 1.
     *
     * @param matrix
     *            The Matrix that multiplies the transformation matrix of this brush.
     */
    public void prependTransform3(Matrix matrix) {
        super.applyTransform(matrix, 1);
    }

    /**
     * Updates this brush with the items that are specified by the given {@link Matrix} and matrix order.
     *
     * @param matrix
     *            The Matrix that multiplies the transformation matrix of this brush.
     * @param order
     *            The matrix order that specifies which matrix is applied first.
     */
    public void multiplyTransform(Matrix matrix, int order) {
        super.applyTransform(matrix, order);
    }

    /**
     * Resets the Transform property of this LinearGradientBrush.
     */
    public void resetTransform3() {
        super.resetTransform();
    }

    /**
     * Rotates the transformation of this brush with matrix order 0.
     *
     * @param angle
     *            The amount of rotation (in degrees).
     */
    public void rotate4(float angle) {
        super.rotate(angle, 0);
    }

    /**
     * Rotates the transformation of this brush with the given matrix order.
     *
     * @param angle
     *            The amount of rotation (in degrees).
     * @param order
     *            The matrix order that specifies which matrix is applied first.
     */
    public void rotateOrdered(float angle, int order) {
        super.rotate(angle, order);
    }

    /**
     * Scales the transformation of this brush with matrix order 0.
     *
     * @param sx
     *            The factor by which to scale the transformation of this Brush in the x axis direction.
     * @param sy
     *            The factor by which to scale the transformation of this Brush in the y axis direction.
     */
    public void scale4(float sx, float sy) {
        super.scale(sx, sy, 0);
    }

    /**
     * Scales the transformation of this brush with the given matrix order.
     *
     * @param sx
     *            The factor by which to scale the transformation of this Brush in the x axis direction.
     * @param sy
     *            The factor by which to scale the transformation of this Brush in the y axis direction.
     * @param order
     *            The matrix order that specifies which matrix is applied first.
     */
    public void scaleOrdered(float sx, float sy, int order) {
        super.scale(sx, sy, order);
    }

    /**
     * Specifies a center color for a linear gradient brush and a position for that color in the gradient.
     *
     * @param focus
     *            A value in the range 0 through 1 that indicates where the linear gradient starts.
     */
    public void setTwoPointBlendFocus(float focus) {
        setTwoPointBlend(focus, 1);
    }

    /*
     * Creates 3-points Blend from 2-points one
     * @param focus Focus Scale denominator
     * @param scale Blend Factor denominator
     */
    private boolean buildTwoPointBlend(float focus, float scale) {
        // Fills the blend with [0, focus, 1] positions and [0, scale, 0] factors. When focus is 0
        // it uses [0, 1] with [scale, 0], and when focus is 1 it uses [0, 1] with [0, scale].
        // Example: focus 0.3 and scale 1 give positions [0, 0.3, 1] and factors [0, 1, 0].
        float[] positions, factors;
        positions = null;
        factors = null;
        int count = 3;
        if (focus == 0 || focus == 1) {
            count = 2;
        }
        // getBlend returns a copy and is used only to read the length. New arrays are installed
        // only when the entry count changes; otherwise the existing ones are overwritten.
        if (blend == null)
            initDefaultBlend();
        if (this.getBlend().getFirst().length != count) {
            positions = new float[count];
            if (positions == null)
                throw new OutOfMemoryException();
            factors = new float[count];
            if (factors == null)
                throw new OutOfMemoryException();
            //Delete old blend
            if (this.getBlend().getFirst().length != 0) {
                blend.setSecondUnchecked(null);
                blend.setFirstUnchecked(null);
            }
            blend.setSecondUnchecked(positions);
            blend.setFirstUnchecked(factors);
        }

        // A falloff blend and a color blend do not coexist, so the color blend is cleared and
        // getColorBlend throws afterwards.
        if (colorBlend.getItems() != null && colorBlend.getItems().length != 0) {
            //Delete old colorBlend
            this.colorBlend.setItems((Color2[]) null);
            this.colorBlend.setWeights((float[]) null);
            this.colorBlendSet = false;
        }

        if (focus == 0) {
            this.blend.getFirst()[0] = focus;
            this.blend.getSecond()[0] = scale;
            this.blend.getFirst()[1] = 1;
            this.blend.getSecond()[1] = 0;
        } else if (focus == 1) {
            this.blend.getFirst()[0] = 0;
            this.blend.getSecond()[0] = 0;
            this.blend.getFirst()[1] = focus;
            this.blend.getSecond()[1] = scale;
        } else {
            this.blend.getFirst()[0] = 0;
            this.blend.getSecond()[0] = 0;
            this.blend.getFirst()[1] = focus;
            this.blend.getSecond()[1] = scale;
            this.blend.getFirst()[2] = 1;
            this.blend.getSecond()[2] = 0;
        }
        return true;
    }

    /**
     * Specifies a center color for a linear gradient brush and a position for that color in the gradient.
     *
     * @param position
     *            A value from 0 through 1 that indicates where the blending occurs.
     * @param scale
     *            A blend factor from 0 through 1 that indicates the intensity at which the center color is blended with the beginning and
     *            ending colors.
     */
    public void setTwoPointBlend(float position, float scale) {
        if (position < 0 || position > 1 || scale < 0 || scale > 1) {
            throw new ArgumentException("Parameter is invalid");
        }
        buildTwoPointBlend(position, scale);
        this.blendSet = true;
    }

    /**
     * Specifies a smooth blend for this brush
     *
     * @param focus
     *            value from 0 through 1 that indicates where the blending occurs.
     */
    public void setSmoothBlendFocus(float focus) {
        setSmoothBlend(focus, 1);
    }

    /**
     * Specifies a smooth blend for this brush
     *
     * @param position
     *            value from 0 through 1 that indicates where the blending occurs.
     * @param scale
     *            A blend factor from 0 through 1 that indicates the intensity at which the center color is blended with the beginning and
     *            ending colors.
     */
    public void setSmoothBlend(float position, float scale) {
        if (position < 0 || position > 1 || scale < 0 || scale > 1) {
            throw new ArgumentException("Parameter is invalid");
        }
        buildSmoothBlend(position, scale);
        this.blendSet = true;
    }

    /**
     * Translates the transformation of this brush.
     */
    public void translateBy(float dx, float dy) {
        super.translate(dx, dy);
    }

    /**
     * Translates the transformation of this brush with the given matrix order.
     */
    public void translateByOrdered(float dx, float dy, int order) {
        super.translate(dx, dy, order);
    }

    @Override
    public Object deepClone() {
        LinearGradientBrush clone = (LinearGradientBrush) cloneBrush();
        if (colorBlend != null) {
            clone.colorBlend = new WeightedItems();
            if (colorBlend.getItems() != null)
                clone.colorBlend.setItems(colorBlend.getItems().clone());
            if (colorBlend.getWeights() != null)
                clone.colorBlend.setWeights(colorBlend.getWeights().clone());
        }
        if (blend != null) {
            clone.blend = new FloatPair();
            if (blend.getSecond() != null)
                clone.blend.setSecondUnchecked(blend.getSecond().clone());
            if (blend.getFirst() != null)
                clone.blend.setFirstUnchecked(blend.getFirst().clone());
        }
        clone.setColors(this.getColors().clone());
        clone.angle = this.angle;
        clone.fitToRectangle = this.fitToRectangle;
        clone.rectangle = rectangle.copy();
        clone.colorBlendSet = this.colorBlendSet;
        clone.gammaCorrection = this.gammaCorrection;
        clone.wrapMode = this.wrapMode;
        clone.startPoint = startPoint.copy();
        clone.endPoint = endPoint.copy();
        return clone;
    }

    //Series approximation of the error function
    private float erf(float x, float c, float e) {
        // Truncated power series of the error function, taken to the x^11 term. It is applied to
        // (x - e) / (c * sqrt(2)), so 0.5 * (1 + erf) acts as a normal distribution with mean e
        // and spread c.
        float erf = (float) (2 / Math.sqrt(Math.PI));
        x = (float) ((x - e) / c / (Math.sqrt(2)));
        // The series is only close for small arguments. With spread 0.25 and mean 0.5 on [0, 1],
        // the argument stays within about ±1.41.
        erf *= (float) (x - Math.pow(x, 3) / 3 + Math.pow(x, 5) / 10 - Math.pow(x, 7) / 42 + Math.pow(x, 9) / 216 - Math.pow(x, 11) / 1320);
        return erf;
    }

    /*
     * Creates Smooth Blend
     * @param focus Focus Scale denominator
     * @param scale Blend Factor denominator
     */
    private boolean buildSmoothBlend(float focus, float scale) {
        float[] positions, factors;
        positions = null;
        factors = null;
        // 511 entries: 255 samples on each side of the focus plus the focus itself. With focus at
        // an end there is only one side, so 256 entries.
        int diapason = 255 * 2 + 1;
        float step = 0f;
        float dry = 2f; //dryness: factor that affect spr.
        if (focus == 0 || focus == 1) {
            diapason = 255 + 1;
        }
        if (blend == null)
            initDefaultBlend();
        if (this.getBlend().getFirst().length != diapason) {
            positions = new float[diapason];
            if (positions == null)
                throw new OutOfMemoryException();
            factors = new float[diapason];
            if (factors == null)
                throw new OutOfMemoryException();
            //Delete old blend
            if (this.getBlend().getFirst().length != 0) {
                blend.setSecondUnchecked(null);
                blend.setFirstUnchecked(null);
            }
            blend.setSecondUnchecked(positions);
            blend.setFirstUnchecked(factors);
        }

        if (colorBlend.getItems() != null && colorBlend.getItems().length != 0) {
            //Delete old colorBlend
            this.colorBlend.setItems((Color2[]) null);
            this.colorBlend.setWeights((float[]) null);
            this.colorBlendSet = false;
        }

        // Descending curve. cpr0 is the curve value at 1 and scpr is the value at 0 minus cpr0, so
        // factor(pos) = scale * (curve(pos) - cpr0) / scpr. That gives scale at 0 and 0 at 1.
        if (focus == 0) {
            float spr = 1 / dry; //s - spread, r - mean
            float spr_r = 0.5f;
            step = 1f / 255;
            float pos = step;

            float cpr0 = 0.5f * (1 - erf(1, spr, spr_r));
            float scpr = 0.5f * (1 - erf(focus, spr, spr_r)) - cpr0;
            this.blend.getFirst()[0] = focus;
            this.blend.getSecond()[0] = scale;
            // Interior samples are evenly spaced by 1/255. The ends are written outside the loop
            // so they hit 0 and 1 exactly, whatever the float drift in pos.
            for (int i = 1; i < diapason - 1; i++) {
                this.blend.getFirst()[i] = pos;
                float cpr = 0.5f * (1 - erf(pos, spr, spr_r)) - cpr0;
                this.blend.getSecond()[i] = (scale) / (scpr) * cpr;
                pos += step;
            }
            this.blend.getFirst()[diapason - 1] = 1f;
            this.blend.getSecond()[diapason - 1] = 0f;
        } else if (focus == 1) {
            float spr = 1 / dry; //s - spread, r - mean
            float spr_r = 0.5f;
            step = 1f / 255;
            float pos = step;
            // Mirror of the focus-0 case. The rising curve is shifted to 0 at position 0 and
            // scaled to reach scale at position 1.
            float cpr0 = 0.5f * (1 + erf(0f, spr, spr_r));
            float scpr = 0.5f * (1 + erf(focus, spr, spr_r)) - cpr0;

            this.blend.getFirst()[0] = 0f;
            this.blend.getSecond()[0] = 0f;
            for (int i = 1; i < diapason - 1; i++) {
                this.blend.getFirst()[i] = pos;
                float cpr = 0.5f * (1 + erf(pos, spr, spr_r)) - cpr0;
                this.blend.getSecond()[i] = (scale) / (scpr) * cpr;
                pos += step;
            }
            this.blend.getFirst()[diapason - 1] = focus;
            this.blend.getSecond()[diapason - 1] = scale;
        } else {
            //Creating ascending blend:
            float spr = focus / (2 * dry); //Spread is a focus dependent
            // The rising half covers [0, focus] with 255 steps and is centred at focus/2. Its
            // spread is focus/4, because dry is 2.
            float spr_r = focus / 2f; //Toward the center
            float pos = 0;
            step = focus / 255;

            this.blend.getFirst()[0] = 0;
            this.blend.getSecond()[0] = 0;
            float cpr0 = 0.5f * (1 + erf(0, spr, spr_r));
            float scpr = 0.5f * (1 + erf(focus, spr, spr_r)) - cpr0;
            int i = 1;
            pos += step;
            // Fills indices 1 through 254. The loop leaves i at 255, which becomes the peak entry
            // at focus.
            for (i = 1; i < 255; i++) {
                this.blend.getFirst()[i] = pos;
                float cpr = 0.5f * (1 + erf(pos, spr, spr_r)) - cpr0;
                this.blend.getSecond()[i] = (scale) / (scpr) * cpr;
                pos += step;
            }
            this.blend.getFirst()[i] = focus;
            this.blend.getSecond()[i] = scale;

            //Creating descending blend:
            spr = (1 - focus) / (2 * dry); //Spread is a focus dependent
            // The falling half covers [focus, 1], is centred at (1 + focus)/2 and has spread (1 -
            // focus)/4.
            spr_r = (1 + focus) / 2f; //Toward the center
            step = (1 - focus) / 255;
            pos = focus + step; //First element already added
            cpr0 = 0.5f * (1 - erf(1, spr, spr_r));
            scpr = 0.5f * (1 - erf(focus, spr, spr_r)) - cpr0;
            // Continues from index 256 up to 509. Index 510 is then pinned to position 1 with
            // factor 0.
            for (i = i + 1; i < diapason - 1; i++) {
                this.blend.getFirst()[i] = pos;
                float cpr = 0.5f * (1 - erf(pos, spr, spr_r)) - cpr0;
                this.blend.getSecond()[i] = (scale) / (scpr) * cpr;
                pos += step;
            }
            this.blend.getFirst()[diapason - 1] = 1f;
            this.blend.getSecond()[diapason - 1] = 0f;
        }

        return true;
    }

    public boolean getColorBlendSet() {
        return colorBlendSet;
    }

    public boolean getBlendSet() {
        return blendSet;
    }

    /**
     * Return blend for multiple position colors factor
     */
    public FloatPair getBlend() {
        // Returns copies of both arrays, so callers that edit the result, including code in this
        // class, never touch the stored blend.
        if (blend == null) return null;
        FloatPair res = new FloatPair();
        res.setSecondUnchecked(blend.getSecond().clone());
        res.setFirstUnchecked(blend.getFirst().clone());
        return res;
    }

    /**
     * Gets or sets relative positions and blend factors that define a custom falloff for the gradient.
     */
    public void setBlend(FloatPair value) {
        if (value == null)
            throw new NullReferenceException("Value of 'value' cannot be null");

        // Positions and factors must be the same length. Positions must start at 0 and end at 1
        // within 1e-7 when there is more than one entry.
        if (value.getFirst().length != value.getSecond().length)
            throw new ArgumentOutOfRangeException("Requested diapason exceeds array size");


        if (value.getFirst().length > 1) {
            if (MathHelper.round(MathHelper.abs(value.getFirst()[0] - 0f), 7) > 0.0000001f || MathHelper.round(MathHelper.abs(value.getFirst()[value.getFirst().length - 1] - 1f), 7) > 0.0000001f)
                throw new ArgumentException("Parameter's value is invalid");
        }

        // The arrays are stored as copies, so later caller edits do not leak in.
        FloatPair tmp = new FloatPair();
        tmp.setSecondUnchecked(value.getSecond().clone());
        tmp.setFirstUnchecked(value.getFirst().clone());
        blend = tmp;

        // A single-entry blend is stored as it is. More entries are turned into a color blend
        // using the current two colors. If that color list fails applyColorBlend's rules, the new
        // blend stays stored anyway.
        if (blend.getFirst().length > 1) {
            blendSet = true;

            WeightedItems colorBlend = buildInterpolatedColors();
            applyColorBlend(colorBlend);
        }
    }

    /**
     * Build an array of colors by interpolating from blend.
     */
    private WeightedItems buildInterpolatedColors() {
        WeightedItems result;
        // This is a copy, so the factor adjustment below does not change the stored blend.
        FloatPair blend = this.getBlend();
        Color2 c1 = this.getColors()[0];
        Color2 c2 = this.getColors()[1];
        float[] positions = blend.getFirst();
        float[] factors = blend.getSecond();
        result = new WeightedItems();
        int dr = (0x000000ff & c2.getR()) - (0x000000ff & c1.getR());
        int dg = (0x000000ff & c2.getG()) - (0x000000ff & c1.getG());
        int db = (0x000000ff & c2.getB()) - (0x000000ff & c1.getB());
        int da = (0x000000ff & c2.getA()) - (0x000000ff & c1.getA());
        GenericList2<Color2> colors = new GenericList2<Color2>();
        GenericList2<Float> positionsN = new GenericList2<Float>();
        // An inner factor of exactly 1 becomes 0.99999. Its whole part is then 0 and its fraction
        // picks an interpolated color. For a channel span of 255 that gives 254, not a hard switch
        // between c1 and c2.
        for (int i = 1; i < factors.length - 1; i++) {
            if (factors[i] == 1) {//Keep inner factors just below 1
                factors[i] -= 0.00001f;
            }
        }
        // For each segment it emits a start stop, any hard stops where the factor crosses a whole
        // number, and an end stop. Neighbouring segments therefore repeat the shared position.
        for (int i = 1; i < factors.length; i++) {
            float prevPos = positions[i - 1];
            float pos = positions[i];
            float level = factors[i - 1];
            float prevLevel = factors[i];
            // Negative factors are rejected with NotImplementedException.
            if (level < 0 || prevLevel < 0) {
                throw new NotImplementedException("Support for factors < 0 is not implemented now");
            }
            // Only the fractional part of a factor chooses a blended color. A whole-number factor
            // picks c1 or c2 from the direction of the segment.
            float fractionLev = level - (int) level;
            float fractionPrevLev = prevLevel - (int) prevLevel;

            if (fractionLev > 0) {
                positionsN.add(prevPos);
                colors.add(Color2.fromComponents((0x000000ff & c1.getR()) + (int) (dr * fractionLev), (0x000000ff & c1.getG()) + (int) (dg * fractionLev), (0x000000ff & c1.getB()) + (int) (db * fractionLev), (0x000000ff & c1.getA()) + (int) (da * fractionLev)));
            } else {
                positionsN.add(prevPos);
                colors.add((level < prevLevel) ? c1 : c2);
            }
            float delta = prevLevel - level;
            float deltaPos = pos - prevPos;

            // A change of one or more whole units adds one pair of stops per unit crossed. Each
            // pair is two colors at the same position, which makes a hard edge. Example: positions
            // [0, 1] with factors [0, 1] give positions [0, 1, 1, 1] with colors [c1, c2, c1, c2].
            if (MathHelper.abs(delta) >= 1) {
                float step = deltaPos / Math.abs(delta);
                float offset = prevPos;

                if (fractionLev > 0) {
                    if (delta > 0) {
                        // Shifts the first crossing back by the part of a step already used by the
                        // starting fraction, so the crossings fall where the factor hits whole
                        // numbers.
                        offset = prevPos - (step * fractionLev);
                    } else {
                        offset = prevPos - (step * (1 - fractionLev));
                    }
                }
                for (int j = 0; j < (int) Math.abs(delta); j++) {
                    offset += step;
                    positionsN.add(offset);
                    colors.add((delta > 0) ? c2 : c1);
                    positionsN.add(offset);
                    colors.add((delta > 0) ? c1 : c2);
                }
            } else {
                // A change smaller than one still adds a single hard-stop pair when the whole
                // parts of the two factors differ. Starting factors of exactly 0 or 1 are
                // excluded.
                if (level != 0 && level != 1 && (int) level != (int) (prevLevel)) {
                    float step = deltaPos / Math.abs(delta);
                    float offset = prevPos;

                    if (fractionLev > 0) {
                        if (delta > 0) {
                            offset = prevPos - (step * fractionLev);
                        } else {
                            offset = prevPos - (step * (1 - fractionLev));
                        }
                    }

                    offset += step;
                    positionsN.add(offset);
                    colors.add((delta > 0) ? c2 : c1);
                    positionsN.add(offset);
                    colors.add((delta > 0) ? c1 : c2);
                }
            }

            // The end stop uses the end factor's fraction. For a whole-number end factor, c2 is
            // used on a rise and c1 otherwise.
            if (fractionPrevLev > 0) {
                positionsN.add(pos);
                colors.add(Color2.fromComponents((0x000000ff & c1.getR()) + (int) (dr * fractionPrevLev), (0x000000ff & c1.getG()) + (int) (dg * fractionPrevLev), (0x000000ff & c1.getB()) + (int) (db * fractionPrevLev), (0x000000ff & c1.getA()) + (int) (da * fractionPrevLev)));
            } else {
                positionsN.add(pos);
                colors.add((level < prevLevel) ? c2 : c1);
            }
        }
        float[] positNew = new float[positionsN.size()];
        for (int i = 0; i < positionsN.size(); i++)
            positNew[i] = positionsN.getAt(i);

        result.setWeights(positNew);
        result.setItems(colors.toArray(new Color2[0]));
        return result;
    }

    /**
     * Initializes a new instance of the LinearGradientBrush class with the specified points and colors.
     */
    public LinearGradientBrush(IntPoint point1, IntPoint point2, Color2 color1, Color2 color2) {
        // Both colors are copied before reaching the point-based setup, so the caller's instances
        // are never kept.
        this(PointConverter.fromPoint(point1), PointConverter.fromPoint(point2), color1.copy(), color2.copy());
    }

    /**
     * Initializes a new instance of the LinearGradientBrush class with the specified points and colors.
     */
    public LinearGradientBrush(FloatPoint point1, FloatPoint point2, Color2 color1, Color2 color2) {
        this(PointConverter.fromPointF(point1), PointConverter.fromPointF(point2), color1.copy(), color2.copy());
    }

    /**
     * Initializes a new instance of the LinearGradientBrush class with the specified bounds, color and angle.
     */
    public LinearGradientBrush(IntRect bounds, Color2 color1, Color2 color2, float angle) {
        this(bounds, color1.copy(), color2.copy(), angle, false);
    }

    /**
     * Initializes a new instance of the LinearGradientBrush class with the specified bounds, color and angle.
     */
    public LinearGradientBrush(RectF bounds, Color2 color1, Color2 color2, float angle) {
        this(bounds, color1.copy(), color2.copy(), angle, false);
    }

    /**
     * Initializes a new instance of the LinearGradientBrush class with the specified bounds, color and angle and a value indicating whether the gradient should be
     * scaled to fit the specified rectangle boundaries.
     */
    public LinearGradientBrush(IntRect bounds, Color2 color1, Color2 color2, float angle, boolean fitToRectangle) {
        RectF b = RectF.fromRect(bounds);
        // Zero width or height is rejected before any state is set. updateTransform divides by
        // both.
        this.validateRectangle(b);
        this.rectangle = b;
        initFromRectangle(b, color1, color2, angle, fitToRectangle, 0);
    }

    /**
     * Initializes a new instance of the LinearGradientBrush class with the specified bounds, color and angle and a value indicating whether the gradient should be
     * scaled to fit the specified rectangle boundaries.
     */
    public LinearGradientBrush(RectF bounds, Color2 color1, Color2 color2, float angle, boolean fitToRectangle) {
        this.validateRectangle(bounds);
        initFromRectangle(bounds, color1, color2, angle, fitToRectangle, 0);
    }

    public static LinearGradientBrush createFromRectangleSource(IntRect bounds, Color2 color1, Color2 color2, int linearGradientMode) {
        // linearGradientMode maps to an angle through angleForMode. Values outside 0..3 throw
        // InvalidEnumArgumentException.
        return new LinearGradientBrush(bounds, color1, color2, linearGradientMode);
    }

    public static LinearGradientBrush createFromRectangleF(RectF bounds, Color2 color1, Color2 color2, int linearGradientMode) {
        return new LinearGradientBrush(bounds, color1, color2, linearGradientMode);
    }

    private LinearGradientBrush(IntRect rect, Color2 color1, Color2 color2, int linearGradientMode) {
        if (linearGradientMode < 0 || linearGradientMode > 3) {
            throw new InvalidEnumArgumentException("linearGradientMode");
        }
        this.validateRectangle(RectF.fromRect(rect));
        this.rectangle = RectF.fromRect(rect);
        initFromRectangle(this.rectangle, color1.copy(), color2.copy(), angleForMode(linearGradientMode), false, 0);
    }

    private LinearGradientBrush(RectF rect, Color2 color1, Color2 color2, int linearGradientMode) {
        if (linearGradientMode < 0 || linearGradientMode > 3) {
            throw new InvalidEnumArgumentException("linearGradientMode");
        }
        this.validateRectangle(rect);
        initFromRectangle(rect.copy(), color1.copy(), color2.copy(), angleForMode(linearGradientMode), false, 0);
    }

    /**
     * Initializes a new instance of the LinearGradientBrush class with the specified points and colors.
     */
    private LinearGradientBrush(PointConverter point1, PointConverter point2, Color2 color1, Color2 color2) {

        IntPoint rPoint1 = PointConverter.toPoint(point1);
        IntPoint rPoint2 = PointConverter.toPoint(point2);
        IntPoint point1Round = PointConverter.toRoundedPoint(point1);
        IntPoint point2Round = PointConverter.toRoundedPoint(point2);
        FloatPoint point1PointF = PointConverter.toPointF(point1);
        FloatPoint point2PointF = PointConverter.toPointF(point2);

        // Every branch ends in initFromPoints with the same float points.
        if (!rPoint1.equals(rPoint2)) {
            initFromPoints(point1PointF, point2PointF, color1.copy(), color2.copy(), 0);
        } else if (!point1Round.equals(point2Round)) {
            initFromPoints(point1PointF, point2PointF, color1.copy(), color2.copy(), 0);
        } else {
            initFromPoints(PointConverter.toPointF(point1), PointConverter.toPointF(point2), color1.copy(), color2.copy(), 0);
        }
    }

    private void initDefaultBlend() {
        // Default blend: one entry with position 1 and factor 1. A single entry does not trigger
        // color-blend conversion.
        blend = new FloatPair(1);
        float[] positions = new float[1];
        positions[0] = 1f;
        blend.setSecondUnchecked(positions);
        float[] factors = new float[1];
        factors[0] = 1f;
        blend.setFirstUnchecked(factors);
    }

    /**
     * Mode 0 gives 0°, 1 gives 90°, 2 gives 45° and 3 gives 135°.
     */
    private double angleForMode(int linearGradientMode) {
        switch (linearGradientMode) {
            case 1:
                return 90d;
            case 2:
                return 45d;
            case 3:
                return 135d;
            default:
                return 0d;
        }
    }

    /**
     * Restores every setting an initializer depends on. The transform becomes an identity Matrix,
     * because updateTransform composes onto the current one.
     */
    private void reset() {
        this.wrapMode = 0;
        this.setTransform3(new Matrix());
        this.rectangle = new RectF();
        this.gammaCorrection = false;
        this.angle = DEFAULT_ANGLE;
        this.fitToRectangle = false;
        this.colorBlend = new WeightedItems(0);
        initDefaultBlend();
    }

    private void updateTransform() {
        // Investigate calculating this more accurately via the bounds of
        // the transformed rectangle, when there's time
        Point2D[] grPoints = new Point2D[]{
                new Point2D.Double(0d, 0d),
                new Point2D.Double(0d, 0d),
                new Point2D.Double(0d, 0d)
        };
        Rectangle2D r = new Rectangle2D.Double(
                this.getRectangle().getX(),
                this.getRectangle().getY(),
                this.getRectangle().getWidth(),
                this.getRectangle().getHeight());
        double alpha = Math.toRadians(this.angle);
        double sinA = Math.sin(alpha);
        double cosA = Math.cos(alpha);
        double absSin = Math.abs(sinA);
        double absCos = Math.abs(cosA);
        double centerX = r.getX() + r.getWidth() / 2d;
        double centerY = r.getY() + r.getHeight() / 2d;

        // Scales the unit gradient so the rotated axis spans the rectangle's projection. At 45° on
        // a 100×50 rectangle: scaleX = (70.71 + 35.36) / 100 = 1.061 and scaleY = (70.71 + 35.36)
        // / 50 = 2.121.
        double scaleX = (absCos * r.getWidth() + absSin * r.getHeight()) / r.getWidth();
        double scaleY = (absSin * r.getWidth() + absCos * r.getHeight()) / r.getHeight();

        // Rotate around the center of the rectangle
        AffineTransform at = this.getTransform3().getTransform();
        // Read in reverse, the transform moves the centre to the origin, scales, rotates, and
        // moves it back. The rectangle therefore turns about its own centre.
        at.translate(centerX, centerY);
        at.rotate(alpha);
        at.scale(scaleX, scaleY);
        at.translate(-centerX, -centerY);
        this.setTransform3(new Matrix(at));
        // The fit applies only when the angle is not a multiple of 90°. Otherwise the plain
        // rotate-and-scale transform is kept.
        if (this.fitToRectangle) {
            if (!GeometryUtils.isZero(cosA) && !GeometryUtils.isZero(sinA)) {
                AffineTransform t = at;
                double rightEdge = r.getX() + r.getWidth();
                double bottomEdge = r.getY() + r.getHeight();

                grPoints[0].setLocation(r.getX(), r.getY());            // top left corner
                grPoints[1].setLocation(rightEdge, r.getY());            // top right corner
                grPoints[2].setLocation(r.getX(), bottomEdge);   // bottom left corner

                GeometryUtils.transformPoints(t, grPoints);
                // In each quadrant the three transformed corners are slid along lines of slope m,
                // which depends on the angle and the rectangle's aspect ratio, until they meet the
                // rectangle's edges.
                if (sinA > 0 && cosA > 0) // 0-90 degrees
                {
                    double fScaleRatio = r.getWidth() / r.getHeight();
                    double m = -1d / (fScaleRatio * Math.tan(alpha));
                    grPoints[0].setLocation(grPoints[0].getX(), m * (grPoints[0].getX() - r.getX()) + r.getY());
                    grPoints[1].setLocation((grPoints[1].getY() - bottomEdge) / m + rightEdge, grPoints[1].getY());
                    grPoints[2].setLocation((grPoints[2].getY() - r.getY()) / m + r.getX(), grPoints[2].getY());
                } else if (sinA > 0 && cosA < 0)  // 90 - 180 degrees
                {
                    double fScaleRatio = r.getWidth() / r.getHeight();
                    double m = -1d / (fScaleRatio * Math.tan(alpha - Math.PI / 2d));
                    grPoints[0].setLocation((grPoints[0].getY() - bottomEdge) / m + rightEdge, grPoints[0].getY());
                    grPoints[1].setLocation(grPoints[1].getX(), m * (grPoints[1].getX() - rightEdge) + bottomEdge);
                    grPoints[2].setLocation(grPoints[2].getX(), m * (grPoints[2].getX() - r.getX()) + r.getY());
                } else if (sinA < 0 && cosA < 0) // 180 - 270 degrees
                {
                    double fScaleRatio = r.getWidth() / r.getHeight();
                    double m = -1d / (fScaleRatio * Math.tan(alpha));
                    grPoints[0].setLocation(grPoints[0].getX(), m * (grPoints[0].getX() - rightEdge) + bottomEdge);
                    grPoints[1].setLocation((grPoints[1].getY() - r.getY()) / m + r.getX(), grPoints[1].getY());
                    grPoints[2].setLocation((grPoints[2].getY() - bottomEdge) / m + rightEdge, grPoints[2].getY());
                } else // 270-360 degrees
                {
                    double fScaleRatio = r.getWidth() / r.getHeight();
                    double m = -1d / (fScaleRatio * Math.tan(alpha - 3d * Math.PI / 2d));
                    grPoints[0].setLocation((grPoints[0].getY() - r.getY()) / m + r.getX(), grPoints[0].getY());
                    grPoints[1].setLocation(grPoints[1].getX(), m * (grPoints[1].getX() - r.getX()) + r.getY());
                    grPoints[2].setLocation(grPoints[2].getX(), m * (grPoints[2].getX() - rightEdge) + bottomEdge);
                }

                // Replaces the rotate-and-scale transform with the one that maps the rectangle
                // onto the parallelogram given by the three adjusted corners.
                this.setTransform3(new Matrix(
                        new RectF((float) r.getX(), (float) r.getY(), (float) r.getWidth(), (float) r.getHeight()),
                        new FloatPoint[]{
                                new FloatPoint((float) grPoints[0].getX(), (float) grPoints[0].getY()),
                                new FloatPoint((float) grPoints[1].getX(), (float) grPoints[1].getY()),
                                new FloatPoint((float) grPoints[2].getX(), (float) grPoints[2].getY())
                        }));
            }
        }
    }


    private void initFromPoints(FloatPoint point1, FloatPoint point2, Color2 color1, Color2 color2, int wrapMode) {
        boolean reverseX = false;
        boolean reverseY = false;
        double epsilon = 0.00001f;
        if (point1 != null && point2 != null) {
            // reset() has to run first. It replaces the rectangle, angle, wrap mode, blend and
            // transform that the following lines then set.
            reset();
            this.wrapMode = wrapMode;
            this.startColor = Color2.fromArgb(color1.toArgb());
            this.endColor = Color2.fromArgb(color2.toArgb());
            this.fitToRectangle = false;
            this.rectangle.setWidth(point2.getX() - point1.getX());
            this.rectangle.setHeight(point2.getY() - point1.getY());
            // Builds an axis-aligned box from the two points and remembers which axes were
            // reversed. From (10,10) to (0,20): x = 0, width = 10, reverseX.
            this.rectangle.setX(this.rectangle.getWidth() < 0f ? point2.getX() : point1.getX());
            this.rectangle.setY(this.rectangle.getHeight() < 0f ? point2.getY() : point1.getY());
            if (this.rectangle.getWidth() < 0f) {
                this.rectangle.setWidth(-this.rectangle.getWidth());
                reverseX = true;
            }
            if (this.rectangle.getHeight() < 0f) {
                this.rectangle.setHeight(-this.rectangle.getHeight());
                reverseY = true;
            }

            // A horizontal line becomes a square centred on it, giving width and height non-zero
            // for updateTransform. From (0,5) to (40,5): y = -15, height = 40, angle 0°, or 180°
            // when reversed.
            if (this.rectangle.getHeight() >= -epsilon && this.rectangle.getHeight() <= epsilon) {
                this.rectangle.setHeight(this.rectangle.getWidth());
                this.rectangle.setY(this.rectangle.getY() - this.rectangle.getHeight() / 2f);
                this.angle = reverseX ? 180d : 0f;
            } else if (this.rectangle.getWidth() >= -epsilon && this.rectangle.getWidth() <= epsilon) {
                this.rectangle.setWidth(this.rectangle.getHeight());
                this.rectangle.setX(this.rectangle.getX() - this.rectangle.getWidth() / 2f);
                this.angle = reverseY ? 270d : 90d;
            } else {
                // The angle comes from the box's aspect and is mirrored for reversed axes. The
                // (10,10) to (0,20) case gives atan(1) = 45°, then 180 - 45 = 135°.
                double angle = Math.toDegrees(Math.atan(this.rectangle.getHeight() / this.rectangle.getWidth()));
                if (reverseX) {
                    angle = 180d - angle;
                }
                if (reverseY) {
                    angle = 360d - angle;
                }
                this.angle = angle;
            }
            // Start and end points are the ends of the box's top edge, not the points passed in.
            startPoint.setX(rectangle.getX());
            startPoint.setY(rectangle.getY());
            endPoint.setX(rectangle.getX() + rectangle.getWidth());
            endPoint.setY(rectangle.getY());
            this.updateTransform();
        } else {
            throw new ArgumentException("Argument of 'point1' or 'point2' is invalid");
        }
    }

    private void initFromRectangle(RectF rectangle, Color2 color1, Color2 color2, double angle, boolean fitToRectangle, int wrapMode) {
        // reset() runs before the assignments. It sets the angle to 45° and restores the identity
        // transform that updateTransform builds on.
        this.reset();
        this.wrapMode = wrapMode;
        this.startColor = Color2.fromArgb(color1.toArgb());
        this.endColor = Color2.fromArgb(color2.toArgb());
        // NaN becomes 0. Java's % keeps the sign, so 450 gives 90 and -90 stays -90.
        this.angle = Double.isNaN(angle) ? 0d : angle % 360d;
        this.fitToRectangle = fitToRectangle;
        startPoint.setX(rectangle.getX());
        startPoint.setY(rectangle.getY());
        endPoint.setX(rectangle.getX() + rectangle.getWidth());
        endPoint.setY(rectangle.getY());
        // A copy is stored, so later changes to the caller's rectangle do not move the gradient.
        this.rectangle = rectangle.copy();
        this.updateTransform();
    }


    /**
     * Throws ArgumentException if rectangle has width or height equal to 0
     */
    private void validateRectangle(RectF rectangle) {
        // Only exact zero is rejected. Negative sizes pass this check.
        if (rectangle.getWidth() == 0 || rectangle.getHeight() == 0) {
            throw new ArgumentException("rectangle cannot have width or height equal to 0");
        }
    }

    public FloatPoint getStartPoint() {
        // Returns a copy, so callers cannot move the brush's start point.
        return this.startPoint.copy();
    }

    public FloatPoint getEndPoint() {
        return this.endPoint.copy();
    }

}
