package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Line cap style.
 */
public final class LineCap extends EnumBase {
    /**
     * Creates a square cap that extends to the endpoint of the line.
     */
    public static final int ButtCap = 0;
    /**
     * Creates a rounded cap that curves around the endpoint of the line.
     */
    public static final int RoundCap = 1;
    /**
     * Creates a square cap that projects beyond the endpoint of the line.
     */
    public static final int SquareCap = 2;

    static {

        // Maps each int value to its field name in EnumBase. A new cap style needs both a constant
        // and an addValue entry here.
        register(new ValueNameMapper(LineCap.class, Integer.class) {{
            addValue("ButtCap", ButtCap);
            addValue("RoundCap", RoundCap);
            addValue("SquareCap", SquareCap);

        }});
    }

    /**
     * Never instantiated; cap styles are passed as the plain int constants.
     */
    private LineCap() {
    }
}
