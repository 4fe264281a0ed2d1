package com.aspose.python.pdf.internal.html.saving;

import com.aspose.python.pdf.internal.html.rendering.xps.XpsRenderingOptions;

/**
 The xps saving options.
*/
public class XpsSaveOptions2 extends XpsRenderingOptions 
{
}
