package com.aspose.python.pdf.internal.html.saving;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 This enumeration describes ways of styling used as a value of ofHeaders, ofBlockquotes, ofOrdered(Unordered)Lists and ofOrdered(Unordered)Lists properties.
*/
public final class DefaultMode extends EnumBase 
{
    private DefaultMode()
    {
    }
    
    static
    {
        register(new EnumBase.ValueNameMapper(DefaultMode.class, Integer.class) {
{
// The only registered value is 1, and 0 has no name. MarkdownSaveOptions starts with 1 as its
// blockquote style.
addValue("Default", 1L);
}});
    }

    /**
     In this mode the lists are formed by digits and spaces.
    */
    public final static int Default = 1;
}
