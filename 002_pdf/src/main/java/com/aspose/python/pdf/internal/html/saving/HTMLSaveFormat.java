/*
 * Defines the integer codes for output formats and registers each code with its name in EnumBase,
 * so name lookups and the public constants agree.
 */
package com.aspose.python.pdf.internal.html.saving;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Format options.
*/
public final class HTMLSaveFormat extends EnumBase 
{
    private HTMLSaveFormat()
    {
    }
    
    static
    {
        register(new EnumBase.ValueNameMapper(HTMLSaveFormat.class, Integer.class) {
{
addValue("HTML", 0L);
addValue("Markdown", 1L);
// Codes are not contiguous, with Text at 10 while MHTML is 2, so nothing may treat them as array
// indexes.
addValue("Text", 10L);
addValue("MHTML", 2L);
}});
    }

    /**
     Represents HTML format.
    */
    public final static int HTML = 0;
    /**
     Represents Markdown format.
    */
    public final static int Markdown = 1;
    /**
     	Represents text format.
    */
    public final static int Text = 10;
    /**
     Represents MHTML format.
    */
    public final static int MHTML = 2;
}
