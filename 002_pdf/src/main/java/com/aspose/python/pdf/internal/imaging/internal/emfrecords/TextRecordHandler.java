/*
 * Reads and writes a text record: five int32 fields, two floats, an optional rectangle, and then
 * the text. The flags value decides the layout. When bit 256 is set, there is no rectangle. When
 * bit 512 is set, the text uses one byte per character; otherwise it uses two. decode reads the
 * character count from the length field and limits the byte read to what is left in the stream.
 * encode writes the stored fields and then the encoded text.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.records.TextRecord;

/** <summary>
 /// Handler for text records; flag 512 selects single-byte text, otherwise two bytes per character
 /// </summary>
*/
public class TextRecordHandler extends SizedHandler
{
    @Override
    public boolean decode(ImageBlock[] block, BinaryReader reader, ReadContext context)
    {
        TextRecord txtRec = new TextRecord(block[0]);
        txtRec.setIndex(reader.readInt32());
        txtRec.setCount(reader.readInt32());
        txtRec.setLength(reader.readInt32());
        // The flags are kept in a local variable because they decide both whether the rectangle is
        // present and how the text is decoded.
        int flagval = reader.readInt32();
        txtRec.setFlags(flagval);
        txtRec.setStyle(reader.readInt32());
        txtRec.setWidth(reader.readFloat());
        txtRec.setHeight(reader.readFloat());
        // The rectangle is read only when bit 256 is clear, and encode tests the same bit, so the
        // two stay in step.
        if ((flagval & 256) != 256)
            txtRec.setBounds(RectangleSerializer.readRectangle(reader));
        String text = "";
        if ((flagval & 512) == 512)
        {
            // The length field counts characters, so it is scaled by the character width before
            // bytes are read.
            byte[] txtData = reader.readBytes(textByteCount(reader, txtRec.getLength(), 1));
            text = CodePageEncoding.getSingleByte().getString(txtData);
        }
        else
        {
            byte[] txtData = reader.readBytes(textByteCount(reader, txtRec.getLength(), 2));
            text = CodePageEncoding.getUnicode().getString(txtData);
        }

        txtRec.setText(text);
        block[0] = txtRec;
        return true;
    }

    /**
     * Turns a character count into a byte count and limits it to the bytes left in the stream. It
     * throws for a negative length. The product is computed as a long, so a large length cannot
     * overflow. For example, length 10 at 2 bytes per character gives 20, but if only 12 bytes
     * remain it returns 12.
     */
    private static int textByteCount(BinaryReader reader, int length, int bytesPerChar)
    {
        if (length < 0)
            throw new IllegalArgumentException("Invalid text length: " + length);
        long count = (long) length * bytesPerChar;
        long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        // A position past the end of the stream would make remaining negative, so it is clamped to
        // 0 and no bytes are read.
        if (remaining < 0)
            remaining = 0;
        return (int) Math.min(count, remaining);
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
    {
        TextRecord textRec = TypeChecks.cast(block, TextRecord.class);
        writer.writeInt32(textRec.getIndex());
        writer.writeInt32(textRec.getCount());
        // The stored length is written as it is and is not derived from the text. decode reads
        // that many characters back, so this value controls how much text a round trip recovers.
        writer.writeInt32(textRec.getLength());
        writer.writeInt32(textRec.getFlags());
        writer.writeInt32(textRec.getStyle());
        writer.write(textRec.getWidth());
        writer.write(textRec.getHeight());
        if ((textRec.getFlags() & 256) != 256)
            RectangleSerializer.writeRectangle(writer, textRec.getBounds());
        byte[] bytes;
        // Bit 512 selects the same encoding here as in decode: single-byte when it is set, Unicode
        // otherwise.
        if ((textRec.getFlags() & 512) == 512)
            bytes = CodePageEncoding.getSingleByte().getBytes(textRec.getText());
        else
            bytes = CodePageEncoding.getUnicode().getBytes(textRec.getText());
        writer.write(bytes);
    }

}
