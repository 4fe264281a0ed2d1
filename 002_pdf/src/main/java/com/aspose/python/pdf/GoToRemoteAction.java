package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfString;

/**
 * An action that goes to a destination in another PDF file (S GoToR, F: the file, D: the
 * destination there, with its page given by number).
 */
public final class GoToRemoteAction extends PdfAction
{
    GoToRemoteAction(PdfDictionary actionDict)
    {
        super(actionDict);
    }

    public GoToRemoteAction(String remotePdf, ExplicitDestination destination)
    {
        setActionDict(new PdfDictionary((PdfCatalog) null));
        getActionDict().set("S", new PdfName2("GoToR"));
        getActionDict().set("F", new PdfString(getActionDict(), remotePdf));
        getActionDict().set("D", destination.getEngineDestination());
    }

    /** Goes to the page (from 1) of the file, shown whole (Fit). */
    public GoToRemoteAction(String remotePdf, int page)
    {
        this(remotePdf, new FitExplicitDestination(page));
    }

    /** The file the action opens (F: a file name or a file specification). */
    public FileSpecification getFile()
    {
        ContentItem f = getActionDict().find("F");
        if (f == null)
        {
            return null;
        }
        if (f.toPdfString() != null)
        {
            FileSpecification file = new FileSpecification();
            file.setName(f.toPdfString().getText());
            return file;
        }
        return f.toDictionary() == null ? null : new FileSpecification(f);
    }

    /** Where the action goes in the file (D): an explicit destination, or a named one; null when none. */
    public IAppointment getDestination()
    {
        return GoToAction.toDestination(getActionDict().find("D"));
    }

    /** Whether the file opens in a new window (NewWindow); Undefined when the entry is absent. */
    public ExtendedBoolean getNewWindow()
    {
        ContentItem newWindow = getActionDict().find("NewWindow");
        if (newWindow == null || newWindow.toBoolean() == null)
        {
            return ExtendedBoolean.Undefined;
        }
        return newWindow.toBoolean().getValue() ? ExtendedBoolean.True : ExtendedBoolean.False;
    }
}
