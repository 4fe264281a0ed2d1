package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;

/**
 * An action that runs a command of the viewer (S Named, N: the command's name), such as going to
 * the next page.
 */
public final class NamedAction extends PdfAction
{
    NamedAction(PdfDictionary actionDict)
    {
        super(actionDict);
    }

    public NamedAction(PredefinedAction action)
    {
        setActionDict(new PdfDictionary((PdfCatalog) null));
        getActionDict().set("S", new PdfName2("Named"));
        getActionDict().set("N", new PdfName2(PredefinedActionNames.getCommandName(action)));
    }
}
