package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Line join style.
 */
public final class LineJoin extends EnumBase {
    /**
     * The outer edges of the strokes continue until they meet.
     */
    public static final int MiterJoin = 0;

    /**
     * An arc of a circle with a diameter equal to the line width is drawn around the point where the two lines meet.
     */
    public static final int RoundJoin = 1;

    /**
     * The two butt edges of the widened lines are connected by a straight line.
     */
    public static final int BevelJoin = 2;

    static {
        // Registers join values 0, 1 and 2 with their names. A constant added without an addValue
        // entry here gets no name mapping.
        register(new ValueNameMapper(LineJoin.class, Integer.class) {{
            addValue("MiterJoin", MiterJoin);
            addValue("RoundJoin", RoundJoin);
            addValue("BevelJoin", BevelJoin);
        }});
    }

    /**
     * Never instantiated; join styles are passed as the plain int constants above.
     */
    private LineJoin() {
    }
}
