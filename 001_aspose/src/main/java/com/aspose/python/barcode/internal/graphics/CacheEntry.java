/*
 * Holds the settings of a pen (brush, width, dash style or custom dash pattern, caps, line join,
 * alignment, miter limit and its own transform) and turns them into a java.awt Stroke. Setters
 * check the mutable flag and validate their enum-style integer codes before storing. toStroke
 * reads the dash style, scales the matching pattern by the width and hands everything, with the
 * pen transform and an optional outer transform, to StrokeFactory. createStrokedShape uses that
 * path, so the object can stand in directly as a Stroke. deepClone copies the transform and dash
 * array and returns a clone that can be changed again.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.util3.ValueHolder;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidEnumArgumentException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NullReferenceException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.geometry3.GeometryUtils;
import com.aspose.python.barcode.internal.graphics2.BarcodePaint;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.graphics2.LinearGradientBrush;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics2.OutlinedPath;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.SystemArray;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

public final class CacheEntry implements DeepCloneable, CloseableIterator, Stroke, Cloneable
{
    /**
     * Built-in dash patterns are in units of pen width, alternating on and off lengths; toStroke
     * multiplies them by the effective width.
     */
    static float[] dotPattern = new float[] { 1.0f, 1.0f };
    static float[] dashPattern = new float[] { 3.0f, 1.0f };
    static float[] dashDotPattern = new float[] { 3.0f, 1.0f, 1.0f, 1.0f };
    static float[] dashDotDotPattern = new float[] { 3.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f };
    /**
     * Empty until setCompoundArray stores a validated, nondecreasing list of fractions in the
     * range 0 to 1.
     */
    private float[] compoundArray = new float[0];
    /**
     * Cleared only by unshown code; while false, every setter and the public dispose throw
     * ArgumentException through checkMutable.
     */
    boolean mutable = true;
    private BaseBrush brush;
    private int dashStyle;
    private int dashCap;
    private int startCap;
    private int endCap;
    OutlinedPath customStartCap;
    OutlinedPath customEndCap;
    private int lineJoin;
    private int alignment;
    private Matrix transform;
    private float width;
    private float dashOffset;
    /**
     * Stays null after construction because the constructor sets dashStyle directly instead of
     * calling applyDashStyle, so getDashPattern throws until a style or pattern is set.
     */
    private ValueHolder<float[]> currentDashPattern;
    private float miterLimit;
    private boolean disposed = false;
    
    public CacheEntry(final BaseBrush brush) {
        this(brush, 1.0f);
    }
    
    public CacheEntry(final Color2 color) {
        this(color.copy(), 1.0f);
    }
    
    public CacheEntry(final Color2 color, final float width) {
        this(new SolidBrush(color.copy()), width);
    }
    
    /**
     * The brush is copied through copyBrush, so later changes to the caller's brush do not reach
     * this pen; all other settings start at code 0 with miter limit 10 and an identity transform.
     */
    public CacheEntry(final BaseBrush brush, final float width) {
        if (brush == null) {
            throw new ArgumentNullException("Value of 'brush' cannot be null");
        }
        this.brush = copyBrush(brush);
        this.width = width;
        this.dashStyle = 0;
        this.startCap = 0;
        this.dashCap = 0;
        this.endCap = 0;
        this.alignment = 0;
        this.lineJoin = 0;
        this.miterLimit = 10.0f;
        this.transform = new Matrix();
    }
    
    /**
     * Style 5 (custom) leaves the current pattern untouched so a pattern set earlier survives;
     * styles 1 to 4 wrap the shared static arrays rather than copies.
     */
    private void applyDashStyle(final int dashStyle) {
        switch (dashStyle) {
            case 0: {
                this.currentDashPattern = new ValueHolder<float[]>(new float[0]);
                break;
            }
            case 1: {
                this.currentDashPattern = new ValueHolder<float[]>(CacheEntry.dashPattern);
                break;
            }
            case 2: {
                this.currentDashPattern = new ValueHolder<float[]>(CacheEntry.dotPattern);
                break;
            }
            case 3: {
                this.currentDashPattern = new ValueHolder<float[]>(CacheEntry.dashDotPattern);
                break;
            }
            case 4: {
                this.currentDashPattern = new ValueHolder<float[]>(CacheEntry.dashDotDotPattern);
                break;
            }
            case 5: {
                break;
            }
            default: {
                throw new RuntimeException();
            }
        }
        this.dashStyle = dashStyle;
    }
    
    public int getAlignment() {
        return this.alignment;
    }
    
    public void setAlignment(final int alignment) {
        this.checkMutable();
        if (alignment < 0 || alignment > 4) {
            throw new InvalidEnumArgumentException("alignment value");
        }
        if (this.disposed) {
            throw new ArgumentException("Pen is already disposed");
        }
        this.alignment = alignment;
    }
    
    /**
     * Returns a deep clone, so changes to the returned brush do not affect the pen.
     */
    public BaseBrush getBrush() {
        return (BaseBrush)this.brush.deepClone();
    }
    
    public void setBrush(final BaseBrush brush) {
        this.checkMutable();
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }
        this.brush = brush;
    }
    
    /**
     * Chooses the copy method by brush type: SolidBrush uses copy, every other type uses
     * deepClone.
     */
    private static BaseBrush copyBrush(final BaseBrush brush) {
        if (brush instanceof SolidBrush) {
            return ((SolidBrush)brush).copy();
        }
        if (brush instanceof BarcodePaint) {
            return (BaseBrush)((BarcodePaint)brush).deepClone();
        }
        return (BaseBrush)brush.deepClone();
    }
    
    /**
     * A SolidBrush gives its color and a BarcodePaint its fore color; any other brush gives a copy
     * of Color2.EMPTY.
     */
    private static Color2 getBrushColor(final BaseBrush baseBrush) {
        if (baseBrush instanceof SolidBrush) {
            return ((SolidBrush)baseBrush).getColor();
        }
        if (baseBrush instanceof BarcodePaint) {
            return ((BarcodePaint)baseBrush).getForeColor();
        }
        return Color2.EMPTY.copy();
    }
    
    public Color2 getColor() {
        return getBrushColor(this.brush);
    }
    
    /**
     * Replaces the brush with a new SolidBrush, discarding any gradient or texture brush set
     * before.
     */
    public void setColor(final Color2 color) {
        this.checkMutable();
        this.brush = new SolidBrush(color.copy());
    }
    
    /**
     * True only for an even length of at least 2 that is not exactly {0, 1}; for example {0, 0.3,
     * 0.7, 1} gives true and the default empty array gives false.
     */
    public boolean hasCompoundArray() {
        final float[] compoundArray = this.getCompoundArray();
        return compoundArray != null && compoundArray.length > 1 && compoundArray.length % 2 != 1 && (compoundArray.length != 2 || compoundArray[0] != 0.0f || compoundArray[1] != 1.0f);
    }
    
    public float[] getCompoundArray() {
        return this.compoundArray;
    }
    
    public void setCompoundArray(final float[] compoundArray) {
        this.checkMutable();
        if (compoundArray == null) {
            throw new NullReferenceException();
        }
        // Values must be paired, so lengths like 0 or 3 are rejected.
        if (compoundArray.length == 0 || compoundArray.length % 2 == 1) {
            throw new ArgumentException();
        }
        // Alignment code 1 is refused for compound arrays.
        if (this.getAlignment() == 1) {
            throw new NotImplementedException();
        }
        // Starting previous at 0 also rejects negative first values; for example {0.2, 0.1} fails
        // because 0.1 is below 0.2.
        float previous = 0.0f;
        for (final float current : compoundArray) {
            if (current < previous || current > 1.0f) {
                throw new ArgumentException();
            }
            previous = current;
        }
        // Stored as a fresh copy, so later edits to the caller's array have no effect.
        this.compoundArray = new float[compoundArray.length];
        SystemArray.copy(compoundArray, 0, this.compoundArray, 0, compoundArray.length);
    }
    
    public OutlinedPath getCustomEndCap() {
        if (this.customEndCap == null) {
            throw new ArgumentException("customEndCap member is null");
        }
        return this.cloneCustomEndCap();
    }
    
    public void setCustomEndCap(final OutlinedPath outlinedPath) {
        this.checkMutable();
        if (outlinedPath == null) {
            throw new ArgumentException("Parameter 'value' cannot be null");
        }
        // The cap code is set first because setEndCap clears customEndCap; assigning the path
        // before this call would lose it.
        this.setEndCap(255);
        this.customEndCap = (OutlinedPath)outlinedPath.deepClone();
    }
    
    public OutlinedPath getCustomStartCap() {
        if (this.customStartCap == null) {
            throw new ArgumentException("customStartCap member is null");
        }
        return this.cloneCustomStartCap();
    }
    
    public void setCustomStartCap(final OutlinedPath outlinedPath) {
        this.checkMutable();
        if (outlinedPath == null) {
            throw new ArgumentException("Parameter 'value' cannot be null");
        }
        // Same order as setCustomEndCap: setStartCap(255) nulls customStartCap, then the copied
        // path is stored.
        this.setStartCap(255);
        this.customStartCap = (OutlinedPath)outlinedPath.deepClone();
    }
    
    private OutlinedPath cloneCustomStartCap() {
        return (this.customStartCap != null) ? ((OutlinedPath)this.customStartCap.deepClone()) : null;
    }
    
    private OutlinedPath cloneCustomEndCap() {
        return (this.customEndCap != null) ? ((OutlinedPath)this.customEndCap.deepClone()) : null;
    }
    
    public int getDashCap() {
        return this.dashCap;
    }
    
    public void setDashCap(final int dashCap) {
        this.checkMutable();
        // Codes 0, 2 and 3 are accepted; 1 is not.
        if (dashCap != 0 && dashCap != 2 && dashCap != 3) {
            throw new InvalidEnumArgumentException("DashCap value");
        }
        this.dashCap = dashCap;
    }
    
    public float getDashOffset() {
        return this.dashOffset;
    }
    
    public void setDashOffset(final float dashOffset) {
        this.checkMutable();
        this.dashOffset = dashOffset;
    }
    
    /**
     * Returns a clone so callers cannot alter the shared static pattern arrays.
     */
    public float[] getDashPattern() {
        if (this.currentDashPattern == null) {
            throw new OutOfMemoryException("dashPattern");
        }
        return this.currentDashPattern.value.clone();
    }
    
    public void setDashPattern(final float[] dashArray) {
        this.checkMutable();
        // Every entry must be positive; a zero or negative dash length is rejected before anything
        // is stored.
        if (dashArray == null || dashArray.length == 0) {
            throw new ArgumentException("Argument 'value' is invalid");
        }
        for (final float dash : dashArray) {
            if (dash <= 0.0f) {
                throw new ArgumentException("Parameter is invalid");
            }
        }
        this.dashStyle = 5;
        this.currentDashPattern = new ValueHolder<float[]>(dashArray);
    }
    
    public int getDashStyle() {
        return this.dashStyle;
    }
    
    public void setDashStyle(final int dashStyle) {
        this.checkMutable();
        if (dashStyle < 0 || dashStyle > 5) {
            throw new InvalidEnumArgumentException("DashStyle value");
        }
        this.applyDashStyle(dashStyle);
        // Switching to custom style without a prior pattern falls back to {1}, which toStroke
        // treats as a solid line because its length is 1.
        if (dashStyle == 5 && (this.currentDashPattern == null || this.currentDashPattern.value == null || this.currentDashPattern.value.length == 0)) {
            this.currentDashPattern = new ValueHolder<float[]>(new float[] { 1.0f });
        }
    }
    
    public int getStartCap() {
        return this.startCap;
    }
    
    public void setStartCap(final int startCap) {
        this.checkMutable();
        // Any accepted code clears the custom start cap, including 255; setCustomStartCap relies
        // on this and then stores its path afterwards.
        switch (startCap) {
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
                this.customStartCap = null;
                this.startCap = startCap;
                return;
            }
            default: {
                throw new InvalidEnumArgumentException("StartCap value");
            }
        }
    }
    
    public int getEndCap() {
        return this.endCap;
    }
    
    public void setEndCap(final int endCap) {
        this.checkMutable();
        // Same accepted codes and clearing behavior as setStartCap, applied to the end cap.
        switch (endCap) {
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
                this.customEndCap = null;
                this.endCap = endCap;
                return;
            }
            default: {
                throw new InvalidEnumArgumentException("EndCap value");
            }
        }
    }
    
    public int getLineJoin() {
        return this.lineJoin;
    }
    
    public void setLineJoin(final int lineJoin) {
        this.checkMutable();
        if (lineJoin < 0 || lineJoin > 3) {
            throw new InvalidEnumArgumentException("LineJoin");
        }
        this.lineJoin = lineJoin;
    }
    
    public float getMiterLimit() {
        return this.miterLimit;
    }
    
    public void setMiterLimit(final float miterLimit) {
        this.checkMutable();
        // Values below 1 are raised to 1; for example 0.5 becomes 1 while 4 stays 4.
        this.miterLimit = ((miterLimit < 1.0f) ? 1.0f : miterLimit);
    }
    
    /**
     * LinearGradientBrush is tested before GradientBrush, so if it is also a GradientBrush it
     * still gets 4 rather than 3; each test deep-clones the brush again through getBrush.
     */
    public int getPenType() {
        if (this.getBrush() instanceof TextureBrush) {
            return 2;
        }
        if (this.getBrush() instanceof BarcodePaint) {
            return 1;
        }
        if (this.getBrush() instanceof LinearGradientBrush) {
            return 4;
        }
        if (this.getBrush() instanceof GradientBrush) {
            return 3;
        }
        return 0;
    }
    
    public Matrix getTransform() {
        return this.transform.copy();
    }
    
    /**
     * Rejects null and non-invertible matrices, then copies the values into the pen's own matrix
     * instead of keeping the caller's object.
     */
    public void setTransform(final Matrix matrix) {
        this.checkMutable();
        if (matrix == null) {
            throw new ArgumentNullException("Value of 'value' cannot be null");
        }
        if (!matrix.isInvertible()) {
            throw new ArgumentException("Matrix 'value' must be invertible");
        }
        matrix.copyTo(this.transform);
    }
    
    public float getWidth() {
        return this.width;
    }
    
    /**
     * Negative widths count as 0 here; toStroke uses this to scale the built-in dash patterns.
     */
    public float getEffectiveWidth() {
        return (this.width < 0.0f) ? 0.0f : this.width;
    }
    
    public void setWidth(final float width) {
        this.checkMutable();
        this.width = width;
    }
    
    /**
     * Starts from Object.clone, so brush, caps and compound array are shared with the original;
     * only the transform and dash array are copied, and the clone is made mutable.
     */
    @Override
    public Object deepClone() {
        final CacheEntry cacheEntry = (CacheEntry)this.shallowClone();
        if (cacheEntry.transform != null) {
            cacheEntry.transform = cacheEntry.transform.copy();
        }
        if (cacheEntry.currentDashPattern != null && cacheEntry.currentDashPattern.value != null) {
            cacheEntry.currentDashPattern.value = cacheEntry.currentDashPattern.value.clone();
        }
        cacheEntry.mutable = true;
        return cacheEntry;
    }
    
    @Override
    public void dispose() {
        this.dispose(true);
    }
    
    /**
     * The public dispose passes true, so an immutable pen throws instead of being marked disposed;
     * setAlignment is where the disposed flag is checked.
     */
    private void dispose(final boolean disposing) {
        if (!this.mutable && disposing) {
            throw new ArgumentException("You may not change this Pen because it does not belong to you.");
        }
        this.disposed = true;
        if (!disposing) {
            this.mutable = true;
        }
    }
    
    public void multiplyTransform(final Matrix matrix) {
        this.multiplyTransform(matrix, 0);
    }
    
    /**
     * Any nonzero order is normalized to 1; the matrix must be non-null and invertible before it
     * is combined into the pen transform.
     */
    public void multiplyTransform(final Matrix matrix, int order) {
        if (order != 0) {
            order = 1;
        }
        if (matrix == null) {
            throw new NullReferenceException("Value of 'matrix' cannot be null");
        }
        if (!matrix.isInvertible()) {
            throw new ArgumentException("Parameter is not valid", "matrix");
        }
        this.transform.multiply(matrix, order);
    }
    
    public void resetTransform() {
        this.transform.setIdentity();
    }
    
    public void rotateTransform(final float angle) {
        this.transform.rotate(angle);
    }
    
    public void rotateTransform(final float angle, final int order) {
        this.transform.rotate(angle, order);
    }
    
    public void scaleTransform(final float scale, final float scale2) {
        this.transform.scale(scale, scale2);
    }
    
    public void scaleTransform(final float scale, final float scale2, final int order) {
        this.transform.scale(scale, scale2, order);
    }
    
    public void translateTransform(final float dx, final float dy) {
        this.transform.translate(dx, dy);
    }
    
    public void translateTransform(final float dx, final float dy, final int order) {
        this.transform.translate(dx, dy, order);
    }
    
    /**
     * Start and end caps are stored without the checks in setStartCap and setEndCap and without
     * clearing custom caps; a dash cap other than 2 or 3 becomes 0.
     */
    public void setLineCap(final int startCap, final int endCap, final int dashCap) {
        this.checkMutable();
        this.startCap = startCap;
        this.endCap = endCap;
        if (dashCap == 2 || dashCap == 3) {
            this.setDashCap(dashCap);
        }
        else {
            this.setDashCap(0);
        }
    }
    
    private void checkMutable() {
        if (!this.mutable) {
            throw new ArgumentException("Pen object is immutable");
        }
    }
    
    @Override
    public Shape createStrokedShape(final Shape shape) {
        // Passes no outer transform and disables thin strokes, so a width below 1 is drawn as 1.
        return this.toStroke(null, 0).createStrokedShape(shape);
    }
    
    protected Object shallowClone() {
        try {
            return this.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
    
    /**
     * The sum reduces to the determinant of the pen transform times the determinant of rhs, times
     * width squared; for example width 2, identity pen transform and rhs scaling by 3 on both axes
     * give 4 × 1 × 9 = 36.
     */
    double computeAreaFactor(final AffineTransform rhs) {
        final AffineTransform transform = this.transform.getTransform();
        final double scaleX = transform.getScaleX();
        final double shearY = transform.getShearY();
        final double shearX = transform.getShearX();
        final double scaleY = transform.getScaleY();
        final double scaleX2 = rhs.getScaleX();
        final double shearY2 = rhs.getShearY();
        final double shearX2 = rhs.getShearX();
        final double scaleY2 = rhs.getScaleY();
        final double diagonal = scaleX * scaleY;
        final double antiDiagonal = shearY * shearX;
        final double rhsDeterminant = scaleX2 * scaleY2 - shearY2 * shearX2;
        return Math.abs(this.getWidth() * this.getWidth() * (diagonal * rhsDeterminant - antiDiagonal * rhsDeterminant));
    }
    
    Stroke toStroke(final AffineTransform affineTransform, final int miterLimit) {
        return this.toStroke(null, affineTransform, miterLimit, false, false, false, null);
    }
    
    /**
     * Builds the dash array from the dash style, picks the alignment and transform, then chooses
     * between two StrokeFactory overloads; only the non-basic one receives the dash cap and the
     * Graphics2 context.
     */
    Stroke toStroke(final AffineTransform affineTransform, final AffineTransform affineTransform2, final int miterLimit, final boolean adjustThin, final boolean useBasicStroke, final boolean allowThin, final Graphics2 context) {
        float[] dashArray = null;
        int dashCap = this.getDashCap();
        switch (this.getDashStyle()) {
            // A solid line never uses a dash cap, so it is forced to 0.
            case 0: {
                dashCap = 0;
                break;
            }
            // Built-in patterns scale with the effective width; for example dash style 1 at width
            // 3 gives {9, 3}.
            case 2: {
                dashArray = new float[CacheEntry.dotPattern.length];
                for (int i = 0; i < dashArray.length; ++i) {
                    dashArray[i] = CacheEntry.dotPattern[i] * this.getEffectiveWidth();
                }
                break;
            }
            case 1: {
                dashArray = new float[CacheEntry.dashPattern.length];
                for (int j = 0; j < dashArray.length; ++j) {
                    dashArray[j] = CacheEntry.dashPattern[j] * this.getEffectiveWidth();
                }
                break;
            }
            case 3: {
                dashArray = new float[CacheEntry.dashDotPattern.length];
                for (int k = 0; k < dashArray.length; ++k) {
                    dashArray[k] = CacheEntry.dashDotPattern[k] * this.getEffectiveWidth();
                }
                break;
            }
            case 4: {
                dashArray = new float[CacheEntry.dashDotDotPattern.length];
                for (int l = 0; l < dashArray.length; ++l) {
                    dashArray[l] = CacheEntry.dashDotDotPattern[l] * this.getEffectiveWidth();
                }
                break;
            }
            // A single-entry custom pattern becomes null, which means a solid stroke.
            case 5: {
                if (this.currentDashPattern != null) {
                    if (this.currentDashPattern.value.length == 1) {
                        dashArray = null;
                    }
                    else if (this.currentDashPattern.value.length % 2 != 0) {
                        // odd patterns are padded with a zero-length gap
                        dashArray = new float[this.currentDashPattern.value.length + 1];
                        dashArray[dashArray.length - 1] = 0.0f;
                    }
                    else {
                        dashArray = new float[this.currentDashPattern.value.length];
                    }
                    // Custom patterns scale by the width but never by less than 1; for example {2,
                    // 1, 4} at width 0.5 stays {2, 1, 4} and then gets its 0 padding.
                    final float scale = (this.getWidth() < 1.0) ? 1.0f : this.getWidth();
                    if (dashArray != null) {
                        int source = 0;
                        int target = 0;
                        while (source < this.currentDashPattern.value.length) {
                            dashArray[target] = this.currentDashPattern.value[source] * scale;
                            ++source;
                            ++target;
                        }
                        break;
                    }
                    break;
                }
                break;
            }
        }
        int lineAlignment;
        // Thin-line adjustment ignores the pen alignment and uses code 0.
        if (adjustThin) {
            lineAlignment = 0;
        }
        else {
            lineAlignment = this.getAlignment();
        }
        AffineTransform affineTransform3 = this.transform.getTransform();
        // With adjustThin the pen transform is replaced by getAdjustedTransform, which enlarges
        // scale factors below 1.
        if (adjustThin) {
            affineTransform3 = getAdjustedTransform(this.transform).getTransform();
        }
        // The outer transform is combined only for pens narrower than 1 and only when it is not
        // the identity; the clone keeps the concatenation on a separate copy.
        if (affineTransform != null && !affineTransform.isIdentity() && this.getWidth() < 1.0f) {
            affineTransform3 = (AffineTransform)affineTransform3.clone();
            affineTransform3.concatenate(affineTransform);
        }
        if (useBasicStroke) {
            // The basic path always raises widths below 1, including negative ones, to 1.
            return StrokeFactory.createStroke((this.getWidth() >= 1.0f) ? this.getWidth() : 1.0f, this.getStartCap(), this.getEndCap(), lineAlignment, this.getMiterLimit(), dashArray, this.getDashOffset(), affineTransform3, affineTransform2, miterLimit);
        }
        // widths below 1 are kept only when thin strokes are allowed
        return StrokeFactory.createStroke((this.getWidth() >= 1.0f || (allowThin && this.getWidth() >= 0.0f)) ? this.getWidth() : 1.0f, this.getStartCap(), this.getEndCap(), lineAlignment, this.getMiterLimit(), dashArray, this.getDashOffset(), dashCap, affineTransform3, affineTransform2, miterLimit, context);
    }
    
    /**
     * Reads the two scale factors from GeometryUtils and replaces any whose absolute value lies
     * strictly between 0 and 1 with 1 / (width × factor); for example width 2 and factor 0.5 give
     * 1, while 0 or values of at least 1 are kept.
     */
    public Matrix getAdjustedTransform(final Matrix matrix) {
        final float[] scales = GeometryUtils.getScaleFactors(matrix);
        double first = scales[0];
        double second = scales[1];
        final double abs = Math.abs(first);
        final double abs2 = Math.abs(second);
        if (abs < 1.0 && abs > 0.0) {
            first = 1.0 / (this.getWidth() * first);
        }
        if (abs2 < 1.0 && abs2 > 0.0) {
            second = 1.0 / (this.getWidth() * second);
        }
        final float[] elements = matrix.getElements();
        // The second factor goes into the first diagonal element and the first factor into the
        // fourth; the shear and translation elements are carried over from the input matrix.
        return new Matrix((float)second, elements[1], elements[2], (float)first, elements[4], elements[5]);
    }
}
