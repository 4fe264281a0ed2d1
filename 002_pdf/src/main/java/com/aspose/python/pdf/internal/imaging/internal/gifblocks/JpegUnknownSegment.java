/*
 * Holds a marker byte and an optional data array and writes them as a GIF extension: introducer
 * 33, the marker in the label position, then the data as sub-blocks through
 * StreamUtils.writeDataBlocks, or a single zero byte when data is null.
 */
package com.aspose.python.pdf.internal.imaging.internal.gifblocks;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.gifcore.GifBlock;
import com.aspose.python.pdf.internal.imaging.internal.blockio.StreamUtils;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class JpegUnknownSegment extends GifBlock {
    private byte marker;
    private byte[] data;

    public JpegUnknownSegment() {

    }

    public JpegUnknownSegment(byte marker, byte[] data) {
        this.marker = marker;
        this.data = data;
    }

    public byte getMarker() {
        return marker;
    }

    public void setMarker(byte value) {
        if (this.marker != value) {
            this.marker = value;
            setModified(true);
        }
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        // Arrays are compared by reference, so editing the current array in place does not mark
        // the block modified.
        if (this.data != value) {
            this.data = value;
            setModified(true);
        }
    }

    @Override
    public void write(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte) 33);
        stream.writeByte(this.marker);
        if (this.data != null) {
            StreamUtils.writeDataBlocks(this.data, stream);
        } else {
            // no data
            stream.writeByte((byte) 0);
        }


    }
}
