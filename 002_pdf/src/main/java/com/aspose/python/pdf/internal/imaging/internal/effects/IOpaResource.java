/*
 * Stores a single opacity byte as a 4-byte block: the byte-array constructor takes the first byte
 * of exactly four, and writeData writes the header, then that byte, then three zeros.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;

public class IOpaResource extends PsdBlock {
    public static final int TYPE_ID = 0x694F7061;
    private byte value;

    public IOpaResource() {
        // Without source data the value is -1, the byte 0xFF.
        value = -1;
    }

    public IOpaResource(byte[] sourceData) {
        // A null array fails here on .length, and any length other than 4 throws; bytes 1 to 3 of
        // a valid array are ignored.
        if (sourceData.length != 4) {
            throw new ArgumentRangeException("Invalid iOpa Resource data. Expected length of iOpaResource is 4");
        }

        value = sourceData[0];
    }

    public final byte getValue() {
        return value;
    }

    public final void setValue(byte value) {
        this.value = value;
    }

    @Override
    public int getSignature() {
        return 943868237; // "8BIM"
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }

    @Override
    public int getDataLength() {
        return 4;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        byte[] pixelOpacity = new byte[4];
        pixelOpacity[0] = value;
        stream.write(pixelOpacity);
    }
}
