/*
 * Writes a tree of PDF elements as one section under the "Aps" key. Each element goes through the
 * serializer the context picks for it. ChildFieldList elements have their children written
 * recursively before the element is closed. The context's shared resources are flushed before the
 * section ends.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.curves.ChildFieldList;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class AppearanceWriter {
    public static final String APS_KEY = "Aps";
    private ConverterContext writer;

    public AppearanceWriter(ConverterContext writer)
    {
        this.writer = writer;
    }

    public void writeAppearanceStream(PdfElement item)
    {
        writer.getWriter().beginSection(APS_KEY);
        writeElement(item);
        // Resources added while the elements were serialized, such as image data from
        // ImageSerializer, are flushed here, while the section is still open.
        writer.getResources().flush();
        writer.getWriter().endSection();
    }
    public void writeElement(PdfElement el)
    {
        writer.getSerializer(el).serialize(el, writer);

        ChildFieldList children = TypeHelper.asType(el, ChildFieldList.class);

        if (children != null)
            writeChildren(children);

        // endElement runs only after the children are written, so their output comes before the
        // parent's element is closed.
        writer.getWriter().endElement();
    }

    private void writeChildren(ChildFieldList children)
    {
        for (int i = 0; i < children.getChildCount(); ++i)
            writeElement(children.getChild(i));
    }
}
