package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.render.FloatPredicate;

/**
 * Specifies the unit of measure for an object.
 */
public final class Length {
	private FloatPredicate validator;

	float value;
	GraphicsUnit unit;
	/**
	 * Read from the mutable static default when the instance is created. Later changes to the
	 * default do not affect existing lengths.
	 */
	float dpi = LengthUtil.defaultDpi;

	/**
	 * Gets or sets measuring results in pixels.
	 */
	public float getPixels() {
		return GraphicsUnitConverter.toInches(getUnit(), getDpi(), getValue());
	}

	/**
	 * Gets or sets measuring results in pixels.
	 */
	public void setPixels(float value) {
		// A value the validator rejects is silently ignored: no exception, and both unit and value
		// stay unchanged.
		if (isAllowed(value)) {
			setUnit(GraphicsUnit.PIXEL);
			setValue(value);
		}
	}

	/**
	 * Gets measuring results in whole pixels.
	 */
	int getIntPixels() {
		// Rounds half up to whole pixels, for example 10.5 to 11. hashCode and equals depend on
		// this rounded figure.
		return (int) MathHelper.round(GraphicsUnitConverter.toInches(getUnit(), getDpi(), getValue()), com.aspose.python.barcode.internal.arrays.MidpointRounding.AWAY_FROM_ZERO);
	}

	/**
	 * Gets or sets measuring results in inches.
	 */
	public float getInches() {
		return GraphicsUnitConverter.toPixels(GraphicsUnit.INCH, getDpi(), getPixels());
	}

	/**
	 * Gets or sets measuring results in inches.
	 */
	public void setInches(float value) {
		if (isAllowed(value)) {
			setUnit(GraphicsUnit.INCH);
			setValue(value);
		}
	}

	/**
	 * Gets or sets measuring results in millimeters.
	 */
	public float getMillimeters() {
		return GraphicsUnitConverter.toPixels(GraphicsUnit.MILLIMETER, getDpi(), getPixels());
	}

	/**
	 * Gets or sets measuring results in millimeters.
	 */
	public void setMillimeters(float value) {
		if (isAllowed(value)) {
			setUnit(GraphicsUnit.MILLIMETER);
			setValue(value);
		}
	}

	/**
	 * Gets or sets measuring results in points.
	 */
	public float getPoints() {
		return GraphicsUnitConverter.toPixels(GraphicsUnit.POINT, getDpi(), getPixels());
	}

	/**
	 * Gets or sets measuring results in points.
	 */
	public void setPoints(float value) {
		if (isAllowed(value)) {
			setUnit(GraphicsUnit.POINT);
			setValue(value);
		}
	}

	/**
	 * Gets or sets measuring results in document units.
	 */
	public float getDocuments() {
		return GraphicsUnitConverter.toPixels(GraphicsUnit.DOCUMENT, getDpi(), getPixels());
	}

	/**
	 * Gets or sets measuring results in document units.
	 */
	public void setDocuments(float value) {
		if (isAllowed(value)) {
			setUnit(GraphicsUnit.DOCUMENT);
			setValue(value);
		}
	}

	/**
	 * Gets or sets measuring results in display units.
	 */
	float getDisplay() {
		return GraphicsUnitConverter.toPixels(GraphicsUnit.DISPLAY, getDpi(), getPixels());
	}

	/**
	 * Gets or sets measuring results in display units.
	 */
	void setDisplay(float value) {
		if (isAllowed(value)) {
			setUnit(GraphicsUnit.DISPLAY);
			setValue(value);
		}
	}

	/**
	 * Gets or sets the world coordinate system unit.
	 */
	float getWorld() {
		return GraphicsUnitConverter.toPixels(GraphicsUnit.WORLD, getDpi(), getPixels());
	}

	/**
	 * Gets or sets the world coordinate system unit.
	 */
	void setWorld(float value) {
		if (isAllowed(value)) {
			setUnit(GraphicsUnit.WORLD);
			setValue(value);
		}
	}

