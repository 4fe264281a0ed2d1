package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfString;

/**
 * An action that opens a uniform resource identifier (S URI, URI), usually a web address.
 */
public final class GoToURIAction extends PdfAction
{
    GoToURIAction(PdfDictionary actionDict)
    {
        super(actionDict);
    }

    public GoToURIAction(String uri)
    {
        setActionDict(new PdfDictionary((PdfCatalog) null));
        getActionDict().set("S", new PdfName2("URI"));
        setURI(uri);
    }

    /** The address the action opens (URI). */
    public String getURI()
    {
        ContentItem uri = getActionDict().find("URI");
        return uri == null || uri.toPdfString() == null ? null : uri.toPdfString().getText();
    }

    public void setURI(String value)
    {
        getActionDict().set("URI", new PdfString(getActionDict(), value));
    }
}
