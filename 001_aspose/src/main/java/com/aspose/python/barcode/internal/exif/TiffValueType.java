/*
 * Integer codes for TIFF value types, used by the IfdEntry constructors and also registered with
 * EnumBase under descriptive names. Codes 1, 2, 3, 4, 5 and 7 match the TIFF byte, ASCII, short,
 * long, rational and undefined types.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Defines the values that designate the Tiff data type of a piece of Exif data.
 */
public final class TiffValueType extends EnumBase
{
        public static final int typeByte = 1;
        
        public static final int typeUndefined = 7;
        
        public static final int typeShort = 3;
        
        public static final int typeAscii = 2;
        
        public static final int typeLong = 4;
        
        public static final int typeLongRange = 6;
        
        public static final int typeRational = 5;
        
        public static final int typeRationalRange = 8;
        
        static
        {
                // Registers the same eight codes as the constants above, passed as long values;
                // both lists must be kept in step when a type is added.
                register(new PlainInfo(TiffValueType.class, Integer.class)
                {
                        {
                                addValue("ValueTypeByte", (long)1);
                                addValue("ValueTypeUndefined", (long)7);
                                addValue("ValueTypeShort", (long)3);
                                addValue("ValueTypeAscii", (long)2);
                                addValue("ValueTypeLong", (long)4);
                                addValue("ValueTypeLongRange", (long)6);
                                addValue("ValueTypeRational", (long)5);
                                addValue("ValueTypeRationalRange", (long)8);
                        }
                });
        }

}
