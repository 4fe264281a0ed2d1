package com.aspose.python.pdf.internal.html.saving;

/**
 MHTML save options.
*/
public class MHTMLSaveOptions extends SaveOptions 
{
}
