/*
 * Base for the font width validators: it holds the PDF/A context and the font name that each
 * subclass's validate reads and reports errors under.
 */
package com.aspose.python.pdf.internal.fontwidth;

import com.aspose.python.pdf.internal.pdfa.PdfaContext;

abstract class AbstractWidthValidator implements WidthValidator {
    protected PdfaContext context;
    protected String fontName;
    protected AbstractWidthValidator(PdfaContext context, String fontName)
    {
        this.context = context;
        this.fontName = fontName;
    }
    @Override
    public abstract void validate();
}
