/*
 * Converts bookmark items to and from a "Bookmark" entry that holds a Name attribute and an Origin
 * point. Reading returns null unless both entries are found.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.serialization6.AnnotationSerializer;

import com.aspose.python.pdf.internal.curves.BookmarkItem;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class BookmarkSerializer extends AnnotationSerializer {
    @Override
    protected String getTypeName() {
        return "Bookmark";
    }

    @Override
    public boolean isSupported(PdfElement element) { return TypeHelper.isType(element, BookmarkItem.class); }

    @Override
    protected void writeBody(PdfElement element, ConverterContext context) {
        BookmarkItem b = TypeHelper.asType(element, BookmarkItem.class);
        context.getWriter().writeAttribute("Name", b.getName());
        context.getWriter().writeProperty("Origin", b.getOrigin().copy());
    }

    @Override
    protected PdfElement readBody(ActionReader reader) {
        PointF p = new PointF();
        String[] names = {null};
        PointF[] points = {p};
        // The && short-circuits, so if Name is missing, Origin is never read and found is false.
        boolean found = reader.readString("Name", names) && reader.readPoint("Origin", points);
        String name = names[0];
        // Copies whatever point the reader left in the array back into p. p then holds the result
        // whether the reader filled the given point or stored a new one in the array.
        points[0].copyTo(p);
        // Name and Origin are both required, so a bookmark never comes back with a missing name or
        // a default origin.
        if (found) {
            return new BookmarkItem(p.copy(), name);
        }
        return null;
    }
}
