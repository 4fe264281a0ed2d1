/*
 * Defines the two engine mode values as int constants and registers their names with EnumBase
 * through a flags name mapper, so each value can be looked up by its name.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.EnumAttribute;

@EnumAttribute
public final class CSSEngineMode extends EnumBase
{
    public static final int Default = 0;
    public static final int NotStrict = 1;

    /**
     * Private, so the class is only a holder of constants and is never instantiated.
     */
    private CSSEngineMode()
    {
    }

    static
    {
        EnumBase.register(new EnumBase.FlagsNameMapper(CSSEngineMode.class, Integer.class)
        {
            {
                addValue("Default", Default);
                addValue("NotStrict", NotStrict);
            }
        });
    }
}
