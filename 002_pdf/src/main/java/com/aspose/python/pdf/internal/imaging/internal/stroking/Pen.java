package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.barcode.internal.graphics.StrokeFactory;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.geometry.MatrixHelper;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap;
import com.aspose.python.pdf.internal.imaging.internal.path2.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * Defines an object used to draw lines and curves.
 * This class cannot be inherited.
 */
public final class Pen implements DeepCloneable, Disposable, Stroke, Cloneable
{
    /**
     * Dash patterns are in units of pen width; createStrokeInternal multiplies each entry by the
     * width, so DASH_PATTERN at width 2 becomes {6, 2}.
     */
    static float[] DASH_PATTERN_DOT;
    static float[] DASH_PATTERN;
    static float[] DASH_DOT_PATTERN;
    static float[] DASH_DOT_DOT_PATTERN;
    static {
        Pen.DASH_PATTERN_DOT = new float[] { 1.0f, 1.0f };
        Pen.DASH_PATTERN = new float[] { 3.0f, 1.0f };
        Pen.DASH_DOT_PATTERN = new float[] { 3.0f, 1.0f, 1.0f, 1.0f };
        Pen.DASH_DOT_DOT_PATTERN = new float[] { 3.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f };
    }

    /**
     * Starts empty, so hasCompoundArray is false until setCompoundArray stores an accepted array.
     */
    private float[] compoundArray = new float[0];
    boolean mutable = true;
    private Brush2 brush;
    private int dashStyle;
    private int dashCap;
    private int startCap;
    private int endCap;
    CustomLineCap customStartCap;
    CustomLineCap customEndCap;
    private int lineJoin;
    private int alignment;
    private Matrix2 transform;
    private float width;
    /** 1: the width is in device units (the metafile line pens); 0: in the drawing's units. */
    private int mode;
    private float dashOffset;
    private Ref<float[]> dashPattern;
    private float miterLimit;
    private boolean disposed;

    /**
     * Initializes a new instance of the Pen class with the specified Brush2.
     * @param brush the brush that fills the pen
     */
    public Pen(final Brush2 brush) {
        // Delegates with a default width of 1.
        this(brush, 1.0f);
    }

    /**
     * Initializes a new instance of the Pen class with the specified ArgbColor.
     * @param color the color of the pen
     */
    public Pen(final ArgbColor color) {
        this(color, 1.0f);
    }

    /**
     * Initializes a new instance of the Pen class with the specified ArgbColor and width.
     * @param color the color of the pen
     * @param width the width of the pen
     */
    public Pen(final ArgbColor color, final float width) {
        this(new SolidBrush(color), width);
    }

    public Pen(final com.aspose.python.pdf.internal.brushes.Color2 color, final float width) {
        this(new SolidBrush(color), width);
    }

    /**
     * Initializes a new instance of the Pen class with the specified Brush2 and width.
     * @param brush the brush that fills the pen
     * @param width the width of the pen
     */
    public Pen(final Brush2 brush, final float width) {
        // dashPattern is left null here, so getDashPattern throws until a dash style or pattern
        // has been set.
        super();
        this.disposed = false;
        if (brush == null) {
            throw new ArgumentNullException("Value of 'brush' cannot be null");
        }
        // The brush is cloned so later changes to the caller's brush do not reach this pen.
        this.brush = cloneBrush(brush);
        this.width = width;
        this.dashStyle = 0;
        this.startCap = 0;
        this.dashCap = 0;
        this.endCap = 0;
        this.alignment = 0;
        this.lineJoin = 0;
        this.miterLimit = 10.0f;
        this.transform = new Matrix2();
    }

