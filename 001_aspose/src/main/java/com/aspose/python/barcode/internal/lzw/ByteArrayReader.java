/*
 * DeflateBitReader variant whose readBlock fills the reader's whole buffer from the stream,
 * starting at index 0, and reports success with the count that readInto returned.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.imaging.Settings;

class ByteArrayReader extends DeflateBitReader
{
    public ByteArrayReader(StreamContainer inputStream, int readPosition)
    {
        super(inputStream, readPosition, 1, 0);
    }

    @Override
    protected Settings readBlock()
    {
        int count = this.getStream().readInto(this.getBuffer(), 0, this.getBuffer().length);
        Settings result = new Settings();
        result.enabled = true;
        result.count = count;

        return result;
    }
}
