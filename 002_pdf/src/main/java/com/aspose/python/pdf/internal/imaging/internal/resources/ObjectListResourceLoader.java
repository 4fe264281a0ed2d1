/*
 * Matches one 8BIM-keyed block and parses its versioned descriptor payload into an EffectBlock.
 * Like the other descriptor loaders, read buffers the payload to find its end and rewinds to check
 * for version 16. readBlock then reads a Unicode name, a key and a counted node list. read adds
 * the name and key to the block only after the nodes, then seeks to the payload end.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.EffectBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.EffectNodeFactory;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;

public class ObjectListResourceLoader implements ResourceReader {
    @Override
    public final boolean isMatch(OffsetStream offsetStream, int i) {
        boolean matches = false;
        byte[] header = new byte[8];
        if (offsetStream.read(header) == 8) {
            int signature = ByteConverter.readInt(header, 0);
            int key = ByteConverter.readInt(header, 4);
            // 8BIM signature followed by the resource key
            if (signature == 943868237 && 1651275624 == key) {
                matches = true;
            }
        }
        return matches;
    }

    @Override
    public final PsdBlock read(OffsetStream offsetStream, int i) {
        offsetStream.seek(8, 0);
        // The length is the single word at offset 8, so the payload and position start at offset
        // 12.
        int length = ByteConverter.readInt(Encoding.readBytes(offsetStream, 4), 0);
        long position = offsetStream.getPosition();
        byte[] readBytes = Encoding.readBytes(offsetStream, length);
        // Seeking to 12 returns to the payload start, so the version is the first payload word.
        offsetStream.seek(12, 0);
        if (ByteConverter.readInt(Encoding.readBytes(offsetStream, 4), 0) != 16) {
            throw new PdfException2("Wrong descriptor version specified for Blwh resource");
        }
        // These arrays carry the name and key back out of readBlock.
        String[] strArr = {null};
        DescriptorKey[] descriptorKeyArr = {null};
        EffectBlock effectBlock = new EffectBlock();
        readBlock(offsetStream, strArr, descriptorKeyArr, effectBlock);
        // Because this runs after readBlock, the name and key entry follows every node in the
        // block, and moving the call changes that order.
        effectBlock.add(strArr[0], descriptorKeyArr[0]);
        // For example, a length of 64 leaves the stream at offset 76, however much the nodes
        // consumed.
        offsetStream.seek(position + readBytes.length, 0);
        return effectBlock;
    }

    private static void readBlock(OffsetStream offsetStream, String[] strArr, DescriptorKey[] descriptorKeyArr, EffectBlock effectBlock) {
        strArr[0] = Encoding.readUnicodeString(offsetStream);
        descriptorKeyArr[0] = new DescriptorKey(Encoding.readKeyBytes(offsetStream));
        // The count comes from the data. With zero nodes the block still receives the name and key
        // entry.
        int readInt = ByteConverter.readInt(Encoding.readBytes(offsetStream, 4), 0);
        for (int i = 0; i < readInt; i++) {
            effectBlock.add(EffectNodeFactory.createNode(offsetStream.getBaseStream()));
        }
    }
}
