/*
 * Reads an offset, a count and then that many int32 values into an IntList, in this fixed order.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.IntList;

public class ClipReader {
    public static IntList read(BinaryReader reader)
    {
        IntList clipData = new IntList();
        clipData.setOffset(reader.readInt32());
        clipData.setLength(reader.readInt32());
        // The count read just before sizes the list, so a count of zero yields an empty array.
        clipData.setItems(IntReader.readInts(clipData.getLength(), reader));
        return clipData;
    }
}