    /**
     * Style 5 (custom) keeps whatever pattern is already stored; any value outside 0..5 throws.
     */
    private void applyDashStyle(final int value) {
        switch (value) {
            case 0: {
                this.dashPattern = new Ref<float[]>(new float[0]);
                break;
            }
            case 1: {
                this.dashPattern = new Ref<float[]>(Pen.DASH_PATTERN);
                break;
            }
            case 2: {
                this.dashPattern = new Ref<float[]>(Pen.DASH_PATTERN_DOT);
                break;
            }
            case 3: {
                this.dashPattern = new Ref<float[]>(Pen.DASH_DOT_PATTERN);
                break;
            }
            case 4: {
                this.dashPattern = new Ref<float[]>(Pen.DASH_DOT_DOT_PATTERN);
                break;
            }
            case 5: {
                break;
            }
            default: {
                throw new RuntimeException();
            }
        }
        this.dashStyle = value;
    }

    /**
     * Gets or sets the alignment for objects drawn by the Pen.
     * @return the alignment for objects drawn by the Pen.
     */
    public int getAlignment() {
        return this.alignment;
    }

    /**
     * Accepts 0 to 4; an immutable pen is rejected before the range check, and a disposed pen
     * after it.
     */
    public void setAlignment(final int value) {
        checkMutable();
        if (value < 0 || value > 4) {
            throw new InvalidEnumArgumentException("alignment value");
        }
        if (this.disposed) {
            throw new ArgumentException("Pen is already disposed");
        }
        this.alignment = value;
    }

    /**
     * Gets or sets the Brush2 that determines attributes of this Pen.
     * @return the Brush2 that determines attributes of this Pen.
     */
    public Brush2 getBrush() {
        // Returns a deep clone, so changing the result does not alter this pen.
        return (Brush2)this.brush.deepClone();
    }

