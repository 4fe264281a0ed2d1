/*
 * Abstract base for CSS numeric values that keeps each value as a long tick count, the amount in
 * the subclass's default unit times its scale, so values entered in different units compare and
 * add as plain integers. Subclasses supply the type, scale, default unit, supported units and
 * convertValue. setValue converts into ticks and getValue converts back out. Static add and
 * subtract build a fresh result of the left operand's type and set its ticks, the comparison
 * methods compare ticks, and equality uses type, resolution and ticks but not the unit.
 */
package com.aspose.python.pdf.internal.foundation.drawing;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

public abstract class Numeric2  {
    /**
     * A fixed en-US culture makes the text from toString and formatUnit independent of the
     * machine's locale.
     */
    private static final CultureInfo locale =new CultureInfo("en-US");

    /**
     * Stays 0 unless a subclass calls setResolution; add and subtract require both operands to
     * match.
     */
    private int resolution;

    protected  int getResolution() {
        return resolution;
    }

    protected  void setResolution(int resolution) {
        this.resolution = resolution;
    }

    protected static final int DEFAULT_RESOLUTION = 72;

    protected abstract int getScale();

    protected abstract int getDefaultUnit();

    protected abstract int getType();

    // value in the default unit multiplied by the scale
    private long ticks;

    protected long getTicks() {
        return ticks;
    }

    protected void setTicks(long ticks) {
        this.ticks = ticks;
    }

    /**
     * The unit the value was given in; setValue reads it, while getValue converts from the default
     * unit and ignores it.
     */
    private int unit;

    protected int getUnit() {
        return unit;
    }

    protected void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * Only records the unit; the subclass constructor validates it and then calls setValue, since
     * that needs the subclass's conversion state.
     */
    protected Numeric2(int unit) {
        setUnit(unit);
    }

    public abstract boolean isSupportedUnit(int unit);

    /**
     * Reverses setValue: the ticks divided by the scale give the default-unit amount, which
     * convertValue maps to the requested unit. TimeNumeric with 1500 ticks gives 1500 ms, or 1.5
     * s.
     */
    public double getValue(int unit) {
        if (!isSupportedUnit(unit)) {
            throw new ArgumentException(StringHelper.format("Unit {0} is not supported", new Object[]{TypeHelper.box(Integer.valueOf(unit))}));
        } else {
                double valDefaultUnit = TypeHelper.castToDouble(getTicks(), 11) / getScale();
                return this.convertValue(this.getDefaultUnit(), unit, valDefaultUnit);
        }
    }

    /**
     * Throws if the stored unit is unsupported. Converts value from the stored unit to the default
     * unit, rounds to three decimals, multiplies by the scale and stores the result as a long, so
     * finer detail is lost: 0.0004 s becomes 0.4 ms, which cannot survive TimeNumeric's scale of
     * 1.
     */
    protected void setValue(double value)
    {
        if (!isSupportedUnit(getUnit()))
        {
            throw new ArgumentException(StringHelper.format("Unit {0} is not supported", new Object[]{TypeHelper.box(Integer.valueOf(getUnit()))}));

        }

        setTicks(TypeHelper.castToInt64(Double.valueOf(MathHelper.round(convertValue(getUnit(), getDefaultUnit(), value),3,(short)1) * getScale()),14));

    }




    protected abstract  double convertValue(int fromUnit, int toUnit, double value);

