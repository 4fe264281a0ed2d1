package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfString;

/**
 * An action that goes to a destination in the document (S GoTo, D): a position on a page, or the
 * name of one.
 */
public final class GoToAction extends PdfAction
{
    GoToAction(PdfDictionary actionDict)
    {
        super(actionDict);
    }

    /** Goes to the top left corner of the page. */
    public GoToAction(Page page)
    {
        this(XYZExplicitDestination.createDestinationToUpperLeftCorner(page));
    }

    public GoToAction(IAppointment destination)
    {
        PdfCatalog catalog = destination instanceof ExplicitDestination
                ? (PdfCatalog) ((ExplicitDestination) destination).getEngineDestination() : null;
        setActionDict(new PdfDictionary(catalog));
        getActionDict().set("S", new PdfName2("GoTo"));
        setDestination(destination);
    }

    /** Where the action goes (D): an explicit destination, or a named one; null when there is none. */
    public IAppointment getDestination()
    {
        return toDestination(getActionDict().find("D"));
    }

    /** The destination an entry holds: an explicit one (an array), or a named one; null when there is none. */
    static IAppointment toDestination(ContentItem d)
    {
        if (d == null)
        {
            return null;
        }
        if (d.toArray() != null)
        {
            return ExplicitDestination.createDestination(d.toArray());
        }
        if (d.toPdfString() != null)
        {
            return new NamedDestination(d.toPdfString().getText());
        }
        return d.toName() != null ? new NamedDestination(d.toName().getName()) : null;
    }

    public void setDestination(IAppointment value)
    {
        if (value instanceof NamedDestination)
        {
            getActionDict().set("D", new PdfString(getActionDict(), ((NamedDestination) value).getName()));
        }
        else
        {
            getActionDict().set("D", ((ExplicitDestination) value).getEngineDestination());
        }
    }
}
