/*
 * Defines bit-flag constants, each a distinct power of two, so a set of formats fits in one int
 * combined with bitwise OR. The static block registers a builder that pairs each value with a
 * display name for EnumBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.common;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@Attribute2
public final class FormatFlags extends EnumBase
{
    public static final int DXF = 1;
    public static final int DWG = 2;
    public static final int DGN = 4;
    public static final int DWF = 8;
    public static final int IFC = 16;
    public static final int STL = 32;
    public static final int IGES = 64;
    public static final int CFF2 = 128;
    static
    {
        // Runs once, when the class is initialized. The builder's values repeat the int constants
        // above, so a new flag has to be added in both places.
        EnumBase.register(new FormatFlagsInfo());
    }

    private FormatFlags()
    {
    }

    private static final class FormatFlagsInfo extends EnumBase.FlagsEnumBuilder
    {
        public FormatFlagsInfo()
        {
            super(FormatFlags.class, Integer.class);
            addConstant("Dxf", (long)1);
            addConstant("Dwg", (long)2);
            addConstant("Dgn", (long)4);
            addConstant("Dwf", (long)8);
            addConstant("Ifc", (long)16);
            addConstant("Stl", (long)32);
            addConstant("IGES", (long)64);
            addConstant("CFF2", (long)128);
        }
    }
}
