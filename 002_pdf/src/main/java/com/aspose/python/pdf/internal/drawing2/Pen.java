/*
 * Holds the settings for drawing outlines: the brush, width, dash style or custom pattern, caps,
 * line join, miter limit, alignment and a pen transform. It turns these settings into a
 * java.awt.Stroke. Most setters validate integer codes and then call checkModifiable, which throws
 * once modifiable is false. The constructor and setBrush copy the brush, and the getters for
 * brush, transform and custom caps also return copies. Every createStroke variant and both
 * stroke-shape methods funnel into createStrokeInternal. That method scales the dash pattern by
 * the width, chooses the pen transform or a scaled inverse of it, and passes the result to
 * StrokeFactory.
 */
package com.aspose.python.pdf.internal.drawing2;
import com.aspose.python.pdf.internal.brushes.Color2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.python.pdf.internal.gradient.LinearGradientBrush;
import com.aspose.python.pdf.internal.gradient.LineEnds;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.gradient.PatternPaint;
import com.aspose.python.pdf.internal.gradient.Shape2;
import com.aspose.python.pdf.internal.imaging.internal.geometry.MatrixHelper;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

import java.awt.Shape;
import java.awt.Stroke;
import com.aspose.python.barcode.internal.graphics.StrokeFactory;
import java.awt.geom.AffineTransform;

/**
 * Implements Stroke so a pen can go wherever java.awt expects one. Cloneable lets cloneObject use
 * Object.clone for the shallow field copy that deepClone then adjusts.
 */
public final class Pen implements Disposable, DeepCloneable, Stroke, Cloneable {
    /**
     * Built-in dash patterns in units of pen width. createStrokeInternal multiplies them by the
     * drawn stroke width, so width 2 turns dash {3, 1} into {6, 2}. Styles 1 to 4 store these shared
     * arrays in dashData, so they must never be written through dashData.
     */
    static float[] dotPattern = new float[]{1, 1};
    static float[] dashPattern = new float[]{3, 1};
    static float[] dashDotPattern = new float[]{3, 1, 1, 1};
    static float[] dashDotDotPattern = new float[]{3, 1, 1, 1, 1, 1};
    /**
     * Empty until setCompoundArray stores an even number of non-decreasing fractions within 0 to
     * 1.
     */
    private float[] compoundArray = new float[0];
    /**
     * Package-visible lock. When false, most setters and dispose throw; deepClone always resets it
     * to true on the copy.
     */
    boolean modifiable = true;
    private BasePaint brush;
    /**
     * 0 draws solid, 1 to 4 select the built-in patterns, and 5 uses the custom array in dashData.
     */
    private int dashStyle;
    private int dashCap;
    /**
     * Accepted codes are 0 to 3, 16 to 20, 240 and 255. Code 255 goes with a custom cap object
     * held in customStartCap or customEndCap.
     */
    private int startCap;
    private int endCap;
    LineEnds customStartCap;
    LineEnds customEndCap;
    private int lineJoin;
    private int alignment;
    private Matrix2 transform;
    private float width;
    /**
     * Stays 0 unless setScale runs. For dash style 5, createStrokeInternal multiplies it by the
     * width factor.
     */
    private float scale;
    /**
     * Stays null until a dash style or pattern is set, so getDashPattern throws on a freshly built
     * pen.
     */
    private Ref<float[]> dashData;
    private float miterLimit;
    private boolean disposed = false;


    /**
     * ClippedFill brushes are copied with copy(), PatternPaint brushes with their own deepClone,
     * and every other brush with BasePaint.deepClone.
     */
    private static BasePaint copyBrush(BasePaint brush) {
        if (brush instanceof ClippedFill)
            return ((ClippedFill) brush).copy();
        if (brush instanceof PatternPaint)
            return (PatternPaint) ((PatternPaint) brush).deepClone();
        return (BasePaint) brush.deepClone();
    }

    /**
     * Only solid fills and pattern foregrounds have a color; any other brush yields a copy of
     * Color2.EMPTY.
     */
    private static Color2 brushColor(BasePaint brush) {
        if (brush instanceof ClippedFill)
            return ((ClippedFill) brush).getColor();
        if (brush instanceof PatternPaint)
            return ((PatternPaint) brush).getForeground();
        return Color2.EMPTY.copy();
    }

    public Pen(BasePaint brush) {
        this(brush, 1f);
    }

    public Pen(Color2 color) {
        this(color.copy(), 1f);
    }

