/*
 * Stores a Document's page list as a presence flag followed by a StreamList of Annotation items.
 * On reading, it returns a PagesImpl that wraps the restored list, not a Document.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization6;

import com.aspose.python.pdf.internal.collections.ItemList;
import com.aspose.python.pdf.internal.elements.Annotation;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.internal.imaging.internal.impl.PagesImpl;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.StreamList;

public class PagesSerializer implements ObjectSerializer {
    @Override
    public final void serialize(Object value, BinaryWriter writer) {
        writer.writeBoolean(value != null);
        if (value == null) return;

        Document item = (Document) value;
        // The pages are streamed with element type Annotation, and deserialize opens the list with
        // the same type, so the two calls must stay matched.
        StreamList.wrap(Annotation.class, item.getPages(), writer);
    }

    @Override
    public final Object deserialize(BinaryReader reader) {
        if (!reader.readBoolean()) return null;

        ItemList<Annotation> pages = StreamList.open(Annotation.class, reader);
        return new PagesImpl(pages);
    }
}
