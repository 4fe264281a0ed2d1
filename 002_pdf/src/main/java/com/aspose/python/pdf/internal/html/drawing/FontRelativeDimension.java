package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;

/**
 Represents a <see cref="Dimension"/> with font relative <see cref="UnitType"/>
 */
public class FontRelativeDimension extends Dimension {
    /**
     Size of the N advance measure of the glyph '0' of the element's font.
     */
    private Length zeroSize;

    /**
     Size of the X height of the element's font.
     */
    private Length xSize;

    /**
     Size of the M advance measure of the font.
     */
    private Length emSize;

    /**
     Size of the of the root element's (<html/>) font size.
     */
    private Length remSize;

    /**
     Base size of the calculation dimension. It is used while initializing the corresponding properties.
     */
    private Length baseSize;

    /**
     * Only one base size is given. initialize stores it in the single size field that matches the
     * unit type; the other sizes stay null unless their setters are called.
     */
    public FontRelativeDimension(final UnitType type, final double value, final Length baseSize) {
        super(new FontRelativeDimensionInit() {{
            setValue(value);
            setType(type);
            setBaseSize(baseSize);
        }});
    }

    /**
     * The sum is taken as points and converted back into left's unit with left's base size.
     * Example: base 12pt and a 36pt sum give 3em.
     */
    public static FontRelativeDimension add(FontRelativeDimension left, FontRelativeDimension right) {
        double sum = NumericMath.sum(left, right);

        double result = left.onConvert(sum, UnitType.PT, left.getUnitType());
        return new FontRelativeDimension(left.getUnitType(), result, left.getBaseSize());
    }

    /**
     * A negative difference is clamped to zero, so the result is never negative.
     */
    public static FontRelativeDimension subtract(FontRelativeDimension left, FontRelativeDimension right) {
        double difference = NumericMath.difference(left, right);
        if (difference < 0) {
            difference = 0;
        }

        double result = left.onConvert(difference, UnitType.PT, left.getUnitType());
        return new FontRelativeDimension(left.getUnitType(), result, left.getBaseSize());
    }

    public static boolean lessThan(FontRelativeDimension left, FontRelativeDimension right) {
        return NumericMath.isLess(left, right);
    }

    public static boolean greaterThan(FontRelativeDimension left, FontRelativeDimension right) {
        return NumericMath.isGreater(left, right);
    }

    public static boolean lessThanOrEqual(FontRelativeDimension left, FontRelativeDimension right) {
        return NumericMath.isLessOrEqual(left, right);
    }

    public static boolean greaterThanOrEqual(FontRelativeDimension left, FontRelativeDimension right) {
        return NumericMath.isGreaterOrEqual(left, right);
    }

    /**
     * Same reference, including both null, is equal. A null left is unequal. Otherwise equals
     * decides.
     */
    public static boolean isEqual(FontRelativeDimension left, FontRelativeDimension right) {
        if (ObjectHelper.referenceEquals(left, right)) {
            return true;
        }

        // Only left is null.
        if (ObjectHelper.referenceEquals(left, null)) {
            return false;
        }

        return left.equals(right);
    }

    public static boolean notEqual(FontRelativeDimension left, FontRelativeDimension right) {
        return !isEqual(left, right);
    }

    /**
     Gets or sets the size of the N advance measure of the glyph '0' of the element's font.
     <value>The size of the N advance measure of the glyph '0' of the element's font.</value>
     */
    public Length getZeroSize() {
        return zeroSize;
    }

    public void setZeroSize(Length value) {
        zeroSize = value;
    }

    /**
     Gets or sets the size of the X height of the element's font.
     <value>The size of the X height of the element's font.</value>
     */
    public Length getXSize() {
        return xSize;
    }

    public void setXSize(Length value) {
        xSize = value;
    }

    /**
     Gets or sets the size of The M advance measure of the font.
     <value>The size of The M advance measure of the font.</value>
     */
    public Length getEmSize() {
        return emSize;
    }

    public void setEmSize(Length value) {
        emSize = value;
    }

    /**
     Gets or sets the size of the of the root element's (<html/>) font size.
     <value>The size of the of the root element's (<html/>) font size.</value>
     */
    public Length getRemSize() {
        return remSize;
    }

