/*
 * Matches one 8BIM-keyed block and parses its payload as a versioned descriptor into a
 * DateInfoBlock. read buffers the payload to learn where it ends, rewinds, and requires version
 * 16. readEntries then reads a Unicode name, a key and a counted list of nodes. The final seek to
 * the payload end places the stream after the block however many bytes the nodes consumed.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DateInfoBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.EffectNodeFactory;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;

public class CustomResourceLoader implements ResourceReader {
    @Override
    public final boolean isMatch(OffsetStream offsetStream, int i) {
        boolean matches = false;
        byte[] header = new byte[8];
        if (offsetStream.read(header) == 8) {
            int signature = ByteConverter.readInt(header, 0);
            int key = ByteConverter.readInt(header, 4);
            // 8BIM signature followed by the resource key
            if (signature == 943868237 && 1668641652 == key) {
                matches = true;
            }
        }
        return matches;
    }

    @Override
    public final PsdBlock read(OffsetStream offsetStream, int i) {
        PsdBlock block;
        offsetStream.seek(8, 0);
        // The length is the second word of offsets 8–15, so the payload and the recorded position
        // start at offset 16.
        int length = ByteConverter.readInt(Encoding.readBytes(offsetStream, 8), 4);
        long position = offsetStream.getPosition();
        byte[] readBytes = Encoding.readBytes(offsetStream, length);
        // The buffered copy only fixes the end offset. The version and descriptor are parsed again
        // from the stream.
        offsetStream.seek(position, 0);
        if (ByteConverter.readInt(Encoding.readBytes(offsetStream, 4), 0) != 16) {
            throw new PdfException2("Wrong descriptor version specified for Cust resource");
        }
        // The one-element array lets readEntries fill the block through a parameter. Its single
        // element is the block that read returns.
        DateInfoBlock[] customDescriptorArr = new DateInfoBlock[]{new DateInfoBlock()};
        readEntries(offsetStream, customDescriptorArr);
        block = customDescriptorArr[0];
        offsetStream.seek(position + ((long) readBytes.length), 0);
        return block;
    }

    private static void readEntries(OffsetStream offsetStream, DateInfoBlock[] customDescriptorArr) {
        // The name and key go in as one entry ahead of all nodes.
        customDescriptorArr[0].add(Encoding.readUnicodeString(offsetStream), new DescriptorKey(Encoding.readKeyBytes(offsetStream)));
        int readInt = ByteConverter.readInt(Encoding.readBytes(offsetStream, 4), 0);
        // The node count comes straight from the data, so a count of zero yields a block holding
        // only the name and key.
        for (int i = 0; i < readInt; i++) {
            // Each node is built from the base stream in stream order.
            customDescriptorArr[0].add(EffectNodeFactory.createNode(offsetStream.getBaseStream()));
        }
    }
}