	/**
	 * WORLD has no case here and throws NotImplementedException.
	 */
	@Override
	public String toString() {
		String r = "";

		switch (getUnit()) {
		case PIXEL:
			r = StringHelper.concatAll(new String[] { SingleUtil.formatGeneral(this.getPixels()), "px" });
			break;
		case MILLIMETER:
			r = StringHelper.concatAll(new String[] { SingleUtil.formatGeneral(this.getMillimeters()), "mm" });
			break;
		case INCH:
			r = StringHelper.concatAll(new String[] { SingleUtil.formatGeneral(this.getInches()), "in" });
			break;

		case DISPLAY:
			r = StringHelper.concatAll(new String[] { SingleUtil.formatGeneral(this.getDisplay()), " Display" });
			break;
		case POINT:
			r = StringHelper.concatAll(new String[] { SingleUtil.formatGeneral(this.getPoints()), "pt" });
			break;
		case DOCUMENT:
			r = StringHelper.concatAll(new String[] { SingleUtil.formatGeneral(this.getDocuments()), " Document" });
			break;

		default:
			throw new NotImplementedException();
		}
		return r;
	}

	/**
	 * Lengths of the same class are equal when their hashes match, that is, same dpi and same
	 * rounded pixel count. The unit and any fraction lost in rounding do not matter.
	 */
	@Override
	public boolean equals(Object other) {
		if (other != null && TypeHelper.typeOf(this) == TypeHelper.typeOf(other)) {
			Length length = (Length) other;
			return this.hashCode() == length.hashCode();
		}

		return false;
	}

	/**
	 * Creates a suitable hash code for the current object.
	 */
	@Override
	public int hashCode() {
		int hash = 1839025650;

		hash = hash * -1521134295 + Float.hashCode(dpi);
		hash = hash * -1521134295 + Integer.hashCode(getIntPixels());

		return hash;
	}

	/**
	 * Gets or sets the DPI.
	 */
	public float getDpi() {
		return dpi;
	}

	/**
	 * Gets or sets the DPI.
	 */
	private void storeDpi(float value) {
		dpi = value;
	}

	/**
	 * Sets validator.
	 */
	void setValidator(FloatPredicate validator) {
		this.validator = validator;
	}

	/**
	 * Measuring unit
	 */
	GraphicsUnit getUnit() {
		return unit;
	}

	/**
	 * Measuring unit
	 */
	void setUnit(GraphicsUnit value) {
		unit = value;
	}

	/**
	 * Measuring value
	 */
	float getValue() {
		return value;
	}

	/**
	 * Measuring value
	 */
	void setValue(float value) {
		this.value = value;
	}

	/**
	 * Initialize barcode length.
	 * 
	 * @param value Measured value
	 * @param unit  Measurement unit
	 */
	Length(float value, GraphicsUnit unit) {
		// The static default is copied once, so the value checked is the value stored.
		final float defaultDpi = LengthUtil.defaultDpi;
		checkNotNegative(defaultDpi, "Dpi");
		storeDpi(defaultDpi);
		setUnit(unit);
		setValue(value);
		this.validator = null;
	}

	/**
	 * Initialize barcode length.
	 * 
	 * @param value  Measured value
	 * @param unit   Measurement unit
	 * @param dpi dpi value
	 */
	Length(float value, GraphicsUnit unit, float dpi) {
		// A negative dpi throws ArgumentException; zero is allowed.
		checkNotNegative(dpi, "Dpi");
		storeDpi(dpi);
		setUnit(unit);
		setValue(value);
		this.validator = null;
	}

	/**
	 * Initialize barcode length.
	 * 
	 * @param other Other barcode length
	 */
	public Length(Length other) {
		// The validator is not copied, so the new length accepts any value.
		checkNotNegative(other.dpi, "Dpi");
		storeDpi(other.dpi);

		setUnit(other.unit);
		setValue(other.value);
		this.validator = null;
	}

	/**
	 * With no validator, every value is accepted.
	 */
	private boolean isAllowed(float value) {
		if (null != validator) {
			return validator.accepts(value);
		}
		return true;
	}

	/**
	 * Gets or sets the DPI.
	 */
	public void setDpi(float value) {
		storeDpi(value);
	}

	private void checkNotNegative(float value, String paramName) {
		if (value < 0) {
			throw new ArgumentException(StringHelper.format("{0} cannot be negative.", new Object[] { paramName }));
		}
	}

	/**
	 * WORLD has no case here and throws NotImplementedException.
	 */
	float getValueInUnit(GraphicsUnit unit) {
		switch (unit) {
		case PIXEL:
			return getPixels();
		case MILLIMETER:
			return getMillimeters();
		case INCH:
			return getInches();
		case DISPLAY:
			return getDisplay();
		case POINT:
			return getPoints();
		case DOCUMENT:
			return getDocuments();
		default:
			throw new NotImplementedException("!!!!");
		}
	}

	/**
	 * The copy keeps value, unit and dpi but not the validator.
	 */
	Length copy() {
		return new Length(value, unit, dpi);
	}
}
