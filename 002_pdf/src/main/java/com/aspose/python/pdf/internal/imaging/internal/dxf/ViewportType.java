/*
 * Integer enumeration of four viewport kinds: model space, active paper space, inactive paper
 * space and none. The values are registered with EnumBase when the class is first initialized.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ViewportType extends EnumBase {
    public static final int ModelSpace = 0;
    public static final int PaperSpaceActive = 1;
    public static final int PaperSpaceInactive = 2;
    public static final int None = 3;

    /**
     * The private constructor means the type is used only through its static int constants.
     */
    private ViewportType() {
    }

    static {
        EnumBase.register(new ViewportType.ViewportTypeRegistration());
    }

    private static final class ViewportTypeRegistration extends EnumBuilder {
        public ViewportTypeRegistration() {
            // Each registered name and value mirrors the int field of the same name, with Integer
            // as the underlying type.
            super(ViewportType.class, Integer.class);
            this.addConstant("ModelSpace", 0L);
            this.addConstant("PaperSpaceActive", 1L);
            this.addConstant("PaperSpaceInactive", 2L);
            this.addConstant("None", 3L);
        }
    }
}
