package com.aspose.python.pdf;

/**
 * Enumerates values of tab alignment type.
 *
 */
public class TabAlignmentType extends com.aspose.python.pdf.internal.ms.System.EnumBase {
    /**
     * Text aligns to the left.
     */
    public final static int Left = 0;

    /**
     * Text aligns to the center.
     */
    public final static int Center = 1;

    /**
     * Text aligns to the right.
     */
    public final static int Right = 2;

    static {
        // TabStop.loadFields parses these names through EnumBase.parse, so each name and value
        // must match its constant above.
        com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(TabAlignmentType.class, Integer.class) {
            {
                addValue("Left", 0L);
                addValue("Center", 1L);
                addValue("Right", 2L);
            }
        });}

    /**
     * Initializes a new instance of the {@link TabAlignmentType} class.
     */
    private TabAlignmentType() { }
}
