package com.aspose.python.pdf.internal.html.saving;

import com.aspose.python.pdf.internal.epub.EpubRenderingOptions;

/**
 Contains properties and methods to customize conversion process of HTML document into Epub.
*/
public class HtmlRenderingOptions extends EpubRenderingOptions 
{
}
