/*
 * Defines shared int constants named after their values; Java inlines such constants into callers,
 * so changing one needs those callers recompiled.
 */
package com.aspose.python.pdf.internal.layout10;

// Integer constants
public class LayoutConstants
{
 
    /**
     * Equal to VALUE_1_B, so comparisons cannot tell the two apart.
     */
    public static final int VALUE_1_A = 1;
    
    public static final int VALUE_1_B = 1;
    
    public static final int VALUE_2 = 2;

    public static final int VALUE_3 = 3;

    public static final int VALUE_4 = 4;

    public static final int VALUE_5 = 5;

    public static final int VALUE_6 = 6;

    public static final int VALUE_7 = 7;

    public static final int VALUE_8 = 8;

    public static final int VALUE_9 = 9;

    public static final int VALUE_10 = 10;

    public static final int VALUE_11 = 11;

    public static final int VALUE_12 = 12;

    public static final int VALUE_13 = 13;

    public static final int VALUE_14 = 14;

    public static final int VALUE_15 = 15;
    
    public static final int VALUE_16 = 16;

    public static final int VALUE_17 = 17;

    public static final int VALUE_18 = 18;
    
    /**
     * Equal to VALUE_19_B; a value of 19 matches both names.
     */
    public static final int VALUE_19_A = 19;

    public static final int VALUE_19_B = 19;

    public static final int VALUE_20 = 20;

    /**
     * Values run 1 through 20 without gaps, then jump to 61 and 128.
     */
    public static final int VALUE_61 = 61;
    
    public static final int VALUE_128 = 128;

}
