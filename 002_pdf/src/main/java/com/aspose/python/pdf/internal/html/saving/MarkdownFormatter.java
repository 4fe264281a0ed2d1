package com.aspose.python.pdf.internal.html.saving;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Represents the available formatter options for styling Markdown content.
*/
public final class MarkdownFormatter extends EnumBase 
{
    private MarkdownFormatter()
    {
    }
    
    static
    {
        register(new EnumBase.ValueNameMapper(MarkdownFormatter.class, Integer.class) {
{
// Values start at 1 and 0 is not registered. The MarkdownSaveOptions constructor sets Default, and
// getGit sets Git.
addValue("Default", 1L);
addValue("Git", 2L);
}});
    }

    /**
     Default formatter.
    */
    public final static int Default = 1;
    /**
     Styles for GitHub
    */
    public final static int Git = 2;
}
