/*
 * Defines the horizontal text alignment values as int constants from 0 to 5, in a class that
 * cannot be instantiated. When the class loads, a builder registers each constant with EnumBase
 * under a display name and an Integer underlying type. Name-to-value lookups through EnumBase
 * depend on that registration matching the constants.
 */
package com.aspose.python.pdf.internal.imaging.internal.textlayout;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/// <summary>
/// Specifies the horizontal alignment of text.
/// </summary>
public final class HorizontalAlignment2 extends com.aspose.python.pdf.internal.ms.System.EnumBase {
    /**
     * The default.
     */
    public static final int DEFAULT = 0;
    /**
     * The left.
     */
    public static final int LEFT = 1;
    /**
     * The center.
     */
    public static final int CENTER = 2;
    /**
     * The right.
     */
    public static final int RIGHT = 3;
    /**
     * The justify.
     */
    public static final int JUSTIFY = 4;
    /**
     * The distribute.
     */
    public static final int DISTRIBUTE = 5;

    static {
        // The static block runs once, at class initialization, so the names are registered before
        // any EnumBase lookup on this type.
        EnumBase.register(new HorizontalAlignmentType());
    }
    private HorizontalAlignment2() {
    }

    private final static class HorizontalAlignmentType extends EnumBase.EnumBuilder
    {
        public HorizontalAlignmentType() {
            super(HorizontalAlignment2.class, Integer.class);
            // Each long value here must equal the matching int constant above; if one changes
            // without the other, names and numbers disagree.
            addConstant("Default", 0L);
            addConstant("Left", 1L);
            addConstant("Center", 2L);
            addConstant("Right", 3L);
            addConstant("Justify", 4L);
            addConstant("Distribute", 5L);
        }
    }
}