    public void setRemSize(Length value) {
        remSize = value;
    }

    /**
     Gets the base size of the calculation dimension. It is used while initializing the corresponding properties.
     <value>The base size of the calculation dimension. It is used while initializing the corresponding properties.</value>
     */
    private Length getBaseSize() {
        return baseSize;
    }

    private void setBaseSize(Length value) {
        baseSize = value;
    }

    /**
     Initializes FontRelativeDimension with the specified <paramref name="data"/>.
     <param name="data"></param>
     */
    @Override
    public void initialize(Unit.UnitInit data) {
        // The data must be a FontRelativeDimensionInit, or this cast throws ClassCastException.
        FontRelativeDimensionInit fontData = (FontRelativeDimensionInit) data;
        this.setBaseSize(fontData.getBaseSize());

        // A null base size is rejected for every unit type, including units that would not use it.
        if (fontData.getBaseSize() == null) {
            throw new ArgumentNullException("baseSize");
        }

        // Size is required and set on base unit calculations.
        if (UnitType.op_Equality(UnitType.EM, fontData.getType()) || UnitType.op_Equality(UnitType.PT, fontData.getType())) {
            // PT shares the em slot, so a point-valued dimension can convert to em and back using
            // the base size as the em size.
            this.setEmSize(this.getBaseSize());
        } else if (UnitType.op_Equality(UnitType.EX, fontData.getType())) {
            this.setXSize(this.getBaseSize());
        } else if (UnitType.op_Equality(UnitType.CH, fontData.getType())) {
            this.setZeroSize(this.getBaseSize());
        } else if (UnitType.op_Equality(UnitType.REM, fontData.getType())) {
            // Any other unit type leaves all four font sizes null. Converting such a value to or
            // from a font unit then fails in validateFontSize.
            this.setRemSize(this.getBaseSize());
        }

        // The base initialization runs only after the font size field for this unit has been
        // filled.
        super.initialize(data);
    }

