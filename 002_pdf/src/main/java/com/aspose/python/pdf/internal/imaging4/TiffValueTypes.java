package com.aspose.python.pdf.internal.imaging4;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * 
 * Enumerates the values of the different data types.
 */
public final class TiffValueTypes
{
    /**
     * 
     * ASCII (text) value type.
     */
    public static final int asciiType = 2;
    /**
     * 
     * Byte value type.
     */
    public static final int byteType = 1;
    /**
     * 
     * Long (unsigned int) value type.
     */
    public static final int longType = 4;
    /**
     * 
     * Long Range (pairs of unsigned int) value type.
     */
    public static final int longRangeType = 6;
    /**
     * 
     * Rational (fraction with nominator and denominator) value type.
     */
    public static final int rationalType = 5;
    /**
     * 
     * Rational Range (pairs of fractions with nominators and denominators) value type.
     */
    public static final int rationalRangeType = 8;
    /**
     * 
     * Short (unsigned short)  value type.
     */
    public static final int shortType = 3;
    /**
     * 
     * Undefined value type.
     */
    public static final int undefinedType = 7;

    static
    {
        // Registers every constant with EnumBase so each int value maps to a name. Each number
        // passed here must equal the field it stands for, e.g. "ValueTypeAscii" is 2 like
        // asciiType. A value added to the class needs a matching entry here.
        EnumBase.register(new EnumBase.ValueNameMapper(TiffValueTypes.class, Integer.class)
        {
            {
                // The registered names differ from the field names (asciiType is registered as
                // "ValueTypeAscii"), so look a value up by these strings, not by the Java field
                // names.
                addValue("ValueTypeAscii", 2L);
                addValue("ValueTypeByte", 1L);
                addValue("ValueTypeLong", 4L);
                addValue("ValueTypeLongRange", 6L);
                addValue("ValueTypeRational", 5L);
                addValue("ValueTypeRationalRange", 8L);
                addValue("ValueTypeShort", 3L);
                addValue("ValueTypeUndefined", 7L);
            }
        });
    }
}