    /**
     * Sums ticks, which share the default unit, so the operands' own units never need converting.
     * Both sides must have the same type and resolution. The result's unit only affects getUnit;
     * for a length it is POINT at the left resolution.
     */
    public static Numeric2 add(Numeric2 left, Numeric2 right) {
        if((ObjectHelper.referenceEquals(left,null) & ObjectHelper.referenceEquals(right,null))) {
            throw new ArgumentNullException("Arguments are null");
        } else {
            if (left.getType() != right.getType()) {
                throw new ArgumentException("Arguments have different types");
            }

            if (left.getResolution() != right.getResolution()) {
                throw new ArgumentException("Arguments have different resolution");
            }

            Numeric2 retVal;
            // Each case makes a zero-valued instance of the left operand's kind, and the ticks
            // then overwrite the zero. The font-relative case passes the left unit and the length
            // getLengthPart picks, and the viewport case copies the left operand. At 72 dpi, 1 in
            // + 36 pt gives 720000 + 360000 = 1080000 ticks, read as 108 pt or 1.5 in.
            switch(left.getType()) {
                case NumericType.FONT_RELATIVE:
                    retVal = new FontRelativeNumeric(left.getUnit(), 0.0,getLengthPart(left));
                    break;
                case NumericType.VIEWPORT_RELATIVE:
                    retVal = ViewportRelativeNumeric.copyOf(TypeHelper.safeCast(left, ViewportRelativeNumeric.class));
                    break;
                case NumericType.LENGTH:
                    retVal = new LengthNumeric(CssUnit.POINT, 0.0, left.getResolution());
                    break;
                case NumericType.ANGLE:
                    retVal = new AngleNumeric(CssUnit.DEG, 0.0);
                    break;
                case NumericType.TIME:
                    retVal = new TimeNumeric(CssUnit.MS, 0.0);
                    break;
                case NumericType.FREQUENCY:
                    retVal = new FrequencyNumeric(CssUnit.HZ, 0.0);
                    break;
                case NumericType.RESOLUTION:
                    retVal = new ResolutionNumeric(CssUnit.DPI, 0.0);
                    break;
                default:
                    // NumericType.PERCENTAGE and any unknown type end here.
                    throw new ArgumentException(StringHelper.format("Operator \'+\' is not implemented for type {0}", new Object[]{TypeHelper.box(Integer.valueOf(left.getType()))}));
            }

            retVal.setTicks(left.getTicks() + right.getTicks());
            return retVal;
        }
    }

    /**
     * Uses the same checks and result construction as add, but the difference is clamped at zero
     * for every type except ANGLE: 10 pt − 15 pt gives 0 pt, while an angle keeps a negative
     * difference.
     */
    public static Numeric2 subtract(Numeric2 left, Numeric2 right) {
        if((ObjectHelper.referenceEquals(left,null) & ObjectHelper.referenceEquals(right,null))) {
            throw new ArgumentNullException("Arguments are null");
        } else if (left.getType() != right.getType()) {
            throw new ArgumentException("Arguments have different types");
        } else if (left.getResolution() != right.getResolution()) {
            throw new ArgumentException("Arguments have different resolutions");
        } else {
            Numeric2 retVal;
            switch(left.getType()) {
                case NumericType.FONT_RELATIVE:
                    retVal = new FontRelativeNumeric(left.getUnit(), 0.0, getLengthPart(left));
                    break;
                case NumericType.VIEWPORT_RELATIVE:
                    retVal = ViewportRelativeNumeric.copyOf(TypeHelper.safeCast(left, ViewportRelativeNumeric.class));
                    break;
                case NumericType.LENGTH:
                    retVal = new LengthNumeric(CssUnit.POINT, 0.0, left.getResolution());
                    break;
                // Returns early with the raw difference, skipping the clamp below.
                case NumericType.ANGLE:
                    retVal = new AngleNumeric(CssUnit.DEG, 0.0);
                    Numeric2 retVall = retVal;
                    retVall.setTicks(left.getTicks() - right.getTicks());
                    return retVall;
                case NumericType.TIME:
                    retVal = new TimeNumeric(CssUnit.MS, 0.0);
                    break;
                case NumericType.FREQUENCY:
                    retVal = new FrequencyNumeric( CssUnit.HZ, 0.0);
                    break;
                case NumericType.RESOLUTION:
                    retVal = new ResolutionNumeric( CssUnit.DPI, 0.0);
                    break;
                default:
                    throw new ArgumentException(StringHelper.format("Operator \'-\' is not implemented for type {0}", new Object[]{TypeHelper.box(Integer.valueOf(left.getType()))}));
            }

            long ticks = left.getTicks() - right.getTicks();
            retVal.setTicks(ticks > 0L ? ticks : 0L);
            return retVal;
        }
    }

    /**
     * Picks the reference length for a font-relative unit: EX, CH and REM select their own length,
     * and any other unit, EM included, falls back to the em length. The argument must be a
     * FontRelativeNumeric.
     */
    private static LengthNumeric getLengthPart(Numeric2 value) {
        FontRelativeNumeric lenValue = TypeHelper.safeCast(value, FontRelativeNumeric.class);
        switch( value.getUnit()) {
            case CssUnit.EX:
                return lenValue.getExLength();
            case CssUnit.CH:
                return lenValue.getChLength();
            case CssUnit.REM:
                return lenValue.getRemLength();
            default:
                return lenValue.getEmLength();
        }
    }

