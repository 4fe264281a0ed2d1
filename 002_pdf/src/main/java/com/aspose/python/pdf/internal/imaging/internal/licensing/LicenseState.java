/*
 * Integer constants for license states. They are registered by name with the enum base, so 0, 1
 * and 2 map to NoVenture, Evaluation and Licensed.
 */
package com.aspose.python.pdf.internal.imaging.internal.licensing;

public final class LicenseState extends com.aspose.python.pdf.internal.ms.System.EnumBase {
    public static final int NO_VENTURE = 0;
    public static final int EVALUATION = 1;
    public static final int LICENSED = 2;

    static {
        register(new LicenseConstantsRegistrar());
    }

    private LicenseState() {
    }

    private static final class LicenseConstantsRegistrar extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder {
        LicenseConstantsRegistrar() {
            super(LicenseState.class, Integer.class);
            addConstant("NoVenture", 0L);
            addConstant("Evaluation", 1L);
            addConstant("Licensed", 2L);
        }
    }
}
