/*
 * Converts IndexedText nodes to and from "OutlineItem" entries. The text is written as Title, the
 * index as Level and the location as Origin, and read rebuilds an IndexedText from those three
 * values.
 */
package com.aspose.python.pdf.internal.imaging.internal.formwriter;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.IndexedText;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.util.TypeUtils;

class OutlineItemConverter extends ElementConverter
{
    @Override
    protected String getTypeName()
    {
        return "OutlineItem";
    }
    
    @Override
    public boolean matches(ContainerNode obj)
    {
        return TypeUtils.isType(obj, IndexedText.class);
    }
    
    @Override
    protected void write(ContainerNode obj, ElementWriter output)
    {
        IndexedText node = TypeUtils.castTo(obj, IndexedText.class);
        ObjectWriter writer = output.getWriter();
        writer.writeStringValue("Title", node.getText());
        writer.writeIntValue("Level", node.getIndex());
        writer.writePointEntry("Origin", node.getLocation());
    }
    
    @Override
    protected ContainerNode read(ElementReader input)
    {
        // Single-element arrays act as out parameters for the reader calls, and their contents are
        // copied back after the reads.
        boolean result;
        String text = null;
        FloatPoint location = new FloatPoint();
        int index = 0;

        String[] stringHolder = {text};
        FloatPoint[] pointHolder = {location};
        int[] intHolder = {index};

        // The && chain stops at the first value that fails to read. Any failure makes read return
        // null rather than a partly filled node.
        result = input.readString("Title", stringHolder)
                 && input.readPoint("Origin", pointHolder)
                 && input.readInt("Level", intHolder);

        text = stringHolder[0];
        location = pointHolder[0];
        index = intHolder[0];

        return result
               ? new IndexedText(location, index, text)
               : null;
    }
}
