/*
 * Converts a clip-region record body to and from an ExtSelectClipRgnBlock. decode reads a byte
 * count and a mode, then reads the region entries only when the count is positive. encode
 * serializes the region into a temporary stream first, because its byte length has to be written
 * before the mode and the data. A block with no region data is written with size 0 and the mode
 * only.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.EntryListCodec;

/**
 * Reads and writes the EMR_EXTSELECTCLIPRGN record (type 75): the size of the region data, the
 * region mode and the region. A record without region data (RGN_COPY) resets the clip.
 */
public class Code75Handler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        ExtSelectClipRgnBlock block = new ExtSelectClipRgnBlock(blocks[0]);
        block.setDataSize(reader.readInt32());
        block.setMode(reader.readInt32());
        // When the size is zero or negative, no region bytes are consumed and the region stays
        // unset on the new block.
        if (block.getDataSize() > 0) {
            block.setRegionData(EntryListCodec.readEntryList(reader, block.getDataSize()));
        }

        blocks[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter writer, WriteContext context) {
        ExtSelectClipRgnBlock block = TypeChecks.cast(imageBlock, ExtSelectClipRgnBlock.class);
        // An empty array is the default, so a null region writes a size of 0 and no data bytes.
        byte[] data = new byte[0];
        if (block.getRegionData() != null) {
            // The region is encoded off to the side to learn its length. The size written comes
            // from these bytes, not from the stored getDataSize value.
            ImageStream stream = new ImageStream();
            try {
                BinaryWriter dataWriter = new BinaryWriter(stream);
                EntryListCodec.writeEntryList(dataWriter, block.getRegionData());
                // The flush pushes any bytes the writer still buffers into the stream before it is
                // copied out.
                dataWriter.flush();
                data = stream.toArray();
            } finally {
                // The temporary stream is released even when encoding the entries throws.
                stream.dispose();
            }
        }

        writer.writeInt32(data.length);
        writer.writeInt32(block.getMode());
        writer.write(data, 0, data.length);
    }
}
