/*
 * Defines picture type codes 0 to 4 as int constants and registers each under a capitalised name
 * in the EnumBase table when the class is loaded.
 */
package com.aspose.python.pdf.internal.imaging.internal.modes;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Picture type enumeration.
 */
public final class PictureTypeConstants extends EnumBase {
    public static final int defaultType = 0;
    public static final int picture = 1;
    public static final int photo = 2;
    public static final int graph = 3;
    /**
     * last equals graph + 1 and is registered as a named constant like the others.
     */
    public static final int last = 4;

    static {
        register(new PictureTypeRegistrar());
    }

    /**
     * The private constructor allows no instances, so only the static constants are used.
     */
    private PictureTypeConstants() {
    }

    private static final class PictureTypeRegistrar extends EnumBuilder {
        PictureTypeRegistrar() {
            super(PictureTypeConstants.class, Integer.class);

            addConstant("Default", (long) defaultType);
            addConstant("Picture", (long) picture);
            addConstant("Photo", (long) photo);
            addConstant("Graph", (long) graph);
            addConstant("Last", (long) last);
        }
    }
}
