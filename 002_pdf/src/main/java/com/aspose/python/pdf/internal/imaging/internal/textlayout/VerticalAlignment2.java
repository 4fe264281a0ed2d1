/*
 * Defines the vertical text alignment values Bottom, Center and Top as int constants 0 to 2. When
 * the class loads, its static block registers the same names and values with EnumBase, using
 * Integer as the underlying type.
 */
package com.aspose.python.pdf.internal.imaging.internal.textlayout;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/// <summary>
/// Specifies the vertical alignment of text.
/// </summary>
public final class VerticalAlignment2 extends com.aspose.python.pdf.internal.ms.System.EnumBase {
    /**
     * The bottom.
     */
    public static final int BOTTOM = 0;
    /**
     * The center.
     */
    public static final int CENTER = 1;
    /**
     * The top.
     */
    public static final int TOP = 2;

    static {
        EnumBase.register(new VerticalAlignmentType());
    }
    private VerticalAlignment2() {
    }

    private final static class VerticalAlignmentType extends EnumBase.EnumBuilder
    {
        public VerticalAlignmentType() {
            super(VerticalAlignment2.class, Integer.class);
            // These values must stay equal to BOTTOM, CENTER and TOP above.
            addConstant("Bottom", 0L);
            addConstant("Center", 1L);
            addConstant("Top", 2L);
        }
    }
}
