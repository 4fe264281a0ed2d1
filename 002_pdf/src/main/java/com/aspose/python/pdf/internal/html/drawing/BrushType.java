package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The int constants and the registered names must stay in step so that values map back to names.
 */
public final class BrushType extends EnumBase {
    /**
     * Used when drawing solid colored brushes.
     */
    public static final int Solid = 0;

    /**
     * Used when drawing texture brushes.
     */
    public static final int Texture = 1;

    /**
     * Used when drawing gradient brushes.
     */
    public static final int LinearGradient = 2;

    static {
        register(new ValueNameMapper(BrushType.class, Integer.class) {{
            addValue("Solid", 0L);
            addValue("Texture", 1L);
            addValue("LinearGradient", 2L);
        }});
    }

    /**
     * Not instantiable. Only the constants are used.
     */
    private BrushType() {
    }
}