    public Pen(Color2 color, float width) {
        this(new ClippedFill(color.copy()), width);
    }

    /**
     * Defaults are style 0, flat caps (code 0), join 0 and miter limit 10; dashData and scale are
     * left unset.
     */
    public Pen(BasePaint brush, float width) {
        if (brush == null) {
            throw new ArgumentNullException2("Value of 'brush' cannot be null");
        }

        // Stores a copy, so later changes to the caller's brush do not reach the pen.
        this.brush = copyBrush(brush);
        this.width = width;
        this.dashStyle = 0;
        this.startCap = 0;
        this.dashCap = 0;
        this.endCap = 0;
        this.alignment = 0;
        this.lineJoin = 0;
        this.miterLimit = 10;

        this.transform = new Matrix2();
    }

    /**
     * Maps a style code to its base pattern; styles 0 and 5 yield a fresh empty array, and other
     * codes throw.
     */
    private static float[] dashPatternFor(int style) {

        switch (style) {
            case 0:

                return new float[]{};
            case 1:

                return dashPattern;
            case 2:

                return dotPattern;
            case 3:

                return dashDotPattern;
            case 4:

                return dashDotDotPattern;
            case 5:


                return new float[]{};
            default:
                throw new RuntimeException();
        }
    }

    /**
     * Style 5 leaves dashData as it is, so a custom pattern set earlier is kept. Styles 1 to 4
     * point dashData at the shared static arrays.
     */
    private void applyDashStyle(int dashStyle) {
        switch (dashStyle) {
            case 0:
                dashData = new Ref<>(new float[]{});
                break;
            case 1:
                dashData = new Ref<>(dashPattern);
                break;
            case 2:
                dashData = new Ref<>(dotPattern);
                break;
            case 3:
                dashData = new Ref<>(dashDotPattern);
                break;
            case 4:
                dashData = new Ref<>(dashDotDotPattern);
                break;
            case 5:
                break;
            default:
                throw new RuntimeException();
        }
        // Assigned after the switch, so an unknown code throws before the field changes.
        this.dashStyle = dashStyle;
    }

    public int getAlignment() {
        return this.alignment;
    }

    public void setAlignment(int value) {
        checkModifiable();
        // The lock is checked before the range, so a locked pen throws ArgumentException2 even for
        // a valid value.
        if (((value < 0) || (value > 4))) {
            throw new InvalidEnumArgumentException("alignment value");
        }
        if (disposed)
            throw new ArgumentException2("Pen is already disposed");
        this.alignment = value;
    }

    public BasePaint getBrush() {
        // Returns a deep copy, so changes made by the caller do not reach the pen.
        return (BasePaint) brush.deepClone();
    }

    /**
     * Like the constructor, this stores a copy, so later changes to the caller's brush do not
     * reach this pen.
     */
    public void setBrush(BasePaint value) {
        checkModifiable();
        if (value == null) {
            throw new ArgumentNullException2("brush");
        }
        this.brush = copyBrush(value);
    }

    public Color2 getColor() {
        return brushColor(brush);
    }

    public void setColor(Color2 value) {
        checkModifiable();
        // Replaces the brush with a new solid fill, dropping any pattern, texture or gradient
        // brush.
        this.brush = new ClippedFill(value.copy());
    }

    public float[] getCompoundArray() {
        return this.compoundArray;
    }

    public void setCompoundArray(float[] value) {
        if (value == null) {
            throw new NullReferenceException();
        }
        // Example: {0, 0.3, 0.7, 1} is accepted, {0.2} is rejected for odd length, and {0.5, 0.2}
        // is rejected because the values fall.
        if ((value.length == 0) || (value.length % 2 == 1)) {
            throw new ArgumentException2();
        }
        float last = 0;
        for (float x : value) {
            if (x < last || x > 1) {
                throw new ArgumentException2();
            }
            last = x;
        }
        // Copies into a new array, so later writes to the caller's array do not change the pen.
        this.compoundArray = new float[value.length];
        SystemArray.copyRange(SystemArray.wrap(value), 0, SystemArray.wrap(this.compoundArray), 0, value.length);
    }

    private LineEnds copyCustomStartCap() {
        return this.customStartCap != null ? (LineEnds) this.customStartCap.deepClone() : null;
    }

    private LineEnds copyCustomEndCap() {
        return this.customEndCap != null ? (LineEnds) this.customEndCap.deepClone() : null;
    }

