package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.html.dom.DomConstants;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * A numeric value paired with a unit. Subclasses supply unit conversion.
 */
public abstract class Dimension extends Numeric {
    /**
     * Create  Dimension instance with specified value and type.
     *
     * @param value   the dimension value.
     * @param unit the dimension type.
     */
    public Dimension(double value, UnitType unit) {
        super(new NumericInit() {{
            setValue(value);
            setType(unit);
        }});
    }

    public Dimension(NumericInit data) {
        super(data);
    }

    /**
     * Returns string representing numeric length.
     *
     * @return string representation of numeric.
     */
    @Override
    public String toString() {
        // Formatting uses the invariant culture, so the decimal separator does not follow the
        // locale. The unit follows the value with no space.
        return StringHelper.format(DomConstants.INVARIANT_CULTURE, "{0}{1}",
                new Object[]{Double.valueOf(getValue()), getUnitType()});
    }

    /**
     * Get string representation of numeric length.
     *
     * @param units Units to convert
     * @return string representation of numeric.
     */
    public String toString(UnitType units) {
        // The value is converted to the given units first, and those units are printed, not the
        // stored ones.
        return StringHelper.format(DomConstants.INVARIANT_CULTURE, "{0}{1}",
                new Object[]{Double.valueOf(getValue(units)), units});
    }
}
