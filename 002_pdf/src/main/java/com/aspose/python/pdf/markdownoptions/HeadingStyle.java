package com.aspose.python.pdf.markdownoptions;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Describes the heading (header) style.
 */

public final class HeadingStyle extends EnumBase
{
    /**
     * This style uses hash for heading. Note: Setext style allows only two headers levels, ATX allows six headers levels.
     */
    public static final int Atx = 0;
    /**
     * Use underlines for two levels of headers. Note: Setext style allows only two headers levels, ATX allows six headers levels.
     */
    public static final int Setext = 1;
    
    static
    {
        // The registered names and values must stay in step with the int constants above.
        EnumBase.register(new ValueNameMapper(HeadingStyle.class, Integer.class){{addValue("Atx", 0L);addValue("Setext", 1L);}});
    }

    /**
     * Not instantiable; styles are passed as plain ints.
     */
    private HeadingStyle()
    {
    }
}
