package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/**
 * One field of a form as the form lists it: the field object once it is made, or the reference to the
 * field's dictionary, from which the field is made when it is first asked for (getWidget). It knows
 * the field's object number and partial name without making it.
 */
final class FieldEntry
{
    private final Document document;
    private final PdfObjectRef reference;
    private WidgetAnnotation widget;

    FieldEntry(Field field, Document document)
    {
        this.document = document;
        this.reference = field.getEngineObj();
        this.widget = field;
    }

    FieldEntry(PdfObjectRef reference, Document document)
    {
        this.document = document;
        this.reference = reference;
    }

    /** The field, made from its dictionary the first time. */
    WidgetAnnotation getWidget()
    {
        if (widget == null)
        {
            widget = Field.fromObjectRef(reference, document);
        }
        return widget;
    }

    /** The object number and generation of the field's dictionary; nulls while it has no reference. */
    Integer[] getIds()
    {
        if (reference == null)
        {
            return new Integer[] { null, null };
        }
        return new Integer[] { reference.getObjectNumber(), reference.getGeneration() };
    }

    /** The field's partial name (T); null when it has none. */
    String getName()
    {
        if (widget instanceof Field)
        {
            return ((Field) widget).getPartialName();
        }
        ContentItem t = reference == null || reference.toDictionary() == null ? null : reference.toDictionary().find("T");
        return t == null || t.toPdfString() == null ? null : t.toPdfString().getText();
    }
}
