package com.aspose.python.pdf.internal.html.saving;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 The enumeration describes values for CodeBlocksStyle property.
*/
public final class MultilineMode extends EnumBase 
{
    private MultilineMode()
    {
    }
    
    static
    {
        register(new EnumBase.ValueNameMapper(MultilineMode.class, Integer.class) {
{
// Multiline is 0, which the MarkdownSaveOptions constructor assigns to codeBlocksStyles. Default
// is 1, the same number as DefaultMode.Default and MarkdownFormatter.Default.
addValue("Multiline", 0L);
addValue("Default", 1L);
}});
    }

    /**
     A mode to identify a part of the code placed in the string after the string (selector) containing the "miltiline"-identifier as a value (that is, ticks or tilde) followed by a set of SpaceIdentifiables, including at least one \\n identifier.
     By default it is used as value of the Formatter.CodeBlocksStyle property.
    */
    public final static int Multiline = 0;
    /**
     The fences are undetermined. If the fences are not used, then the code is identified by a set of spaces from the beginning of the line.
    */
    public final static int Default = 1;
}
