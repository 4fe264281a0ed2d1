package com.aspose.python.barcode.internal.xmpdimensions;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.values.FloatValue;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.xmpbase.XmpSchema;

/**
 * XMP extension for dimensions.
 */
public final class DimensionsSchema extends XmpSchema {
    /**
     * Width and height are never below zero. The unit stays null until setUnit is called.
     */
    private float width;
    private float height;
    private String unit;

    /**
     * Initializes a new instance of the {@link DimensionsSchema} class.
     */
    public DimensionsSchema() {
        // Nothing is stored in the property dictionary; all output comes from the fields.
        super(DimensionsNamespace.PREFIX, "http://ns.adobe.com/xap/1.0/sType/Dimensions#");
    }

    /**
     * Initializes a new instance of the {@link DimensionsSchema} class.
     *
     * @param width  Width in unit specific measure.
     * @param height Height in unit specific measure.
     */
    public DimensionsSchema(float width, float height) {
        this();
        // Both values are checked before either is set. The exception names the parameter "width"
        // or "height" here, while the setters report "value".
        if (width < 0) {
            throw new ArgumentOutOfRangeException("width", "Width could not be less than zero");
        }

        if (height < 0) {
            throw new ArgumentOutOfRangeException("height", "Height could not be less than zero");
        }

        this.setWidth(width);
        this.setHeight(height);
    }

    /**
     * Gets the width.
     *
     * @return Unit specific width.
     */
    public final float getWidth() {
        return width;
    }

    /**
     * Sets the width.
     *
     * @param value Unit specific width.
     */
    public final void setWidth(float value) {
        // Zero is allowed; only negative values throw.
        if (value < 0) {
            throw new ArgumentOutOfRangeException("value", "Width could not be less than zero");
        }
        this.width = value;
    }

    /**
     * Gets the height.
     *
     * @return Unit specific height.
     */
    public final float getHeight() {
        return height;
    }

    /**
     * Sets the height.
     *
     * @param value Unit specific height.
     */
    public final void setHeight(float value) {
        if (value < 0) {
            throw new ArgumentOutOfRangeException("value", "Height could not be less than zero");
        }
        this.height = value;
    }

    /**
     * Gets the unit.
     *
     * @return Unit measure.
     */
    public final String getUnit() {
        return unit;
    }

    /**
     * Sets the unit.
     *
     * @param value Unit measure.
     */
    public final void setUnit(String value) {
        this.unit = value;
    }

    /**
     * Base properties are not written. The output is exactly three elements, width, height and
     * unit, in that order, with the numbers formatted by FloatValue.
     */
    @Override
    public String toXmpString() {
        MutableText data = new MutableText();

        FloatValue width = new FloatValue(this.getWidth());
        FloatValue height = new FloatValue(this.getHeight());

        data.appendFormat("<{0}>{1}</{0}>{2}", DimensionsProperties.WIDTH, width.toXmpString(), '\n');
        data.appendFormat("<{0}>{1}</{0}>{2}", DimensionsProperties.HEIGHT, height.toXmpString(), '\n');
        data.appendFormat("<{0}>{1}</{0}>{2}", DimensionsProperties.UNIT, this.getUnit(), '\n');

        return data.toString();
    }
}