    /**
     * Throws when no custom end cap is set; otherwise returns a copy.
     */
    public LineEnds getCustomEndCap() {
        if (this.customEndCap == null) {
            throw new ArgumentException2("customEndCap member is null");
        }
        return copyCustomEndCap();
    }

    public void setCustomEndCap(LineEnds value) {
        if (value == null) {
            throw new ArgumentException2("Parameter 'value' cannot be null");
        }
        if (!modifiable) {
            throw new ArgumentException2("Pen object is immutable");
        }
        // setEndCap clears customEndCap, so the code 255 must be set before the custom cap is
        // stored, not after.
        this.setEndCap(255);
        this.customEndCap = (LineEnds) value.deepClone();
    }

    public LineEnds getCustomStartCap() {
        if ((this.customStartCap == null)) {
            throw new ArgumentException2("customStartCap member is null");
        }
        return copyCustomStartCap();
    }

    public void setCustomStartCap(LineEnds value) {
        if (value == null) {
            throw new ArgumentException2("Parameter 'value' cannot be null");
        }
        if (!modifiable) {
            throw new ArgumentException2("Pen object is immutable");
        }
        // Same order as setCustomEndCap: setStartCap(255) clears customStartCap, then the copy is
        // stored.
        this.setStartCap(255);
        this.customStartCap = (LineEnds) value.deepClone();
    }

    /**
     * Unlike the single getters this never throws; a slot is null when no custom cap is set.
     */
    public LineEnds[] getCustomCaps() {
        return new LineEnds[]{copyCustomStartCap(), copyCustomEndCap()};
    }

    public int getDashCap() {
        return this.dashCap;
    }

    public void setDashCap(int value) {
        // Only 0, 2 and 3 are allowed. This is checked before the lock, so an invalid value throws
        // InvalidEnumArgumentException even on a locked pen.
        if (((value != 0) && (value != 2) && (value != 3))) {
            throw new InvalidEnumArgumentException("DashCap value");
        }
        checkModifiable();
        this.dashCap = value;
    }

    public float getScale() {
        return this.scale;
    }

    public void setScale(float value) {
        checkModifiable();
        this.scale = value;
    }

    /**
     * Throws OutOfMemoryException until a dash style or pattern has been set. Returns a copy, so the
     * shared built-in arrays cannot be altered through it.
     */
    public float[] getDashPattern() {
        if ((this.dashData == null)) {
            throw new OutOfMemoryException("dashPattern");
        }
        return this.dashData.value.clone();
    }

    public void setDashPattern(float[] value) {
        checkModifiable();

        // A single entry is accepted here; createStrokeInternal then draws it as a solid line.
        if ((value == null) || (value.length == 0)) {
            throw new ArgumentException2("Argument 'value' is invalid");
        }

        for (float x : value) {
            if (x <= 0) {
                throw new ArgumentException2("Parameter is invalid");
            }
        }

        // Switches to the custom style so createStrokeInternal reads dashData instead of a
        // built-in pattern.
        this.dashStyle = 5;
        this.dashData = new Ref<>(value);
    }

    public int getDashStyle() {
        return this.dashStyle;
    }

    public void setDashStyle(int value) {

        if (((value < 0) || (value > 5))) {
            throw new InvalidEnumArgumentException("DashStyle value");
        }

        checkModifiable();

        applyDashStyle(value);
        // Choosing style 5 with no usable pattern installs {1}; createStrokeInternal turns a
        // one-entry pattern into no dashes, so the line draws solid.
        if ((value == 5)
                && ((this.dashData == null)
                || (this.dashData.value == null)
                || (this.dashData.value.length == 0))) {
            this.dashData = new Ref<>(new float[]{1});
        }
    }

    public int getStartCap() {
        return this.startCap;
    }

    public void setStartCap(int value) {


        if (((value != 0) && (value != 1) && (value != 2) && (value != 3)
                && (value != 16) && (value != 17) && (value != 18) && (value != 19) && (value != 20)
                && (value != 240)
                && (value != 255))) {
            throw new InvalidEnumArgumentException("StartCap value");
        }
        checkModifiable();

        // Setting any code, including 255, drops the custom cap, so 255 set here leaves
        // customStartCap null.
        this.customStartCap = null;
        this.startCap = value;

    }

    public int getEndCap() {
        return this.endCap;
    }

