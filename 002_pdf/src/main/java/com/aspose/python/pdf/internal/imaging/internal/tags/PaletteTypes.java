/*
 * Defines 25 int constants between 3 and 37 and registers them with EnumBase under their own
 * names, so the class works as an integer-backed enum. The static initializer hands a
 * PaletteRegistrar to register once, at class initialization. The registrar pairs each name string
 * with its constant's value.
 */
package com.aspose.python.pdf.internal.imaging.internal.tags;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PaletteTypes extends com.aspose.python.pdf.internal.ms.System.EnumBase
{
    static
    {
        // The constants are compile-time constants, so they already hold their values here even
        // though they are declared further down.
        register(new PaletteRegistrar());
    }

    private static final class PaletteRegistrar extends EnumBuilder
    {
       PaletteRegistrar()
       {
           // Integer.class declares int as the underlying type, matching the int fields below.
           super(PaletteTypes.class, Integer.class);
           // Each name string must match its field. A constant added below without an addConstant
           // line here is not part of the registered table.
           addConstant("Palette1903", Palette1903);
           addConstant("Palette1908", Palette1908);
           addConstant("Palette1909", Palette1909);
           addConstant("Palette190A", Palette190A);
           addConstant("Palette190B", Palette190B);
           addConstant("Palette190C", Palette190C);
           addConstant("Palette1911", Palette1911);
           addConstant("Palette1912", Palette1912);
           addConstant("Palette1914", Palette1914);
           addConstant("Palette1915", Palette1915);
           addConstant("Palette1916", Palette1916);
           addConstant("Palette1917", Palette1917);
           addConstant("Palette1918", Palette1918);
           addConstant("Palette191A", Palette191A);
           addConstant("Palette191B", Palette191B);
           addConstant("Palette191C", Palette191C);
           addConstant("Palette191D", Palette191D);
           addConstant("Palette191E", Palette191E);
           addConstant("Palette191F", Palette191F);
           addConstant("Palette1920", Palette1920);
           addConstant("Palette1921", Palette1921);
           addConstant("Palette1922", Palette1922);
           addConstant("Palette1923", Palette1923);
           addConstant("Palette1924", Palette1924);
           addConstant("Palette1925", Palette1925);
        }
    }

    /**
     * The private constructor leaves the static members as the only way to use the class.
     */
    private PaletteTypes()
    {
    }

    /**
     * Values are not contiguous: for example, 4 to 7, 13 to 16, 19 and 25 have no constant.
     */
    public static final int Palette1903 = 3;
    public static final int Palette1908 = 8;
    public static final int Palette1909 = 9;
    public static final int Palette190A = 10;
    public static final int Palette190B = 11;
    public static final int Palette190C = 12;
    public static final int Palette1911 = 17;
    public static final int Palette1912 = 18;
    public static final int Palette1914 = 20;
    public static final int Palette1915 = 21;
    public static final int Palette1916 = 22;
    public static final int Palette1917 = 23;
    public static final int Palette1918 = 24;
    public static final int Palette191A = 26;
    public static final int Palette191B = 27;
    public static final int Palette191C = 28;
    public static final int Palette191D = 29;
    public static final int Palette191E = 30;
    public static final int Palette191F = 31;
    public static final int Palette1920 = 32;
    public static final int Palette1921 = 33;
    public static final int Palette1922 = 34;
    public static final int Palette1923 = 35;
    public static final int Palette1924 = 36;
    public static final int Palette1925 = 37;

}
