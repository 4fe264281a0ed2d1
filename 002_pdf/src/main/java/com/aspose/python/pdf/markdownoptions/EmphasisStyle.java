package com.aspose.python.pdf.markdownoptions;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Describes the emphasis (strong, bold) style.
 */

public final class EmphasisStyle extends EnumBase
{
    /**
     * Use asterisk symbol.
     */
    public static final int Asterisk = 0;
    /**
     * Use underline symbols.
     */
    public static final int Underscore = 1;
    
    static
    {
        // The registered names and values must stay in step with the int constants above.
        EnumBase.register(new ValueNameMapper(EmphasisStyle.class, Integer.class){{addValue("Asterisk", 0L);addValue("Underscore", 1L);}});
    }

    /**
     * Not instantiable; styles are passed as plain ints.
     */
    private EmphasisStyle()
    {
    }
}
