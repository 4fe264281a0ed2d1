package com.aspose.python.pdf.internal.html.saving;

/**
 HTML save options.
*/
public class HTMLSaveOptions extends SaveOptions 
{
}
