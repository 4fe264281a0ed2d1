/*
 * Wraps a number as a Value, storing whole numbers as int or long and fractions as double. Every
 * instance is interned through a shared ObjectCache so equal numbers can be matched. Equality and
 * hashing go only by the stored number, which is what lets the cache match them. getUnitValue
 * treats the number as pixels. Two nested factories turn parsed values into interned numbers: one
 * rounds to a positive int and the other keeps a double.
 */
package com.aspose.python.pdf.internal.borders;

import com.aspose.python.pdf.internal.imaging.internal.layers.ValueFactory;

import com.aspose.python.pdf.internal.drawing3.ObjectRef;
import com.aspose.python.pdf.internal.units.RenderContext2;
import com.aspose.python.pdf.internal.units.UnitValue;
import com.aspose.python.pdf.internal.colors.ColorContext;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.parsing.ParseContext;
import com.aspose.python.pdf.internal.parsing.ParseSettings;

/**
 * An interned number. A whole value is cast to int before storing, or to long from
 * Integer.MAX_VALUE up or below Integer.MIN_VALUE. Fractions stay double, so 3.0 is stored from 3 and 2.5 from 2.5.
 */
public class NumericValue extends Value implements ObjectRef
{
    /**
     * Static and shared by every instance; ofDouble and ofInt pass each new instance to intern and
     * return its result.
     */
    private static ObjectCache cache = new ObjectCache();

    private Object value;

    /**
     * Because the upper bound is strict, exactly 2147483647.0 takes the long branch. A value of
     * 7.0 goes through the int branch, and 7.5 is stored as a double.
     */
    private NumericValue(double value)
    {
        if (value == MathHelper.truncate(value))
        {
            // A whole value outside the int range is stored as long.
            if (value >= Integer.MIN_VALUE && value < Integer.MAX_VALUE)
                this.value = TypeHelper.normalize((int)value);
            else
                this.value = TypeHelper.normalize((long)value);
        } else
        {
            this.value = TypeHelper.normalize(value);
        }

    }

    private NumericValue(int value)
    {
        this.value = TypeHelper.normalize(value);
    }

    public static NumericValue ofDouble(double value)
    {
        // Whole doubles are stored the same way as ints, so ofDouble(3.0) and ofInt(3) both store
        // normalize(3) as an int and compare equal.
        return (NumericValue)cache.intern(new NumericValue(value));
    }

    public static NumericValue ofInt(int value)
    {
        return (NumericValue)cache.intern(new NumericValue(value));
    }

    public int getInt()
    {
        return 0;
    }

    public double getDouble()
    {
        return ValueConverter.toDouble(this.value);
    }

    public double getDouble(RenderContext2 context)
    {
        return getDouble();
    }

    public int intValue()
    {
        // Converts the stored object through TypeHelper, so a long or double is narrowed to int.
        return TypeHelper.convert(this.value, int.class);
    }

    public int getInt(RenderContext2 context)
    {
        return intValue();
    }

    public boolean isNumeric()
    {
        return true;
    }

    @Override
    public Object getRaw()
    {
        return this.value;
    }

    @Override
    public Object getValue()
    {
        return this.value;
    }

    @Override
    public ObjectRef asNumber()
    {
        return this;
    }

    @Override
    public UnitValue getUnitValue()
    {
        // Treats the number as a pixel length, so 12 becomes 12px.
        return LengthValue.withUnit(getDouble(), "px");
    }

    @Override
    public Color2 getColor(ColorContext context)
    {
        return Color2.empty();
    }


    public void setPrecision(int precision)
    {
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        NumericValue v = TypeHelper.cast(obj, NumericValue.class);
        if (v == null)
            return false;

        return ObjectHelper.areEqual(this.value, v.value);
    }

    @Override
    public int hashCode()
    {
        // Consistent with equals, which also compares only the stored object.
        return this.value.hashCode();
    }


    @Override
    public String toString()
    {

        // When TypeHelper reports the stored object as the imported Double type, it is formatted
        // with the current culture. Otherwise Value.toString prints the stored object.
        if (TypeHelper.isInstance(this.value, Double.class))
            return Double.format((double)TypeHelper.convert(this.value, double.class),
                    CultureInfo.getCurrent());
        else
            return super.toString();
    }


    public static class IntFactory extends ValueFactory
    {
        public IntFactory(int code)
        {
            super(code);
        }

        @Override
        public Value convert(Value value, ParseContext context, ParseSettings settings)
        {
            // Keywords are resolved by KeywordResolver instead of being converted to numbers.
            if (value instanceof Keyword)
                return KeywordResolver.resolve(value);

            Object v = value.getRaw();
            if (v != null)
            {
                // Rounds the raw number and casts it to int. Results of 0 or below become 1, so
                // 0.4 and -5 both give 1, while 2.6 gives 3.
                int x = TypeHelper.castToInt(MathHelper.round(ValueConverter.toNumber(v)), 14);
                if (x <= 0)
                    x = 1;

                return NumericValue.ofInt(x);

            }
            // Values without a raw object fall back to the base create.
            return create(value, context, settings);
        }
    }

    public static class DoubleFactory extends ValueFactory
    {
        public DoubleFactory(int code)
        {
            super(code);
        }

        @Override
        public Value convert(Value value, ParseContext context, ParseSettings settings)
        {
            // An existing NumericValue passes through unchanged.
            if (value instanceof NumericValue)
                return value;

            if (value instanceof Keyword)
                return KeywordResolver.resolve(value);

            Object v = value.getRaw();
            if (v != null)
                return NumericValue.ofDouble(TypeHelper.convert(v, double.class));

            return create(value, context, settings);
        }
    }
}
