package com.aspose.python.pdf.internal.foundation.drawing;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Stroke settings for drawing lines. copy() is a shallow clone, so the copy shares the brush and
 * the dash and compound arrays with the original. Setters replace those references, but changing
 * an array element affects both pens.
 */
public class DrPen implements Cloneable {


    /**
     * Initializes a new instance of the DrPen class with the specified
     * Color structure and a Width of 1.0.
     */

    public DrPen(DrColor color) {
        this(color, 1.0f);
    }

    /**
     * Initializes a new instance of the DrPen class with the specified
     * Color structure and Width properties.
     */

    public DrPen(DrColor color, float width) {
        // The color is wrapped in a ColorNode, so the null check in the brush constructor applies
        // to the node and never to the color itself.
        this(new ColorNode(color), width);
    }


    /**
     * Initializes a new instance of the DrPen class with the specified
     * Color structure, Width, and LineJoin properties.
     */

    public DrPen(DrColor color, float width, int lineJoin) {
        this(new ColorNode(color), width);
        this.lineJoin = lineJoin;
    }


    /**
     * Initializes a new instance of the DrPen class with the specified
     * Color structure, Width, StartCap, and EndCap properties.
     */

    public DrPen(DrColor color, float width, int startCap, int endCap) {
        this(new ColorNode(color), width);
        this.startCap = startCap;
        this.endCap = endCap;
    }


    /**
     * Initializes a new instance of the DrPen class with the specified
     * Color structure, Width, StartCap, EndCap, and LineJoin properties.
     */

    public DrPen(DrColor color, float width, int startCap, int endCap,
                           int lineJoin) {
        this(new ColorNode(color), width);
        this.startCap = startCap;
        this.endCap = endCap;
        this.lineJoin = lineJoin;
    }


    /**
     * Initializes a new instance of the DrPen class with the specified Brush and
     * a Width of 1.0.
     *
     * @param brush Brush that determines the attributes of this pen.
     */

    public DrPen(Brush2 brush) {
        this(brush, 1);
    }

    /**
     * Initializes a new instance of the DrPen class with the specified Brush,
     * StartCap, and EndCap settings.
     *
     * @param brush    Brush that determines the attributes of this pen.
     * @param startCap The cap that will be applied to the start of all
     *                 lines drawn with this pen.
     * @param endCap   The cap that will be applied to the end of all
     *                 lines drawn with this pen.
     */

    public DrPen(Brush2 brush, int startCap, int endCap) {
        this(brush, 1);
        this.startCap = startCap;
        this.endCap = endCap;
    }


    /**
     * Initializes a new instance of the DrPen class with the specified Brush and
     * Width properties.
     *
     * @param brush Brush that determines the attributes of this pen.
     * @param width Width of this pen.
     */

    public DrPen(Brush2 brush, float width) {
        // A null brush is rejected here. The width is stored as given.
        if (brush == null) {
            throw new ArgumentNullException2("brush");
        }
        this.brush = brush;
        this.width = width;
    }

    public DrPen copy() {
        return (DrPen) cloneInternal();
    }



