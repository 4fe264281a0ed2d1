/*
 * Stores a record's bytes in a RawDataElement: the first 4 bytes are its ID and the rest, size
 * minus 4, become its data, after which the element is put into the document's raw data map under
 * that ID.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.RawDataElement;

/**
 * Handles PICT unsized rawdata opcode implementation.
 */
public class PictRawDataHandler extends PictOpcodeHandler {
    @Override
    protected void execute(ReadStream stream, CdrReader reader, Element2 element, int size) {
        RawDataElement raster = TypeChecks.tryCast(element, RawDataElement.class);
        if (raster == null) {
            return;
        }

        raster.setId(stream.readInt32());
        raster.setData(stream.readBytes(size - 4));

        reader.getDocument().getRawData().put(raster.getId(), raster);
    }
}