    /**
     Converts SizeF units. If SizeF units are the same, returns same value without calculation.
     <param name="value"></param>
     <param name="fromType">Current unit type</param>
     <param name="toType">target unit type</param>
     <returns>Converted value with target unit type</returns>
     */
    @Override
    protected double onConvert(double value, UnitType fromType, UnitType toType) {

        // If same UnitType, return same value without conversion
        if (UnitType.op_Equality(fromType, toType)) {
            return value;
        }

        // Check if requires font or font related units provided
        this.validateFontSize(fromType);
        // Both ends are checked, so converting between two font units needs both sizes. Example:
        // em to ch needs the em size and the zero size.
        this.validateFontSize(toType);

        if (UnitType.op_Equality(UnitType.EM, fromType)) {
            if (UnitType.op_Equality(UnitType.CH, toType)) {
                // Conversions between font units pass through points. Example: with a 12pt em size
                // and a 6pt zero size, 2em becomes 2 * 12 / 6 = 4ch.
                return value * this.getEmSize().getValue(UnitType.PT) / this.getZeroSize().getValue(UnitType.PT);
            }

            if (UnitType.op_Equality(UnitType.EX, toType)) {
                return value * this.getEmSize().getValue(UnitType.PT) / this.getXSize().getValue(UnitType.PT);
            }

            if (UnitType.op_Equality(UnitType.REM, toType)) {
                return value * this.getEmSize().getValue(UnitType.PT) / this.getRemSize().getValue(UnitType.PT);
            }

            //PT
            if (UnitType.op_Equality(UnitType.PT, toType)) {
                // Example: 2em with a 12pt em size is 24pt.
                return value * this.getEmSize().getValue(UnitType.PT);
            }
        }

        if (UnitType.op_Equality(UnitType.CH, fromType)) {
            if (UnitType.op_Equality(UnitType.EM, toType)) {
                return value * this.getZeroSize().getValue(UnitType.PT) / this.getEmSize().getValue(UnitType.PT);
            }

            if (UnitType.op_Equality(UnitType.EX, toType)) {
                return value * this.getZeroSize().getValue(UnitType.PT) / this.getXSize().getValue(UnitType.PT);
            }

            if (UnitType.op_Equality(UnitType.REM, toType)) {
                return value * this.getZeroSize().getValue(UnitType.PT) / this.getRemSize().getValue(UnitType.PT);
            }

            //PT
            if (UnitType.op_Equality(UnitType.PT, toType)) {
                return value * this.getZeroSize().getValue(UnitType.PT);
            }
        }

        if (UnitType.op_Equality(UnitType.EX, fromType)) {
            if (UnitType.op_Equality(UnitType.EM, toType)) {
                return value * this.getXSize().getValue(UnitType.PT) / this.getEmSize().getValue(UnitType.PT);
            }

            if (UnitType.op_Equality(UnitType.CH, toType)) {
                return value * this.getXSize().getValue(UnitType.PT) / this.getZeroSize().getValue(UnitType.PT);
            }

            if (UnitType.op_Equality(UnitType.REM, toType)) {
                return value * this.getXSize().getValue(UnitType.PT) / this.getRemSize().getValue(UnitType.PT);
            }

            //PT
            if (UnitType.op_Equality(UnitType.PT, toType)) {
                return value * this.getXSize().getValue(UnitType.PT);
            }
        }

        if (UnitType.op_Equality(UnitType.REM, fromType)) {
            if (UnitType.op_Equality(UnitType.EM, toType)) {
                return value * this.getRemSize().getValue(UnitType.PT) / this.getEmSize().getValue(UnitType.PT);
            }

            if (UnitType.op_Equality(UnitType.CH, toType)) {
                return value * this.getRemSize().getValue(UnitType.PT) / this.getZeroSize().getValue(UnitType.PT);
            }

            if (UnitType.op_Equality(UnitType.EX, toType)) {
                return value * this.getRemSize().getValue(UnitType.PT) / this.getXSize().getValue(UnitType.PT);
            }

            //PT
            if (UnitType.op_Equality(UnitType.PT, toType)) {
                return value * this.getRemSize().getValue(UnitType.PT);
            }
        }

        //PT
        if (UnitType.op_Equality(UnitType.PT, fromType)) {
            if (UnitType.op_Equality(UnitType.EM, toType)) {
                // Conversions from points divide by the target size. Example: 24pt with a 12pt em
                // size is 2em.
                return value / this.getEmSize().getValue(UnitType.PT);
            }

            if (UnitType.op_Equality(UnitType.CH, toType)) {
                return value / this.getZeroSize().getValue(UnitType.PT);
            }

            if (UnitType.op_Equality(UnitType.EX, toType)) {
                return value / this.getXSize().getValue(UnitType.PT);
            }

            if (UnitType.op_Equality(UnitType.REM, toType)) {
                return value / this.getRemSize().getValue(UnitType.PT);
            }
        }

        // Reached for source units other than PT and the four font units. It is also reached for a
        // font unit whose target is neither PT nor another font unit, for example em to px.
        throw new ArgumentException("Conversion pair is not supported");
    }

    /**
     * Only EM, EX, CH and REM are checked; every other unit passes without needing a size.
     */
    private void validateFontSize(UnitType type) {
        final String fontSizeMessage = "FontSize is required";
        final String fontXSizeMessage = "FontXSize is required";
        final String fontZeroSizeMessage = "FontZeroSize is required";
        final String rootFontSizeMessage = "RootFontSize is required";

        if (UnitType.op_Equality(UnitType.EM, type) && this.getEmSize() == null) {
            throw new ArgumentException(fontSizeMessage);
        }

        if (UnitType.op_Equality(UnitType.EX, type) && this.getXSize() == null) {
            throw new ArgumentException(fontXSizeMessage);
        }

        if (UnitType.op_Equality(UnitType.CH, type) && this.getZeroSize() == null) {
            throw new ArgumentException(fontZeroSizeMessage);
        }

        if (UnitType.op_Equality(UnitType.REM, type) && this.getRemSize() == null) {
            throw new ArgumentException(rootFontSizeMessage);
        }
    }

    /**
     Initialization data class for the <see cref="FontRelativeDimension"/>.
     */
    private static class FontRelativeDimensionInit extends NumericInit {
        /**
         BaseSize of the FontRelativeDimension.
         */
        private Length baseSize;

        public Length getBaseSize() {
            return baseSize;
        }

        public void setBaseSize(Length value) {
            baseSize = value;
        }
    }
}
