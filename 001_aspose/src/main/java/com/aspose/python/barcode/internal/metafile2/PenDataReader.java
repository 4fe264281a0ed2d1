/*
 * Reads an int32 count, then a path block via GraphicsPathReader, which also consumes padding up
 * to a four-byte boundary.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Group;

class PenDataReader
{
    public static Group read(BinaryReader reader)
    {
        Group penData = new Group();
        penData.setCount(reader.readInt32());
        penData.setRoot(GraphicsPathReader.read(reader));
        return penData;
    }
}
