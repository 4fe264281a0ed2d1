package com.aspose.python.pdf.internal.patterns;

import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.internal.apsconvert.ResourceOwner;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/**
 * A tiling pattern (PatternType 1): a content stream with its own resources, read as a form
 * whose dictionary is left as the pattern's.
 */
public final class PdfTilingPattern extends PdfPattern implements ResourceOwner
{
    private XForm form;

    PdfTilingPattern(PdfObjectRef reference)
    {
        super(reference);
    }

    private XForm getForm()
    {
        if (form == null)
        {
            form = InternalHelper.createPatternForm(getReference());
        }
        return form;
    }

    public OperatorCollection getContents()
    {
        return getForm().getContents();
    }

    public Resources getResources()
    {
        return getForm().getResources();
    }
}
