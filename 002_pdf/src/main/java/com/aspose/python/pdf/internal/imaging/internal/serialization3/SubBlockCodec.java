/*
 * Reads and writes the body of a block: a matrix when a flag bit is set, then image data when
 * enough of the given length is left.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.drawing3.Link;

public final class SubBlockCodec
{
    private SubBlockCodec()
    {
    }

    /**
     * Bit value 2 of controlByte marks a matrix. The bytes already used are measured from the
     * stream position and subtracted, and image data is read only when more than 24 bytes remain.
     * For example, a length of 20 with no matrix yields a Link with no source.
     */
    public static Link readSubBlock(int controlByte, int length, BinaryReader reader)
    {
        final long startPosition = reader.getBaseStream().getPosition();
        final Link block = new Link();

        if ((controlByte & 2) > 0)
        {
            block.setTarget(MatrixCodec.readMatrix(reader));
        }

        int currentLength = length - (int) (reader.getBaseStream().getPosition() - startPosition);

        if (currentLength > 24)
        {
            block.setSource(ImageDataSerializer.readImageData(null, currentLength, currentLength, reader, null));
        }

        return block;
    }

    /**
     * Writes no length of its own, so on reading the remaining size comes only from the length the
     * caller passes in.
     */
    public static void writeSubBlock(final Link block, int controlByte, BinaryWriter writer, final WriteContext context)
    {
        if ((controlByte & 2) > 0)
        {
            MatrixCodec.writeMatrix(block.getTarget(), writer);
        }

        if (block.getSource() != null)
        {
            ImageDataSerializer.writeImageData(block.getSource(), writer, context);
        }
    }
}
