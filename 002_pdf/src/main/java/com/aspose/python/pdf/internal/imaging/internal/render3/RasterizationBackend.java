/*
 * Defines two backend codes, Pdf as 0 and Gdi as 1, and registers their names with EnumBase in a
 * static initializer so they can be looked up as an enum; the private constructor blocks
 * instances.
 */
package com.aspose.python.pdf.internal.imaging.internal.render3;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class RasterizationBackend extends EnumBase {
    public static final int PDF = 0;
    public static final int GDI = 1;

    private RasterizationBackend() {
    }

    static {
        register(new BackendInfo());
    }

    private static final class BackendInfo extends EnumBase.EnumBuilder {
        BackendInfo() {
            super(RasterizationBackend.class, Integer.class);
            addConstant("Pdf", (long) RasterizationBackend.PDF);
            addConstant("Gdi", (long) RasterizationBackend.GDI);
        }
    }
}
