/*
 * Converts one small-text-output record between its byte form and a typed block. decode and encode
 * must handle the fields in the same order and test the same option bits, or written records would
 * read back misaligned. Both methods use the options to decide whether the rectangle is present
 * and how wide each character is.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.reader2.StreamArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Reads and writes the EMR_SMALLTEXTOUT record (type 108): a text output with its position,
 * options, graphics mode and scales; the clipping rectangle is present unless ETO_NO_RECT
 * (0x100) is set, and the characters are 8-bit when ETO_SMALL_CHARS (0x200) is set, else
 * 16-bit.
 */
public class Code108Handler extends SizedHandler {
    private static final int NO_RECT = 0x100;
    private static final int SMALL_CHARS = 0x200;

    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        // The typed block is built from the generic header in blocks[0] and then put back into
        // that slot, which is how the caller receives it; decode always returns true.
        SmallTextOutBlock block = new SmallTextOutBlock(blocks[0]);
        block.setPosition(IntPointIo.readPoint(reader));
        // A count of characters, not bytes: 16-bit text reads twice as many bytes, e.g. 5
        // characters read 10.
        block.setCharCount(reader.readInt32());
        block.setOptions(reader.readInt32());
        block.setGraphicsMode(reader.readInt32());
        block.setScaleX(reader.readSingle());
        block.setScaleY(reader.readSingle());
        // With bit 0x100 set, no rectangle bytes are read and the bounds stay unset.
        if ((block.getOptions() & NO_RECT) == 0) {
            block.setBounds(RectangleSerializer.readRectangle(reader));
        }

        if ((block.getOptions() & SMALL_CHARS) != 0) {
            byte[] bytes = reader.readBytes(block.getCharCount());
            block.setText(CodePageEncoding.getAscii().decode(bytes, 0, bytes.length));
        } else {
            byte[] bytes = reader.readBytes(block.getCharCount() * 2);
            block.setText(CodePageEncoding.getUnicode().decode(bytes, 0, bytes.length));
        }

        blocks[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter writer, WriteContext context) {
        SmallTextOutBlock block = TypeChecks.cast(imageBlock, SmallTextOutBlock.class);
        // A null text is written as an empty string with a count of 0.
        String text = block.getText() == null ? "" : block.getText();
        IntPointIo.writePoint(writer, block.getPosition());
        // The count comes from the text, not from getCharCount, so a stale count on the block
        // cannot disagree with the bytes written.
        writer.writeInt32(text.length());
        writer.writeInt32(block.getOptions());
        writer.writeInt32(block.getGraphicsMode());
        writer.write(block.getScaleX());
        writer.write(block.getScaleY());
        // This must test the same bit as decode so that the rectangle appears in the output
        // exactly when a reader expects it.
        if ((block.getOptions() & NO_RECT) == 0) {
            RectangleSerializer.writeRectangle(writer, block.getBounds());
        }

        byte[] bytes = (block.getOptions() & SMALL_CHARS) != 0
                ? CodePageEncoding.getAscii().encode(text)
                : CodePageEncoding.getUnicode().encode(text);
        writer.write(bytes, 0, bytes.length);
        // The byte length of the text need not be a multiple of 4 (5 one-byte characters give 5
        // bytes), so padding up to the next 4-byte boundary follows it.
        StreamArrayUtils.alignWrite(writer, 4);
    }
}
