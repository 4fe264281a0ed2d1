/*
 * Writes indirect objects and records the stream offset at which each one starts. writeXref later
 * turns those offsets into the cross-reference table. Entry 0 is preset to offset 0 so that it can
 * head the table.
 */
package com.aspose.python.pdf.internal.epub;

import com.aspose.python.pdf.internal.bitmap.ValueFormatter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.units.OffsetMap;

/**
 * Writes objects to the PDF stream.
 */
public class PdfWriter extends StreamWriter {
    private final OffsetMap objectOffsets = new OffsetMap();

    public PdfWriter(Stream stream) {
        super(stream);
        objectOffsets.put(0, Integer.valueOf(0));
    }

    public int getObjectCount() {
        return objectOffsets.size();
    }

    public void beginObject(PdfResourceBase resource) {
        // The offset is taken before the "N 0 obj" header is written, so it points at the object's
        // first byte.
        objectOffsets.put(resource.getObjectNumber(), Integer.valueOf((int) getStream().getPosition()));
        writeFormat("{0} 0 obj", ValueFormatter.intToCurrentString(resource.getObjectNumber()));
    }

    public void endObject() {
        newLine();
        writeLine("endobj");
    }

    /**
     * Returns the offset of the "xref" keyword. Entries run from object 1 to size-1, so object
     * numbers are expected to be contiguous. For example, objects 1 and 2 give the header "0 3",
     * the free entry, and two lines with offsets padded to ten digits.
     */
    public int writeXref() {
        int i = (int) getStream().getPosition();
        writeLine("xref");
        writeFormat("0 {0}", ValueFormatter.intToCurrentString(objectOffsets.size()));
        writeLine("0000000000 65535 f");
        for (int i1 = 1; i1 < objectOffsets.size(); i1++) {
            writeFormat("{0} 00000 n", ValueFormatter.intToPadded10(TypeHelper.cast(objectOffsets.get(i1), int.class).intValue()));
        }
        return i;
    }

}
