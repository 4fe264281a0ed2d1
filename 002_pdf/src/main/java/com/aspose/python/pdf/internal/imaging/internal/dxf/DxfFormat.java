/*
 * Defines the integer codes 0 and 1 for the DXF and DWG formats and registers them with EnumBase
 * under the names DXF and DWG.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class DxfFormat extends EnumBase {
    /**
     * DXF format.
     */
    public static final int FORMAT_DXF = 0;

    /**
     * DWG format.
     */
    public static final int FORMAT_DWG = 1;

    static {
        EnumBase.register(new FormatRegistrar());
    }

    /**
     * Private, so the class serves only as a holder of its constants.
     */
    private DxfFormat() {
    }

    private static final class FormatRegistrar extends EnumBuilder {
        public FormatRegistrar()
        {
            super(DxfFormat.class, Integer.class);
            addConstant("DXF", FORMAT_DXF);
            addConstant("DWG", FORMAT_DWG);
        }
    }
}
