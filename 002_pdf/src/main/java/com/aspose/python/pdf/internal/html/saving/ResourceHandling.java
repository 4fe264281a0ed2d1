package com.aspose.python.pdf.internal.html.saving;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Describes possible ways for handling resources during the HTML file creation or handling.
*/
public final class ResourceHandling extends EnumBase 
{
    private ResourceHandling()
    {
    }
    
    static
    {
        register(new EnumBase.ValueNameMapper(ResourceHandling.class, Integer.class) {
{
addValue("Save", 0L);
addValue("Embed", 1L);
addValue("Discard", 2L);
}});
    }

    /**
     Resources will be saved to the directory with HTML or Markdown file or into folder near the MHTML file and referenced in HTML or Markdown or MHTML.
    */
    public final static int Save = 0;
    /**
     Resources will be embedded to HTML or Markdown (by base64) or MHTML.
    */
    public final static int Embed = 1;
    /**
     Resources will be ignored.
    */
    public final static int Discard = 2;
}