    public void setEndCap(int value) {
        if (((value != 0) && (value != 1) && (value != 2) && (value != 3)
                && (value != 16) && (value != 17) && (value != 18) && (value != 19) && (value != 20)
                && (value != 240)
                && (value != 255))) {
            throw new InvalidEnumArgumentException("EndCap value");
        }

        this.checkModifiable();
        this.customEndCap = null;
        this.endCap = value;
    }

    public int getLineJoin() {
        return this.lineJoin;
    }

    public void setLineJoin(int value) {

        if (((value < 0) || (value > 3))) {
            throw new InvalidEnumArgumentException("LineJoin");
        }

        this.checkModifiable();

        this.lineJoin = value;
    }

    public float getMiterLimit() {
        return this.miterLimit;
    }

    public void setMiterLimit(float value) {
        this.checkModifiable();
        // Values below 1 are raised to 1, so 0.5 is stored as 1.
        if ((value < 1))
            value = 1;
        this.miterLimit = value;
    }

    /**
     * Checks run in this order and each calls getBrush, so each check deep-copies the brush.
     * Texture gives 2, pattern 1, linear gradient 4, Shape2 3, and anything else 0.
     */
    public int getBrushType() {
        if (this.getBrush() instanceof TextureBrush)
            return 2;
        if (this.getBrush() instanceof PatternPaint)
            return 1;
        if (this.getBrush() instanceof LinearGradientBrush)
            return 4;
        if (this.getBrush() instanceof Shape2)
            return 3;
        return 0;
    }

    public Matrix2 getTransform() {
        return this.transform.copy();
    }

    public void setTransform(Matrix2 value) {
        this.checkModifiable();
        if (value == null)
            throw new ArgumentNullException2("Value of 'value' cannot be null");
        if (!value.isInvertible())
            throw new ArgumentException2("Matrix 'value' must be invertible");
        // Copies into the pen's own matrix, so later edits to value do not reach the pen.
        value.copyTo(this.transform);
    }

    public float getWidth() {
        return this.width;
    }

    /**
     * Negative widths read as 0. The built-in dash patterns scale by the drawn stroke width instead.
     */
    public float getEffectiveWidth() {
        return this.width < 0 ? 0 : this.width;
    }

    public void setWidth(float value) {
        this.checkModifiable();
        this.width = value;
    }

    @Override
    public Object deepClone() {
        // Object.clone copies fields shallowly. Fields not replaced below, such as brush,
        // customStartCap, customEndCap and the dashData holder, still refer to the same objects as
        // this pen.
        Pen pen = (Pen) this.cloneObject();

        if (pen.transform != null)
            pen.transform = pen.transform.copy();
        if (pen.dashData != null && pen.dashData.value != null)
            pen.dashData.value = pen.dashData.value.clone();

        // A copy of a locked pen is always editable.
        pen.modifiable = true;

        return pen;
    }

    /**
     * Caps with code 255 or a custom cap object go back to code 0. This works even for a locked
     * pen, because deepClone already unlocked the copy.
     */
    public Pen cloneWithoutCaps() {
        final Pen pen = (Pen) this.deepClone();

        if (pen.getEndCap() == 255 || pen.customEndCap != null) {
            pen.setEndCap(0);
            pen.customEndCap = null;
        }
        if (pen.getStartCap() == 255 || pen.customStartCap != null) {
            pen.setStartCap(0);
            pen.customStartCap = null;
        }
        return pen;
    }

    @Override
    public void dispose() {
        this.disposeInternal(true);
    }

    /**
     * With disposing true a locked pen throws. With false the pen is unlocked. Within this class
     * only setAlignment reads disposed afterwards.
     */
    private void disposeInternal(boolean disposing) {
        if (!this.modifiable && disposing) {
            throw new ArgumentException2("You may not change this Pen because it does not belong to you.");
        }
        this.disposed = true;
        if (!disposing)
            this.modifiable = true;

    }

    public void multiplyTransform(Matrix2 matrix) {
        this.multiplyTransform(matrix, 0);
    }

    /**
     * Any nonzero order becomes 1 before the call. The matrix must be non-null and invertible.
     */
    public void multiplyTransform(Matrix2 matrix, int order) {
        if (order != 0)
            order = 1;

        if (matrix == null)
            throw new ArgumentNullException2("Value of 'matrix' cannot be null");

        if (!matrix.isInvertible())
            throw new ArgumentException2("Parameter is not valid");

        this.transform.multiply(matrix, order);
    }

    /**
     * The reset, scale and translate methods below change the pen's matrix directly and do not
     * call checkModifiable.
     */
    public void resetTransform() {
        this.transform.reset();
    }

