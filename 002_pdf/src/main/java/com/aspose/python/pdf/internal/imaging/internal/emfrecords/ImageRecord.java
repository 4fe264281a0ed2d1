/*
 * Decodes a record into a MaskBltBlock: fixed destination, source, transform and background
 * fields, then offset and size pairs for a bitmap and for a mask, which two DibRecord readers use
 * to load both images. Only decoding is defined.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ColorIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.DibRecord;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.MatrixSerializer;

public class ImageRecord extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        // Marks the record's first byte, 8 bytes before the reader's position. It is passed to
        // DibRecord with the record size alongside each offset pair.
        final long recStart = reader.getBaseStream().getPosition() - 8;
    
        final MaskBltBlock image = new MaskBltBlock(blocks[0]);
        image.setBounds(RectangleSerializer.readRectangle(reader));
        image.setDestX(reader.readInt32());
        image.setDestY(reader.readInt32());
        image.setSrcX(reader.readInt32());
        image.setSrcY(reader.readInt32());
        image.setUsage(reader.readInt32());
        image.setSrcWidth(reader.readInt32());
        image.setSrcHeight(reader.readInt32());
        image.setXform(MatrixSerializer.read(reader));
        image.setBkColor(ColorIo.readColor(reader));
        image.setBkMode(reader.readInt32());
    
        // read bitmap
        int bmiOffset = reader.readInt32();
        int bmiSize = reader.readInt32();
        int bitsOffset = reader.readInt32();
        int bitsSize = reader.readInt32();
    
        // Reads must follow stream order exactly: the rop and destination size sit between the
        // bitmap and mask descriptors.
        image.setRop(reader.readInt32());
        image.setDestWidth(reader.readInt32());
    
        image.setDestHeight(reader.readInt32());
        int maskBmiOffset = reader.readInt32();
        int maskBmiSize = reader.readInt32();
        int maskBitsOffset = reader.readInt32();
        int maskBitsSize = reader.readInt32();
    
        final DibRecord rec = new DibRecord(recStart, image.getSize(), bmiOffset, bmiSize, bitsOffset, bitsSize);
        image.setBitmap(rec.readBitmap(reader));
    
        // read mask
        DibRecord maskRec = new DibRecord(recStart, image.getSize(), maskBmiOffset, maskBmiSize, maskBitsOffset, maskBitsSize);
        // The mask is read after the bitmap using its own descriptor, with the same recStart and
        // size.
        image.setMask(maskRec.readBitmap(reader));

        blocks[0] = image;
        return true;
    }
}
