/*
 * Names three polyline variants as int constants and registers them with EnumBase as a flags enum
 * when the class is initialized.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@Attribute2
final class PolylineType extends EnumBase {
    /**
     * Registered as flags, so Poly16 and PolyTo can be combined: 1 | 2 gives 3, while Default, 0,
     * means neither bit is set.
     */
    public static final int Default = 0;
    public static final int Poly16 = 1;
    public static final int PolyTo = 2;

    private PolylineType() {
    }

    static {
        EnumBase.register(new PolylineTypeRegistrar());
    }

    private static final class PolylineTypeRegistrar extends EnumBase.FlagsEnumBuilder {
        PolylineTypeRegistrar() {
            super(PolylineType.class, Integer.class);
            addConstant("Default", 0L);
            addConstant("Poly16", 1L);
            addConstant("PolyTo", 2L);
        }
    }
}