    public void scaleTransform(float sx) {
        this.transform.scale(sx);
    }

    public void scaleTransform(float sx, int order) {
        this.transform.scale(sx, order);
    }


    public void scaleTransform(float sx, float sy) {
        this.transform.scale(sx, sy);
    }


    public void scaleTransform(float sx, float sy, int order) {
        this.transform.scale(sx, sy, order);
    }

    public void translateTransform(float dx, float dy) {
        this.transform.translate(dx, dy);
    }

    public void translateTransform(float dx, float dy, int order) {
        this.transform.translate(dx, dy, order);
    }

    /**
     * Unlike setStartCap and setEndCap, the caps are stored here without range checks and any
     * custom cap objects stay. A dash cap other than 2 or 3 becomes 0.
     */
    public void setCaps(int startCap, int endCap, int dashCap) {
        if (!modifiable) {
            throw new ArgumentException2("Pen is not modifiable");
        }
        this.startCap = startCap;
        this.endCap = endCap;
        if (dashCap == 2 || dashCap == 3) {
            this.setDashCap(dashCap);
        } else {
            this.setDashCap(0);
        }
    }

    private void checkModifiable() {
        if (!this.modifiable)
            throw new ArgumentException2("You may not change this Pen because it does not belong to you.");

    }

    /**
     * Returns |width squared × determinant of the pen transform × determinant of
     * graphicsTransform|. Example: width 2, identity pen and a graphics scale of 3 on both axes
     * give 4 × 1 × 9 = 36.
     */
    double computeStrokeScale(AffineTransform graphicsTransform) {
        final AffineTransform penTransform = transform.toAffineTransform();

        final double xPenScale = penTransform.getScaleX();
        final double xPenShear = penTransform.getShearY();
        final double yPenShear = penTransform.getShearX();
        final double yPenScale = penTransform.getScaleY();

        final double xGfxScale = graphicsTransform.getScaleX();
        final double xGfxShear = graphicsTransform.getShearY();
        final double yGfxShear = graphicsTransform.getShearX();
        final double yGfxScale = graphicsTransform.getScaleY();


        // p − q is the pen transform's determinant, since ScaleX·ScaleY − ShearY·ShearX.
        final double p = xPenScale * yPenScale;
        final double q = xPenShear * yPenShear;

        // determinant of the graphics transform
        final double asm = xGfxScale * yGfxScale - xGfxShear * yGfxShear;

        return Math.abs(getWidth() * getWidth() * (p * asm - q * asm));
    }

    boolean isTransformValid() {
        if (!transform.isValid())
            return false;
        return true;
    }

    /**
     * Passes its transform on as the output transform, with no extra transform and no cosmetic
     * hint.
     */
    Stroke createStroke(AffineTransform extraTransform,
                        int hintFlags) {

        return createStrokeInternal(
                null, extraTransform, hintFlags, false, false, false, null);
    }

    Stroke createStroke(AffineTransform extraTransform,
                        int hintFlags, Graphics2 g) {

        return createStrokeInternal(
                null, extraTransform, hintFlags, false, false, true, g);
    }

    /**
     * When cosmeticHint is true, createStrokeInternal swaps the pen transform for
     * scaledInverseTransform(transform).
     */
    Stroke createStroke(AffineTransform extraTransform,
                        AffineTransform outTransform,
                        int hintFlags,
                        boolean cosmeticHint) {

        return createStrokeInternal(
                extraTransform, outTransform, hintFlags, cosmeticHint,
                false, true, null);
    }

    Stroke createPlainStroke(AffineTransform extraTransform,
                             AffineTransform outTransform,
                             int hintFlags,
                             boolean cosmeticHint) {

        return createStrokeInternal(
                extraTransform, outTransform, hintFlags, cosmeticHint,
                false, false, null);
    }

