package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfString;

/**
 * An action that launches an application or opens a file (S Launch, F: the file's name).
 */
public final class LaunchAction extends PdfAction
{
    LaunchAction(PdfDictionary actionDict)
    {
        super(actionDict);
    }

    public LaunchAction(String file)
    {
        setActionDict(new PdfDictionary((PdfCatalog) null));
        getActionDict().set("S", new PdfName2("Launch"));
        getActionDict().set("F", new PdfString(getActionDict(), file));
    }

    /** The name of the file the action opens (F, or the F of its file specification). */
    public String getFile()
    {
        ContentItem f = getActionDict().find("F");
        if (f == null)
        {
            return null;
        }
        if (f.toPdfString() != null)
        {
            return f.toPdfString().getText();
        }
        return f.toDictionary() == null ? null : new FileSpecification(f).getName();
    }

    /** Whether the file is opened in a new window (NewWindow); false when the entry is absent. */
    public boolean getNewWindow()
    {
        ContentItem newWindow = getActionDict().find("NewWindow");
        return newWindow != null && newWindow.toBoolean() != null && newWindow.toBoolean().getValue();
    }

    public void setNewWindow(boolean value)
    {
        getActionDict().set("NewWindow", new com.aspose.python.pdf.internal.dashing.PdfBoolean(value));
    }
}
