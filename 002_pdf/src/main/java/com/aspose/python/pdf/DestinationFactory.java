package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfString;

/**
 * Turns the destination entries of a document (Dest of an outline item or link, D of a GoTo
 * action, the values of named destinations) into destinations, and destinations back into
 * entries.
 */
public final class DestinationFactory
{
    private DestinationFactory()
    {
    }

    /**
     * The destination an entry holds: an explicit destination for an array, a named destination
     * for a name or a string, the action for a dictionary; null for none.
     */
    public static IAppointment create(ContentItem entry)
    {
        if (entry != null && entry.isReference())
        {
            entry = entry.toReference().getValue();
        }
        if (entry == null || entry.isNull())
        {
            return null;
        }
        if (entry.isArray())
        {
            return ExplicitDestination.createDestination(entry.toArray());
        }
        if (entry.isName())
        {
            return new NamedDestination(entry.toName().getName());
        }
        if (entry.isString())
        {
            return new NamedDestination(entry.toPdfString().getText());
        }
        if (entry.isDictionary())
        {
            return PdfAction.fromDictionary(entry.toDictionary());
        }
        return null;
    }

    /**
     * The entry that holds the destination in the catalog's document: the array of an explicit
     * destination, the string of a named one, the dictionary (or object) of an action.
     */
    public static ContentItem create(PdfCatalog catalog, IAppointment destination)
    {
        if (destination instanceof ExplicitDestination)
        {
            return ((ExplicitDestination) destination).getEngineDestination();
        }
        if (destination instanceof NamedDestination)
        {
            return new PdfString(catalog, ((NamedDestination) destination).getName());
        }
        if (destination instanceof PdfAction)
        {
            return ((PdfAction) destination).getEngineObject();
        }
        return null;
    }
}
