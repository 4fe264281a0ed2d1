/*
 * Defines the unit codes of a descriptor unit float as int constants, each four ASCII characters
 * packed into one big-endian int, and registers all eight with EnumBase under display names when
 * the class loads.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The unit of a unit float of a descriptor ('UntF'): its four-character code as an int.
 */
public final class UnitType2 extends EnumBase {
    public static final int ANGLE = 0x23416E67; // "#Ang"
    public static final int DENSITY = 0x2352736C; // "#Rsl"
    public static final int DISTANCE = 0x23526C74; // "#Rlt"
    public static final int NONE = 0x234E6E65; // "#Nne"
    public static final int PERCENT = 0x23507263; // "#Prc"
    public static final int PIXELS = 0x2350786C; // "#Pxl"
    public static final int POINTS = 0x23506E74; // "#Pnt"
    public static final int MILLIMETERS = 0x234D6C6D; // "#Mlm"

    static {
        // Runs once at class initialization, so the names become known to EnumBase only after
        // something first touches UnitType2.
        EnumBase.register(new UnitTypeDefinition());
    }

    /**
     * Private, so the class is never instantiated; only its constants and the registration are
     * used.
     */
    private UnitType2() {
    }

    /**
     * Maps each constant to its name with Integer as the underlying type; a new unit needs both a
     * constant above and an addConstant call here.
     */
    private static final class UnitTypeDefinition extends EnumBase.EnumBuilder {
        private UnitTypeDefinition() {
            super(UnitType2.class, Integer.class);
            addConstant("Angle", ANGLE);
            addConstant("Density", DENSITY);
            addConstant("Distance", DISTANCE);
            addConstant("None", NONE);
            addConstant("Percent", PERCENT);
            addConstant("Pixels", PIXELS);
            addConstant("Points", POINTS);
            addConstant("Millimeters", MILLIMETERS);
        }
    }
}