    Stroke createStrokeInternal(AffineTransform extraTransform,
                                AffineTransform outTransform,
                                int hintFlags,
                                boolean cosmeticHint,
                                boolean plain,
                                boolean altStrip,
                                Graphics2 g) {

        // A null dashes array makes StrokeFactory draw a solid line.
        float[] dashes = null;
        int dcap = getDashCap();
        float scale = getScale();

        switch (getDashStyle()) {
            case 0:
                // A solid line forces the dash cap to 0.
                dcap = 0;

                break;
            case 1:

                // Width 0.5 turns dash-dot {3, 1, 1, 1} into {1.5, 0.5, 0.5, 0.5}; a width of 0 or
                // less scales by 1.
                dashes = new float[dashPattern.length];
                for (int i = 0; i < dashes.length; i++) {
                    dashes[i] = dashPattern[i] * (getWidth() <= 0 ? 1 : getWidth());

                }
                break;
            case 2:

                dashes = new float[dotPattern.length];
                for (int i = 0; i < dashes.length; i++) {
                    dashes[i] = dotPattern[i] * (getWidth() <= 0 ? 1 : getWidth());

                }
                break;
            case 3:

                dashes = new float[dashDotPattern.length];
                for (int i = 0; i < dashes.length; i++) {
                    dashes[i] = dashDotPattern[i] * (getWidth() <= 0 ? 1 : getWidth());

                }
                break;

            case 4:

                dashes = new float[dashDotDotPattern.length];
                for (int i = 0; i < dashes.length; i++) {
                    dashes[i] = dashDotDotPattern[i] * (getWidth() <= 0 ? 1 : getWidth());

                }
                break;

            case 5:

                if ((dashData != null)) {
                    // Unlike the built-in styles, custom patterns never scale by less than 1. At
                    // width 0.5 a custom {2, 1} stays {2, 1}, while the built-in dash becomes
                    // {1.5, 0.5}.
                    final float scaleFactor = ((getWidth() < 1) ? 1 : getWidth());

                    // One entry draws solid. An odd count gets one extra slot that stays 0, so {2,
                    // 1, 3} at width 2 becomes {4, 2, 6, 0}.
                    if (dashData.value.length == 1)
                        dashes = null;
                    else if (dashData.value.length % 2 != 0)
                        dashes = new float[dashData.value.length + 1];
                    else
                        dashes = new float[dashData.value.length];

                    // Scale is multiplied even when dashes ends up null.
                    scale *= scaleFactor;
                    if (dashes != null) {
                        int from = 0;
                        int to = 0;
                        while (from < dashData.value.length) {
                            dashes[to] = dashData.value[from] * scaleFactor;
                            from++;
                            to++;
                        }
                    }


                }


                break;
        }
        int join = getLineJoin();
        AffineTransform tx = transform.toAffineTransform();

        if (cosmeticHint)
            tx = scaledInverseTransform(transform).toAffineTransform();

        // Widths of 0 or less are drawn as 1.
        float width = getWidth() <= 0 ? 1 : getWidth();
        // Only strokeShape passes plain as true; that overload receives neither the dash cap nor
        // the graphics object.
        if (plain)
            return StrokeFactory.createStroke(width, getStartCap(), getEndCap(), join, getMiterLimit(), dashes,
                    scale, tx, outTransform, hintFlags);
        else
            // The shared stroke factory takes part 001's graphics type there and does not use it,
            // so g is not handed on.
            return StrokeFactory.createStroke(width, getStartCap(), getEndCap(), join, getMiterLimit(), dashes,
                    scale, dcap, tx, outTransform, hintFlags, null);
    }

    /**
     * Each scale factor from MatrixHelper with magnitude strictly between 0 and 1 becomes 1/(width
     * × factor); other factors are kept. At width 2 a factor of 0.25 becomes 2. The second factor
     * goes into the first element and the first factor into the fourth. Shears and offsets come
     * from the input matrix.
     */
    public Matrix2 scaledInverseTransform(Matrix2 matrix) {
        final float[] i = MatrixHelper.getScaleFactors(matrix);
        double a = i[0];
        double b = i[1];
        final double fa = Math.abs(a);
        final double fb = Math.abs(b);
        if ((fa < 1) && (fa > 0)) {
            a = 1 / (this.getWidth() * a);
        }
        if ((fb < 1) && (fb > 0)) {
            b = 1 / (this.getWidth() * b);
        }
        final float[] mx = matrix.getElements();
        return new Matrix2((float) b, mx[1], mx[2], (float) a, mx[4], mx[5]);
    }


    @Override
    public Shape createStrokedShape(Shape shape) {
        return createStroke((AffineTransform) null,
                0).createStrokedShape(shape);
    }

    /**
     * Uses the plain path, so the dash cap is not passed to StrokeFactory.
     */
    public Shape strokeShape(Shape shape) {
        return createStrokeInternal(null, null,
                0, false, true, false, null).createStrokedShape(shape);
    }

    protected Object cloneObject() {
        try {
            // The class implements Cloneable, so Object.clone does not throw here; the catch only
            // turns the checked exception into an unchecked one.
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
