package com.aspose.python.pdf.internal.serializer;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.epub.PdfWriter;

/**
 * Writes objects in PDF syntax to a writer: an indirect object whole ("n g obj ... endobj"), or a
 * value as it stands in a dictionary; references are written under the numbers their objects have.
 */
public final class ObjectSerializer {
    private static final ObjectSerializer INSTANCE = new ObjectSerializer();

    private ObjectSerializer() {
    }

    public static ObjectSerializer getInstance() {
        return INSTANCE;
    }

    public void serialize(PdfWriter writer, PdfObjectRef ref) {
        writer.writeString(ref.getObjectNumber() + " " + ref.getGeneration() + " obj\n");
        write(writer, ref.getValue(), ref.getObjectNumber());
        writer.writeString("\nendobj");
    }

    public void write(PdfWriter writer, ContentItem item) {
        write(writer, item, 0);
    }

    private void write(PdfWriter writer, ContentItem item, int objectNumber) {
        byte[] bs = com.aspose.python.pdf.internal.io.PdfWriter.serialize(item, objectNumber);
        writer.writeBytes(bs, 0, bs.length);
    }
}