    /**
     * These comparisons compare ticks directly, which is meaningful because values of one type
     * share a default unit and scale; resolution is not checked here.
     */
    public static boolean isLessThan(Numeric2 left, Numeric2 right) {
        if (left.getType() != right.getType()) {
            throw new ArgumentException("Arguments have different types");
        } else if ((ObjectHelper.referenceEquals(left,null) | ObjectHelper.referenceEquals(right,null))) {
            throw new ArgumentNullException("An argument is null");
        } else {
            return left.getTicks() < right.getTicks();
        }
    }

    public static boolean isGreaterThan(Numeric2 left, Numeric2 right) {
        if (left.getType() != right.getType()) {
            throw new ArgumentException("Arguments have different types");
        } else if ((ObjectHelper.referenceEquals(left,null) | ObjectHelper.referenceEquals(right,null))) {
            throw new ArgumentNullException("An argument is null");
        } else {
            return left.getTicks() > right.getTicks();
        }
    }

    public static boolean isLessThanOrEqual(Numeric2 left, Numeric2 right) {
        if (left.getType() != right.getType()) {
            throw new ArgumentException("Arguments have different types");
        } else if ((ObjectHelper.referenceEquals(left,null) | ObjectHelper.referenceEquals(right,null))) {
            throw new ArgumentNullException("An argument is null");
        } else {
            return left.getTicks() <= right.getTicks();
        }
    }

    public static boolean isGreaterThanOrEqual(Numeric2 left, Numeric2 right) {
        if (left.getType() != right.getType()) {
            throw new ArgumentException("Arguments have different types");
        } else if ((ObjectHelper.referenceEquals(left,null) | ObjectHelper.referenceEquals(right,null))) {
            throw new ArgumentNullException("An argument is null");
        } else {
            return left.getTicks() >= right.getTicks();
        }
    }

    /**
     * True when both are null, false when exactly one is, otherwise delegates to equals.
     */
    public static boolean areEqual(Numeric2 left, Numeric2 right) {
        if ((ObjectHelper.referenceEquals(left,null) & ObjectHelper.referenceEquals(right,null))) {
            return true;
        } else if (!(ObjectHelper.referenceEquals(left,null) | ObjectHelper.referenceEquals(right,null))) {
            return left.equals(right);
        } else {
            return false;
        }
    }

    public static boolean areNotEqual(Numeric2 left, Numeric2 right) {
        return !areEqual(left, right);
    }

    /**
     * Only type, resolution and ticks are compared, not the unit, so at 72 dpi 1 in and 72 pt
     * (both 720000 ticks) are equal.
     */
    @Override
    public boolean equals(Object obj) {
       if(ObjectHelper.referenceEquals(null,obj)) {
                return false;
            } else if (ObjectHelper.referenceEquals(this,obj)) {
                    return true;
            } else {
               Numeric2 other = TypeHelper.safeCast(obj, Numeric2.class);
                if(other == null) {
                        return false;
                } else {
                        return this.getType() != other.getType() ? false : Int32.areEqual(this.getResolution(), other.getResolution()) & this.getTicks() == other.getTicks();
                }
            }
    }

    /**
     * Mixes the same three fields that equals compares, so equal values hash alike.
     */
    @Override
    public int hashCode() {
        return ((Int32.getHashCode(this.getResolution())) * 397 ^ Int64.getHashCode(this.getTicks())) * 397 ^ this.getType();
    }

    /**
     * Prints the default-unit amount (ticks over scale) followed by the boxed default unit code,
     * whatever unit the value was created in.
     */
    @Override
    public String toString() {
        return StringHelper.format( locale,"{0}{1}", new Object[]{TypeHelper.box(Double.valueOf(TypeHelper.castToDouble(Long.valueOf(this.getTicks()),11) / this.getScale())), TypeHelper.box(Integer.valueOf(this.getDefaultUnit()))});
    }

    /**
     * Converts through getValue first, so an unsupported output unit throws ArgumentException.
     */
    public String formatUnit(int outputUnit) {
       return      StringHelper.format( locale,"{0}{1}", new Object[]{TypeHelper.box(Double.valueOf(this.getValue(outputUnit))), TypeHelper.box(Integer.valueOf(outputUnit))});
    }
}
