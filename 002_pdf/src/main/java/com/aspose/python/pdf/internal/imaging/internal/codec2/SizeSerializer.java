/*
 * Reads and writes the header of an ImageBlock as two integers, type first and then size. readSize
 * fills a block the caller already holds, and writeSize emits the fields in the same order, so a
 * written header reads back unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ImageBlock;

public final class SizeSerializer {
    public static void readSize(ImageBlock imageBlock, BinaryReader binaryReader) {
        imageBlock.setType(binaryReader.readInt32());
        imageBlock.setSize(binaryReader.readInt32());
    }

    public static void writeSize(BinaryWriter binaryWriter, ImageBlock imageBlock) {
        binaryWriter.writeInt32(imageBlock.getType());
        binaryWriter.writeInt32(imageBlock.getSize());
    }

    private SizeSerializer() {
    }
}
