/*
 * Integer codes for CSS units, kept as static constants and registered with EnumBase under a short
 * name, one name per code. Codes 1 to 4 go with font-relative values and 5 to 8 are the viewport
 * units. The seven absolute length codes 9 to 15 and PERCENTAGE are what LengthNumeric accepts,
 * and codes 20 and 21 are what TimeNumeric accepts. Each numeric class rejects any code outside
 * its own isSupportedUnit set.
 */
package com.aspose.python.pdf.internal.foundation.drawing;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class CssUnit extends EnumBase {
    public  static final int EM = 1;

    public static final int EX = 2;

    public static final int CH = 3;

    public static final  int REM = 4;

    public static final int VW = 5;

    public static final int VH = 6;

    public static final int VMIN =7;

    public static final int VMAX = 8;

    public static final int CM = 9;

    public static final int MM = 10;

    public static final int QUARTER = 11;

    public static final int INCH = 12;

    public static final int PICA = 13;

    public static final int POINT = 14;

    public static final int PIXEL= 15;

    public static final int DEG = 16;

    public static final int GRAD = 17;

    public static final int RAD = 18;

    public static final int TURN = 19;

    public static final int SECONDS = 20;

    public static final int MS = 21;

    public static final int HZ = 22;

    public static final int KHZ = 23;

    public static final int DPI = 24;

    public static final int DPCM = 25;

    public static final int DPPX = 26;

    public static final int PERCENTAGE = 27;

    /**
     * The private constructor keeps the class a holder for static codes that is never
     * instantiated.
     */
    private CssUnit() {
    }

    static {
       // Runs once when the class loads; the anonymous mapper's initializer block adds every pair,
       // widening each int code to a long for addValue.
       EnumBase.register(new EnumBase.ValueNameMapper (CssUnit.class, Integer.class
    ) {
    {
        this.addValue("Em", Long.valueOf((long)EM));
        this.addValue("Ex", Long.valueOf((long)EX));
        this.addValue("Ch", Long.valueOf((long)CH));
        this.addValue("Rem", Long.valueOf((long)REM));
        this.addValue("Vw", Long.valueOf((long)VW));
        this.addValue("Vh", Long.valueOf((long)VH));
        this.addValue("Vmin", Long.valueOf((long)VMIN));
        this.addValue("Vmax", Long.valueOf((long)VMAX));
        this.addValue("Cm", Long.valueOf((long)CM));
        this.addValue("Mm", Long.valueOf((long)MM));
        // Registered names are short unit forms rather than the constant names, so QUARTER appears
        // as "Q", INCH as "In" and SECONDS as "S".
        this.addValue("Q", Long.valueOf((long)QUARTER));
        this.addValue("In", Long.valueOf((long)INCH));
        this.addValue("Pc", Long.valueOf((long)PICA));
        this.addValue("Pt", Long.valueOf((long)POINT));
        this.addValue("Px", Long.valueOf((long)PIXEL));
        this.addValue("Deg", Long.valueOf((long)DEG));
        this.addValue("Grad", Long.valueOf((long)GRAD));
        this.addValue("Rad", Long.valueOf((long)RAD));
        this.addValue("Turn", Long.valueOf((long)TURN));
        this.addValue("S", Long.valueOf((long)SECONDS));
        this.addValue("Ms", Long.valueOf((long)MS));
        this.addValue("Hz", Long.valueOf((long)HZ));
        this.addValue("KHz", Long.valueOf((long)KHZ));
        this.addValue("Dpi", Long.valueOf((long)DPI));
        this.addValue("Dpcm", Long.valueOf((long)DPCM));
        this.addValue("Dppx", Long.valueOf((long)DPPX));
        this.addValue("Percentage", Long.valueOf((long)PERCENTAGE));
    }
}
)

        ;

    }
}
