/*
 * Reads three int32 values and stores them in reverse field order: the first into third, the
 * second into second, the last into first.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Triple;

class RectReader
{
    public static Triple read(BinaryReader reader)
    {
        Triple frameData = new Triple();
        frameData.setThird(reader.readInt32());
        frameData.setSecond(IntReader.readInt(reader));
        frameData.setFirst(IntReader.readInt(reader));
        return frameData;
    }
}