    public void setBrush(final Brush2 brush) {
        checkMutable();
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }
        this.brush = cloneBrush(brush);
    }

    private static Brush2 cloneBrush(final Brush2 brush) {
        if (brush instanceof SolidBrush) {
            return ((SolidBrush)brush).copy();
        }
        if (brush instanceof com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush) {
            return (Brush2)((com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush)brush).deepClone();
        }
        return (Brush2)brush.deepClone();
    }

    private static ArgbColor getBrushColor(final Brush2 brush) {
        if (brush instanceof SolidBrush) {
            return ((SolidBrush)brush).getColor();
        }
        if (brush instanceof com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush) {
            return ((com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush)brush).getColor();
        }
        // Any brush that is not a solid brush reports a copy of ArgbColor.DEFAULT as its color.
        return ArgbColor.DEFAULT.copy();
    }

    /**
     * Gets or sets the ArgbColor of this Pen.
     * @return the ArgbColor of this Pen.
     */
    public ArgbColor getColor() {
        return getBrushColor(this.brush);
    }

    public void setColor(final ArgbColor value) {
        checkMutable();
        // A null value fails on copy(); the previous brush is replaced by a new solid brush in all
        // other cases.
        this.brush = new SolidBrush(value.copy());
    }

    boolean hasCompoundArray() {
        float[] compoundArray;
        // False for null, fewer than two entries, odd length, or exactly {0, 1}, which is one band
        // covering the full width.
        if ((compoundArray = this.getCompoundArray()) == null || compoundArray.length <= 1 || compoundArray.length % 2 == 1 || (compoundArray.length == 2 && compoundArray[0] == 0.0f && compoundArray[1] == 1.0f)) {
            return false;
        }
        return true;
    }

    /**
     * Gets or sets an array of values that specifies a compound pen. A compound pen draws a compound line made up of parallel lines and spaces.
     * @return an array of values that specifies a compound pen.
     */
    public float[] getCompoundArray() {
        return this.compoundArray;
    }

    public void setCompoundArray(final float[] value) {
        if (value == null) {
            throw new NullReferenceException();
        }
        // Entries pair up as band start and end, so an empty or odd-length array is rejected.
        if (value.length == 0 || value.length % 2 == 1) {
            throw new ArgumentException();
        }
        if (this.getAlignment() == 1) {
            throw new NotImplementedException();
        }
        // Starting at 0 forces every entry into 0..1 and non-decreasing order; {0, 0.3, 0.6, 1}
        // passes, {0.5, 0.2} does not.
        float previousValue = 0.0f;
        for (final float currentValue : value) {
            if (currentValue < previousValue || currentValue > 1.0f) {
                throw new ArgumentException();
            }
            previousValue = currentValue;
        }
        // Stores a copy, so the caller can reuse its array.
        this.compoundArray = new float[value.length];
        System.arraycopy(value, 0, this.compoundArray, 0, value.length);
    }

    private CustomLineCap cloneCustomStartCap() {
        return (this.customStartCap != null) ? ((CustomLineCap)this.customStartCap.deepClone()) : null;
    }

    private CustomLineCap cloneCustomEndCap() {
        return (this.customEndCap != null) ? ((CustomLineCap)this.customEndCap.deepClone()) : null;
    }

    /**
     * Gets or sets the custom LineCap object to use at the end of lines drawn with this Pen.
     * @return the custom LineCap object to use at the end of lines drawn with this Pen.
     */
    public CustomLineCap getCustomEndCap() {
        // Throws when no custom cap is set; getCustomCaps returns null entries instead.
        if (this.customEndCap == null) {
            throw new ArgumentException("customEndCap member is null");
        }
        return this.cloneCustomEndCap();
    }

    public void setCustomEndCap(final CustomLineCap value) {
        if (value == null) {
            throw new ArgumentException("Parameter 'value' cannot be null");
        }
        if (!this.mutable) {
            throw new ArgumentException("Pen object is immutable");
        }
        // setEndCap clears customEndCap, so the cap must be set before the custom cap is stored or
        // the new cap would be wiped.
        this.setEndCap(255);
        this.customEndCap = (CustomLineCap)value.deepClone();
    }

    /**
     * Gets or sets the custom LineCap object to use at the beginning of lines drawn with this Pen.
     * @return the custom LineCap object to use at the beginning of lines drawn with this Pen.
     */
    public CustomLineCap getCustomStartCap() {
        if (this.customStartCap == null) {
            throw new ArgumentException("customStartCap member is null");
        }
        return this.cloneCustomStartCap();
    }

    public void setCustomStartCap(final CustomLineCap value) {
        if (value == null) {
            throw new ArgumentException("Parameter 'value' cannot be null");
        }
        if (!this.mutable) {
            throw new ArgumentException("Pen object is immutable");
        }
        // Same order as setCustomEndCap: setStartCap clears customStartCap first.
        this.setStartCap(255);
        this.customStartCap = (CustomLineCap)value.deepClone();
    }

    /**
     * Gets copies of the custom start and end caps of this Pen.
     * @return the custom start cap and the custom end cap, each null if not set.
     */
    public CustomLineCap[] getCustomCaps() {
        return new CustomLineCap[] { this.cloneCustomStartCap(), this.cloneCustomEndCap() };
    }

    /**
     * Gets or sets the cap style used at the ends of the dashes in a dashed line.
     * @return the cap style used at the ends of the dashes in a dashed line.
     */
    public int getDashCap() {
        return this.dashCap;
    }

    public void setDashCap(final int value) {
        // Only 0, 2 and 3 are accepted.
        if (value != 0 && value != 2 && value != 3) {
            throw new InvalidEnumArgumentException("DashCap value");
        }
        checkMutable();
        this.dashCap = value;
    }

    /**
     * Gets or sets the distance from the start of a line to the beginning of a dash pattern.
     * @return the distance from the start of a line to the beginning of a dash pattern.
     */
    public float getDashOffset() {
        return this.dashOffset;
    }

    public void setDashOffset(final float value) {
        checkMutable();
        this.dashOffset = value;
    }

    /**
     * Gets or sets an array of custom dashes and spaces.
     * The dashes are made up of line segments. The spaces are made up of gaps.
     * @return an array of custom dashes and spaces.
     */
    public float[] getDashPattern() {
        if (this.dashPattern == null) {
            // dashPattern is null until setDashStyle or setDashPattern runs.
            throw new OutOfMemoryException("dashPattern");
        }
        return this.dashPattern.value.clone();
    }

    public void setDashPattern(final float[] value) {
        checkMutable();
        if (value == null || value.length == 0) {
            throw new ArgumentException("Argument 'value' is invalid");
        }
        for (final float x : value) {
            // Zero or negative lengths are rejected; any accepted array switches the style to
            // custom (5).
            if (x <= 0.0f) {
                throw new ArgumentException("Parameter is invalid");
            }
        }
        this.dashStyle = 5;
        this.dashPattern = new Ref<float[]>(value);
    }

    /**
     * Gets or sets the style used for dashed lines drawn with this Pen.
     * @return the style used for dashed lines drawn with this Pen.
     */
    public int getDashStyle() {
        return this.dashStyle;
    }

    public void setDashStyle(final int value) {
        if (value < 0 || value > 5) {
            throw new InvalidEnumArgumentException("DashStyle value");
        }
        checkMutable();
        this.applyDashStyle(value);
        // Switching to custom with no stored pattern falls back to {1}, which createStrokeInternal
        // draws as a solid line.
        if (value == 5 && (this.dashPattern == null || this.dashPattern.value == null || this.dashPattern.value.length == 0)) {
            this.dashPattern = new Ref<float[]>(new float[] { 1.0f });
        }
    }

    /**
     * Gets or sets the LineCap cap style used at the beginning of lines drawn with this Pen.
     * @return the LineCap enumeration that represents the cap style used at the beginning of lines drawn with this Pen.
     */
    public int getStartCap() {
        return this.startCap;
    }

    public void setStartCap(final int value) {
        // Setting any standard cap also drops a custom start cap; 255 marks a custom cap.
        switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 240:
            case 255: {
                checkMutable();
                this.customStartCap = null;
                this.startCap = value;
                return;
            }
            default: {
                throw new InvalidEnumArgumentException("StartCap value");
            }
        }
    }

    /**
     * Gets or sets a LineCap enumeration that represents the cap style used at the end of lines drawn with this Pen.
     * @return a LineCap enumeration that represents the cap style used at the end of lines drawn with this Pen.
     */
    public int getEndCap() {
        return this.endCap;
    }

    public void setEndCap(final int value) {
        // Setting any standard cap also drops a custom end cap; 255 marks a custom cap.
        switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 240:
            case 255: {
                checkMutable();
                this.customEndCap = null;
                this.endCap = value;
                return;
            }
            default: {
                throw new InvalidEnumArgumentException("EndCap value");
            }
        }
    }

    /**
     * Gets or sets the join style for the ends of two consecutive lines drawn with this Pen.
     * @return the join style for the ends of two consecutive lines drawn with this Pen.
     */
    public int getLineJoin() {
        return this.lineJoin;
    }

    public void setLineJoin(final int value) {
        if (value < 0 || value > 3) {
            throw new InvalidEnumArgumentException("LineJoin");
        }
        checkMutable();
        this.lineJoin = value;
    }

    /**
     * Gets or sets the limit of the thickness of the join on a mitered corner.
     * @return the limit of the thickness of the join on a mitered corner.
     */
    public float getMiterLimit() {
        return this.miterLimit;
    }

    public void setMiterLimit(final float value) {
        checkMutable();
        // Values below 1 are raised to 1, so 0.5 is stored as 1.
        this.miterLimit = Math.max(value, 1.0f);
    }

    /**
     * Type of this Pen, detailing what type of fill was used to create this Pen.
     * @return Type of this Pen, detailing what type of fill was used to create this Pen.
     */
    public int getBrushType() {
        // Each check deep-clones the brush through getBrush; any brush type not listed reports 0.
        if (this.getBrush() instanceof PatternBrush) {
            return 2;
        }
        if (this.getBrush() instanceof com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush) {
            return 1;
        }
        if (this.getBrush() instanceof ImageBrush) {
            return 4;
        }
        if (this.getBrush() instanceof OutlineBrush) {
            return 3;
        }
        return 0;
    }

    /**
     * Gets or sets the Matrix that defines a local geometric transform for this Pen.
     * @return the Matrix that defines a local geometric transform for this Pen.
     */
    public Matrix2 getTransform() {
        return this.transform.copy();
    }

    public void setTransform(final Matrix2 value) {
        checkMutable();
        if (value == null) {
            throw new ArgumentNullException("Value of 'value' cannot be null");
        }
        // Only an invertible matrix is stored; its values are copied into the existing transform.
        if (!value.isInvertible()) {
            throw new ArgumentException("Matrix 'value' must be invertible");
        }
        value.copyTo(this.transform);
    }

    /**
     * Gets or sets the width of this Pen.
     * @return width of this Pen.
     */
    public int getMode() {
        return this.mode;
    }

    public void setMode(final int value) {
        checkMutable();
        this.mode = value;
    }

    /**
     * The width in device units, for a pen in mode 1; 0 otherwise.
     */
    public float getUnitWidth() {
        return this.mode == 1 ? this.width : 0;
    }

    public float getWidth() {
        return this.width;
    }

    public float getNonNegativeWidth() {
        // Negative widths count as 0 when dash lengths are scaled.
        return (this.width < 0.0f) ? 0.0f : this.width;
    }

    public void setWidth(final float value) {
        checkMutable();
        this.width = value;
    }

    @Override
    public Object deepClone() {
        // The shallow clone shares every reference, so transform and dash array are copied below;
        // brush, custom caps and compound array stay shared.
        final Pen pen = (Pen)this.cloneObject();
        if (pen.transform != null) {
            pen.transform = pen.transform.copy();
        }
        if (pen.dashPattern != null && pen.dashPattern.value != null) {
            pen.dashPattern.value = pen.dashPattern.value.clone();
        }
        // A clone is always mutable, even when cloned from an immutable pen.
        pen.mutable = true;
        return pen;
    }

    public Pen cloneWithoutCaps() {
        final Pen pen = (Pen)this.deepClone();
        // Clears both the custom cap and the 255 marker so no custom cap is drawn.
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

    public Pen cloneWithoutCompoundArray() {
        final Pen pen = (Pen)this.deepClone();
        pen.compoundArray = new float[0];
        return pen;
    }

    /**
     * Marks this Pen as disposed.
     */
    @Override
    public void dispose() {
        this.setDisposed(true);
    }

    private void setDisposed(final boolean disposing) {
        // Called only with true from dispose, so an immutable pen always throws here.
        if (!this.mutable && disposing) {
            throw new ArgumentException("You may not change this Pen because it does not belong to you.");
        }
        this.disposed = true;
        if (!disposing) {
            this.mutable = true;
        }
    }

    public void multiplyTransform(final Matrix2 matrix) {
        this.multiplyTransform(matrix, 0);
    }

    public void multiplyTransform(final Matrix2 matrix, int matrixOrder) {
        // Any non-zero order is treated as 1.
        if (matrixOrder != 0) {
            matrixOrder = 1;
        }
        if (matrix == null) {
            throw new NullReferenceException("Value of 'matrix' cannot be null");
        }
        if (!matrix.isInvertible()) {
            throw new ArgumentException("Parameter is not valid", "matrix");
        }
        this.transform.multiply(matrix, matrixOrder);
    }

    public void resetTransform() {
        this.transform.reset();
    }

    public void scaleTransform(final float sx) {
        this.transform.scale(sx);
    }

    public void scaleTransform(final float sx, final int matrixOrder) {
        this.transform.scale(sx, matrixOrder);
    }

    public void scaleTransform(final float sx, final float sy) {
        this.transform.scale(sx, sy);
    }

    public void scaleTransform(final float sx, final float sy, final int matrixOrder) {
        this.transform.scale(sx, sy, matrixOrder);
    }

    public void translateTransform(final float dx, final float dy) {
        this.transform.translate(dx, dy);
    }

    public void translateTransform(final float dx, final float dy, final int matrixOrder) {
        this.transform.translate(dx, dy, matrixOrder);
    }

    public void setLineCaps(final int startCap, final int endCap, final int dashCap) {
        if (!this.mutable) {
            throw new ArgumentException("Pen is not modifiable");
        }
        // Start and end are stored as given, without the range check and without clearing custom
        // caps as setStartCap and setEndCap do.
        this.startCap = startCap;
        this.endCap = endCap;
        // Any dash cap other than 2 or 3 becomes 0.
        if (dashCap == 2 || dashCap == 3) {
            this.setDashCap(dashCap);
        }
        else {
            this.setDashCap(0);
        }
    }

    private void checkMutable() {
        if (!this.mutable) {
            throw new ArgumentException("You may not change this Pen because it does not belong to you.");
        }
    }

    // Squared pen width scaled by the determinants of the pen transform and the given transform.
    double computeAreaScale(final AffineTransform t2) {
        final AffineTransform pt = this.transform.toAffineTransform();
        final double pd11 = pt.getScaleX();
        final double pd12 = pt.getShearY();
        final double pd13 = pt.getShearX();
        final double pd14 = pt.getScaleY();
        final double td11 = t2.getScaleX();
        final double td12 = t2.getShearY();
        final double td13 = t2.getShearX();
        final double td14 = t2.getScaleY();
        // The result is width squared times both determinants: width 2, identity pen transform and
        // a 3x scale in t2 give 4 * 9 = 36.
        final double pScale = pd11 * pd14;
        final double pShear = pd12 * pd13;
        final double tDet = td11 * td14 - td12 * td13;
        return Math.abs(this.getWidth() * this.getWidth() * (pScale * tDet - pShear * tDet));
    }

    Stroke createStroke(final AffineTransform transform, final int hints) {
        return this.createStrokeInternal(null, transform, hints, false, false, false, null);
    }

    Stroke createStroke(final AffineTransform transform, final int hints, final GraphicsContext gc) {
        return this.createStrokeInternal(null, transform, hints, false, false, true, gc);
    }

    Stroke createStroke(final AffineTransform transform, final AffineTransform outputTransform, final int hints, final boolean invert) {
        return this.createStrokeInternal(transform, outputTransform, hints, invert, false, true, null);
    }

    Stroke createPlainStroke(final AffineTransform transform, final AffineTransform outputTransform, final int hints, final boolean invert) {
        return this.createStrokeInternal(transform, outputTransform, hints, invert, false, false, null);
    }

    // Builds the AWT stroke from the dash style, caps, join, miter limit and transform of this pen.
    Stroke createStrokeInternal(final AffineTransform transform, final AffineTransform outputTransform, final int hints, final boolean invert, final boolean plain, final boolean contextStroke, final GraphicsContext gc) {
        float dashLengths[] = null;
        int transformedCap = this.getDashCap();
        switch (this.getDashStyle()) {
            default:
                break;
            case 0: {
                // A solid line has no dashes, so the dash cap is forced to 0.
                transformedCap = 0;
                break;
            }
            case 1: {
                dashLengths = new float[Pen.DASH_PATTERN.length];
                for (int i = 0; i < dashLengths.length; ++i) {
                    dashLengths[i] = Pen.DASH_PATTERN[i] * this.getNonNegativeWidth();
                }
                break;
            }
            case 2: {
                dashLengths = new float[Pen.DASH_PATTERN_DOT.length];
                for (int i = 0; i < dashLengths.length; ++i) {
                    dashLengths[i] = Pen.DASH_PATTERN_DOT[i] * this.getNonNegativeWidth();
                }
                break;
            }
            case 3: {
                dashLengths = new float[Pen.DASH_DOT_PATTERN.length];
                for (int i = 0; i < dashLengths.length; ++i) {
                    dashLengths[i] = Pen.DASH_DOT_PATTERN[i] * this.getNonNegativeWidth();
                }
                break;
            }
            case 4: {
                dashLengths = new float[Pen.DASH_DOT_DOT_PATTERN.length];
                for (int i = 0; i < dashLengths.length; ++i) {
                    dashLengths[i] = Pen.DASH_DOT_DOT_PATTERN[i] * this.getNonNegativeWidth();
                }
                break;
            }
            case 5: {
                if (this.dashPattern != null) {
                    // A single length gives a solid stroke; odd counts get a trailing 0 so entries
                    // pair as dash and gap.
                    if (this.dashPattern.value.length == 1) {
                        dashLengths = null;
                    }
                    else if (this.dashPattern.value.length % 2 != 0) {
                        dashLengths = new float[this.dashPattern.value.length + 1];
                        dashLengths[dashLengths.length - 1] = 0.0f;
                    }
                    else {
                        dashLengths = new float[this.dashPattern.value.length];
                    }
                    // Widths below 1 scale custom dashes as width 1: {2, 1, 3} at width 2 becomes
                    // {4, 2, 6, 0}; at width 0.5 it becomes {2, 1, 3, 0}.
                    final float w = (this.getWidth() < 1.0) ? 1.0f : this.getWidth();
                    if (dashLengths != null) {
                        for (int i = 0, j = 0; i < this.dashPattern.value.length; ++i, ++j) {
                            dashLengths[j] = this.dashPattern.value[i] * w;
                        }
                    }
                    break;
                }
                break;
            }
        }
        // Inverted strokes always use join 0.
        final int joinType = invert ? 0 : this.getLineJoin();
        AffineTransform strokeTransform = this.transform.toAffineTransform();
        if (invert) {
            strokeTransform = this.getInvertedScaledTransform(this.transform).toAffineTransform();
        }
        // Only pens thinner than 1 take on the extra transform; it is concatenated on a copy.
        if (transform != null && !transform.isIdentity() && this.getWidth() < 1.0f) {
            strokeTransform = (AffineTransform)strokeTransform.clone();
            strokeTransform.concatenate(transform);
        }
        // Plain strokes use a width of at least 1; otherwise widths below 1 become 1 unless
        // contextStroke is set and the width is not negative.
        return plain ? StrokeFactory.createStroke((this.getWidth() >= 1.0f) ? this.getWidth() : 1.0f, this.getStartCap(), this.getEndCap(), joinType, this.getMiterLimit(), dashLengths, this.getDashOffset(), strokeTransform, outputTransform, hints) : StrokeFactory.createStroke(((this.getWidth() >= 1.0f) || (contextStroke && this.getWidth() >= 0.0f)) ? this.getWidth() : 1.0f, this.getStartCap(), this.getEndCap(), joinType, this.getMiterLimit(), dashLengths, this.getDashOffset(), transformedCap, strokeTransform, outputTransform, hints, null);
    }

    // Scale factors with a magnitude between 0 and 1 become 1 / (width * scale);
    // the two results are placed on the diagonal in swapped order.
    public Matrix2 getInvertedScaledTransform(final Matrix2 matrix) {
        final float[] elements = MatrixHelper.getScaleFactors(matrix);
        final float[] elements2 = matrix.getElements();
        double scaleX = elements[0];
        double scaleY = elements[1];
        final double absScaleX = Math.abs(scaleX);
        final double absScaleY = Math.abs(scaleY);
        if (absScaleX < 1.0 && absScaleX > 0.0) {
            // Width 2 with scaleX 0.5 gives 1 / (2 * 0.5) = 1; factors of 0 or with magnitude at
            // least 1 are kept as they are.
            scaleX = 1.0 / (this.getWidth() * scaleX);
        }
        if (absScaleY < 1.0 && absScaleY > 0.0) {
            scaleY = 1.0 / (this.getWidth() * scaleY);
        }
        // Shear and translation entries are copied unchanged from the matrix.
        return new Matrix2((float)scaleY, elements2[1], elements2[2], (float)scaleX, elements2[4], elements2[5]);
    }

    @Override
    public Shape createStrokedShape(final Shape shape) {
        // Stroke interface entry: no extra transform and hints 0.
        return this.createStroke((AffineTransform)null, 0).createStrokedShape(shape);
    }

    public Shape createOutline(final Shape shape) {
        // Uses the plain path, so widths below 1 are drawn as 1.
        return this.createStrokeInternal(null, null, 0, false, true, false, null).createStrokedShape(shape);
    }

    protected Object cloneObject() {
        try {
            // Pen implements Cloneable, so this exception is not expected.
            return this.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
