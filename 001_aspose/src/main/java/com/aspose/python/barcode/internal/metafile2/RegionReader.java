/*
 * Reads region data as raw bytes into a Label's FixedBuffer, either starting a new Label or
 * appending to one given to the constructor.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.FixedBuffer;
import com.aspose.python.barcode.internal.rendering2.Label;

class RegionReader
{
    private final Label header;
    private final int width;
    private final int height;

    public RegionReader(Label header, int width, int height)
    {
        this.header = header;
        this.width = width;
        this.height = height;
    }

    public final Label read(BinaryReader reader)
    {
        Label object;
        int length;
        // In a fresh read two int32 header values come off the width and the buffer is sized from
        // height less eight; width 50 and height 80 read 42 bytes into a buffer of 72.
        if (this.header == null)
        {
            object = new Label();
            object.setRow(reader.readInt32());
            object.setColumn(reader.readInt32());
            length = this.width - 8;
            int size= this.height - 8;
            object.setMarker(new FixedBuffer(size));
        }
        else
        {
            object = this.header;
            // A continued Label keeps its existing buffer and takes the full width in bytes.
            length = this.width;
        }

        if(object.getMarker().append(reader.readBytes(length))) {

        }
        return object;
    }
}
