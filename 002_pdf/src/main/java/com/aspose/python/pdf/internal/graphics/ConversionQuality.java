/*
 * Lists color conversion quality options as int constants from -1 to 4 and registers each one
 * under its own name with EnumBase in a static initializer. The private constructor means only the
 * constants are used.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies the color transformation quality options.
 *
 */
public final class ConversionQuality extends EnumBase {
    /**
     * Invalid is -1, the only negative value, which keeps it apart from the 0 to 4 range of the
     * real options.
     */
    public static final int Invalid = -1;

    /**
     * Default transformation implementation.
     */
    public static final int Default = 0;

    /**
     * Optimize transformation for the speed.
     */
    public static final int HighSpeed = 1;

    /**
     * Optimize transformation for the quality.
     */
    public static final int HighQuality = 2;

    public static final int GammaCorrected = 3;

    public static final int AssumeLinear = 4;

    /**
     * The builder is typed with Integer to match the int constants it registers, and it is created
     * once, in the static initializer below.
     */
    private static class ConversionQualityRegistry extends EnumBuilder {

        public ConversionQualityRegistry() {
            super(ConversionQuality.class, Integer.class);

            addConstant("Invalid", Invalid);
            addConstant("Default", Default);
            addConstant("HighSpeed", HighSpeed);
            addConstant("HighQuality", HighQuality);
            addConstant("GammaCorrected", GammaCorrected);
            addConstant("AssumeLinear", AssumeLinear);
        }
    }

    private ConversionQuality() {
    }

    static {
        EnumBase.register(new ConversionQualityRegistry());
    }
}
