package com.aspose.python.pdf.internal.textlayout;

import com.aspose.python.pdf.FontCollection;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/**
 * STAND-IN (the XFA layout engine is not built; see the README): the fonts Form offers the XFA
 * layout engine - the form's default resource fonts and the AcroForm resources. It only keeps them.
 */
public class FontResources
{
    private final FontCollection fonts;
    private final PdfDictionary acroFormResources;

    public FontResources(FontCollection fonts, PdfDictionary acroFormResources)
    {
        this.fonts = fonts;
        this.acroFormResources = acroFormResources;
    }
}