    /**
     * the type of pen-width adjustment to be performed, such as center-line or
     * inset.
     */
    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        alignment = value;
    }

    private int alignment;

    /**
     * the width of this pen.
     */
    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    private float width;

    /**
     * the offset of this pen.
     */
    public float getPenOffset() {
        return penOffset;
    }

    public void setPenOffset(float value) {
        penOffset = value;
    }

    private float penOffset = 0.0f;

    /**
     * the start cap used at the beginning of lines drawn with this pen.
     */
    public int getStartCap() {
        return startCap;
    }

    public void setStartCap(int value) {
        startCap = value;
    }

    private int startCap = 0;

    /**
     * the end cap used at the end of the lines drawn with this pen.
     */
    public int getEndCap() {
        return endCap;
    }

    public void setEndCap(int value) {
        endCap = value;
    }

    private int endCap = 0;

    /**
     * the join style for the ends of two consecutive line segments.
     */
    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int value) {
        lineJoin = value;
    }

    private int lineJoin = 0;

    /**
     * the limit of a miter join.
     */
    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(float value) {
        miterLimit = value;
    }

    /**
     * Miter joins default to a limit of 10.
     */
    private float miterLimit = 10.0f;

    /**
     * the distance from the start of a line to the beginning of a dash pattern.
     */
    public float getDashOffset() {
        return dashOffset;
    }

    public void setDashOffset(float value) {
        dashOffset = value;
    }

    private float dashOffset;

    /**
     * the cap style to use at the beginning and end of dashes in a dashed line.
     */
    public int getLineCap() {
        return lineCap;
    }

    public void setLineCap(int value) {
        lineCap = value;
    }

    private int lineCap = 0;

    public int getDashStyle() {
        return dashStyle;
    }

    /**
     * Sets the dash style for a DrPen object and selects the matching
     * dash pattern.
     */
    public void setDashStyle(int style) {
        dashStyle = style;
        // Codes 0 to 4 select one of the static patterns below, which every pen shares, so the
        // array from getDashPattern must not be changed in place. Code 5 keeps whatever pattern is
        // already set. Any other code throws.
        switch (dashStyle) {
            case 5:
                // custom: the current pattern is kept
                break;
            case 0:
                dashPattern = EMPTY_PATTERN;
                break;
            case 1:
                dashPattern = DASH_PATTERN;
                break;
            case 2:
                dashPattern = DOT_PATTERN;
                break;
            case 3:
                dashPattern = DASH_DOT_PATTERN;
                break;
            case 4:
                dashPattern = DASH_DOT_DOT_PATTERN;
                break;
            default:
                throw new ArgumentException2("Unknown dash style.");
        }
    }

    private int dashStyle = 0;

    public float[] getDashPattern() {
        return dashPattern;
    }

    /**
     * Sets an array of custom dashes and spaces and switches the dash style
     * to custom.
     */
    public void setDashPattern(float[] value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }
        // The caller's array is kept by reference, and an empty array is accepted. Switching the
        // style to 5 means a later setDashStyle(5) keeps this pattern, while any of 0 to 4
        // replaces it.
        dashPattern = value;
        // custom dash style
        dashStyle = 5;
    }

    /**
     * Empty by default, matching style 0.
     */
    private float[] dashPattern = EMPTY_PATTERN;

    public boolean isCompoundEnabled() {
        return compoundEnabled;
    }

    /**
     * Sets a value indicating whether drawing unfilled shapes whith
     * this object draws compound lines with multiple parallel lines.
     */
    public void setCompoundEnabled(boolean value) {
        compoundEnabled = value;
    }

    private boolean compoundEnabled;

    public float[] getCompoundArray() {
        return compoundArray;
    }

    /**
     * Sets an array of components that specify a
     * DrPen compound line.
     */
    public void setCompoundArray(float[] value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }

        // Unlike setDashPattern, this leaves the dash style alone and does not turn compound
        // drawing on, which compoundEnabled alone controls.
        compoundArray = value;
    }

    private float[] compoundArray = EMPTY_PATTERN;

    /**
     * Gets or sets the brush of this DrPen.
     */

    public Brush2 getBrush() {
        return brush;
    }

    public void setBrush(Brush2 value) {
        brush = value;
    }

    private Brush2 brush;

    @Override
    public String toString() {
        return StringHelper.format("DrPen, Brush = \"{0}\", width = \"{1}\"",
                new Object[]{getBrush(), FloatFormatter.format(getWidth())});
    }

    protected Object cloneInternal() {
        try {
            // DrPen implements Cloneable, so Object.clone does not throw here. The catch only
            // satisfies the checked exception.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Dash and gap lengths alternate: 3 on, then 1 off.
     */
    private static final float[] DASH_PATTERN = {3.0f, 1.0f};

    private static final float[] DASH_DOT_PATTERN = {3.0f, 1.0f, 1.0f,
            1.0f};

    /**
     * A dash of 3, then two dots of 1, each followed by a gap of 1.
     */
    private static final float[] DASH_DOT_DOT_PATTERN = {3.0f, 1.0f, 1.0f,
            1.0f, 1.0f, 1.0f};

    private static final float[] DOT_PATTERN = {1.0f, 1.0f};

    /**
     * One shared empty default for both the dash pattern and the compound array.
     */
    private static final float[] EMPTY_PATTERN = new float[0];
}
