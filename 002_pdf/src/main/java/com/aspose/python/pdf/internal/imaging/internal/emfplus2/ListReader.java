/*
 * Reads a ListRecord as a 32-bit value followed by a path parsed by EmfPlusPathReader, in that
 * fixed order.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.fileheader.ListRecord;

class ListReader {
    public static ListRecord read(BinaryReader reader)
    {
        ListRecord list = new ListRecord();
        list.setValue(reader.readInt32());
        list.setPath(EmfPlusPathReader.readPath(reader));
        return list;
    }
}
