/*
 * Integer enumeration of three fit modes, registered with EnumBase when the class is first
 * initialized.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class FitMode extends EnumBase {
    public static final int ShrinkToFit = 0;
    public static final int GrowToFit = 1;
    public static final int None = 2;

    private FitMode() {
    }

    static {
        EnumBase.register(new FitMode.FitModeRegistration());
    }

    private static final class FitModeRegistration extends EnumBuilder {
        public FitModeRegistration() {
            // Integer is the underlying type, and each registered name and value mirrors the int
            // field of the same name (ShrinkToFit 0, GrowToFit 1, None 2).
            super(FitMode.class, Integer.class);
            this.addConstant("ShrinkToFit", 0L);
            this.addConstant("GrowToFit", 1L);
            this.addConstant("None", 2L);
        }
    }
}
