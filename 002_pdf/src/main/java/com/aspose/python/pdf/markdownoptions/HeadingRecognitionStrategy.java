package com.aspose.python.pdf.markdownoptions;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Describes strategies to recognize headers in a document.
 */

public final class HeadingRecognitionStrategy extends EnumBase
{
    /**
     * Use only outlines for headers recognition.
     */
    public static final int Outlines = 0;
    /**
     * Use heuristics for headers recognition.
     */
    public static final int Heuristic = 1;
    /**
     * Auto selection of strategy. First, try outlines. If it is not available, use heuristics.
     */
    public static final int Auto = 2;
    /**
     * Do not recognize headers.
     */
    public static final int None = 3;
    
    static
    {
        // The registered names and values must stay in step with the int constants above. None is
        // 3, not 0.
        EnumBase.register(new ValueNameMapper(HeadingRecognitionStrategy.class, Integer.class){{addValue("Outlines", 0L);addValue("Heuristic", 1L);addValue("Auto", 2L);addValue("None", 3L);}});
    }

    /**
     * Not instantiable; strategies are passed as plain ints.
     */
    private HeadingRecognitionStrategy()
    {
    }
}
