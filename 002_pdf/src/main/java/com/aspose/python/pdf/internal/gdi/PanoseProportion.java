/*
 * Defines ten PANOSE proportion codes, 0 to 9, as byte constants and registers matching named
 * entries with EnumBase, using Byte as the underlying type. The field names drop the PAN_PROP_
 * prefix of the registered strings, so the two spellings must be matched by value, not by text.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PanoseProportion
        extends EnumBase {
    private PanoseProportion() {
    }

    private static final class PanoseProportionInfo
            extends EnumBuilder {
        PanoseProportionInfo() {
            super(PanoseProportion.class, Byte.class);
            addConstant("PAN_ANY", 0L);
            addConstant("PAN_NO_FIT", 1L);
            addConstant("PAN_PROP_OLD_STYLE", 2L);
            addConstant("PAN_PROP_MODERN", 3L);
            addConstant("PAN_PROP_EVEN_WIDTH", 4L);
            addConstant("PAN_PROP_EXPANDED", 5L);
            addConstant("PAN_PROP_CONDENSED", 6L);
            addConstant("PAN_PROP_VERY_EXPANDED", 7L);
            addConstant("PAN_PROP_VERY_CONDENSED", 8L);
            addConstant("PAN_PROP_MONOSPACED", 9L);
        }
    }

    /**
     * The any (0) and no-fit (1) codes use the same values as in the other Panose classes here.
     */
    public static final byte any = 0;

    public static final byte noFit = 1;

    public static final byte oldStyle = 2;

    public static final byte modern = 3;

    public static final byte evenWidth = 4;

    public static final byte expanded = 5;

    public static final byte condensed = 6;

    public static final byte veryExpanded = 7;

    public static final byte veryCondensed = 8;

    public static final byte monospaced = 9;

    static {
        register(new PanoseProportionInfo());
    }
}
