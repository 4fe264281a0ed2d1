/*
 * Chooses the body type from the chunk length alone. A 1-byte chunk gives a TimeData, a 2-byte
 * chunk gives an IntegerData from one unsigned 16-bit read, and a 6-byte chunk gives a ColorData.
 * Any other length raises ImageLoadException.
 */
package com.aspose.python.pdf.internal.imaging.internal.chunks;

import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChunkBody;
import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChunkValue;
import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ColorData;
import com.aspose.python.pdf.internal.imaging.internal.chunkdata.IntegerData;
import com.aspose.python.pdf.internal.imaging.internal.chunkdata.TimeData;
import com.aspose.python.pdf.internal.imaging.internal.loadexceptions.ImageLoadException;
import com.aspose.python.pdf.internal.imaging.internal.png2.PngDataStream;

class TransparencyChunk extends PngChunk {
    @Override
    public int getTypeCode() {
        return 1649100612;
    }

    @Override
    protected ChunkBody parseBody(PngDataStream stream) {
        ChunkValue chunk;
        // length was set by readHeader just before parseBody ran, so the case depends on the
        // header of this chunk.
        switch (length) {
            case 1:
                TimeData timeTransparency = new TimeData();
                timeTransparency.setValue(stream.readUInt32());
                chunk = timeTransparency;
                break;
            case 2:
                IntegerData alphaTransparency = new IntegerData();
                alphaTransparency.setValue(stream.readUInt16());
                chunk = alphaTransparency;
                break;
            case 6:
                ColorData colorTransparency = new ColorData();
                // Packs the three samples into an opaque ARGB value.
                int color = (stream.readUInt16() & 0xff) << 16;
                color |= (stream.readUInt16() & 0xff) << 8;
                colorTransparency.setColor((color | (stream.readUInt16() & 0xff)) | 0xff000000);
                chunk = colorTransparency;
                break;
            default:
                throw new ImageLoadException("Corrupt chunk.");
        }
        return chunk;
    }
}
