package com.aspose.python.pdf;

/**
 * Enumerates values of tab leader type.
 *
 */
public final class TabLeaderType extends com.aspose.python.pdf.internal.ms.System.EnumBase {
    /**
     * Solid single line used to connect between sections of the document.
     */
    public final static int Solid = 0;

    /**
     * Dashed line used to connect between sections of the document.
     */
    public final static int Dash = 1;

    /**
     * Dotted line used to connect between sections of the document.
     */
    public final static int Dot = 2;

    /**
     * Space used to connect between sections of the document.
     */
    public final static int None = 3;

    static {
        // TabStop.loadFields parses these names through EnumBase.parse, so they must match the
        // constants. None (3) is the default leader of a new TabStop.
        com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(TabLeaderType.class, Integer.class) {
            {
                addValue("Solid", 0L);
                addValue("Dash", 1L);
                addValue("Dot", 2L);
                addValue("None", 3L);
            }
        });}

    /**
     * Initializes a new instance of the {@link TabLeaderType} class.
     */
    private TabLeaderType() { }
}
