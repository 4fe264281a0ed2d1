/*
 * Decodes and encodes a SetDiBitsToDeviceBlock. Its layout is bounds and six int32 placement
 * values, then four int32 offset and size fields locating the bitmap header and pixel bits, then
 * color usage and start scan, then the bitmap. decode records the record's start position and
 * passes it, with the block size and the four offset and size values, to DibRecord, which reads
 * the bitmap. encode asks DibRecord.computeLayout for the offsets based on the current output
 * position, writes them, then lets DibRecord.writeBitmap emit the bitmap at those offsets.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.DibRecord;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handler for SetDiBitsToDeviceBlock.
 * Structure: bounds, six int32 values, bitmap info and bits offsets and sizes,
 * two more int32 values, then the bitmap data.
 */
public class HeaderBlockHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        // This assumes the caller consumed exactly those 8 bytes. The position is captured before
        // any payload read moves the stream.
        long streamStartPosition = reader.getBaseStream().getPosition() - 8; // before type+size already consumed
        SetDiBitsToDeviceBlock block = new SetDiBitsToDeviceBlock(refBlock[0]);

        block.setBounds(RectangleSerializer.readRectangle(reader));
        block.setDestinationX(reader.readInt32());
        block.setDestinationY(reader.readInt32());
        block.setSourceX(reader.readInt32());
        block.setSourceY(reader.readInt32());
        block.setSourceWidth(reader.readInt32());
        block.setSourceHeight(reader.readInt32());

        // These four values stay local rather than being stored on the block. They only steer
        // DibRecord, and encode recomputes them.
        int offBmi = reader.readInt32();
        int cbBmi = reader.readInt32();
        int offBits = reader.readInt32();
        int cbBits = reader.readInt32();

        block.setColorUsage(reader.readInt32());
        block.setStartScan(reader.readInt32());

        // The bitmap is read only after every fixed field, so the reader sits at the end of the
        // fixed part when DibRecord takes over.
        DibRecord dibRecord = new DibRecord(streamStartPosition, block.getSize(), offBmi, cbBmi, offBits, cbBits);
        block.setBitmap(dibRecord.readBitmap(reader));

        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        SetDiBitsToDeviceBlock b = TypeChecks.castAs(block, SetDiBitsToDeviceBlock.class);

        RectangleSerializer.writeRectangle(writer, b.getBounds());
        writer.writeInt32(b.getDestinationX());
        writer.writeInt32(b.getDestinationY());
        writer.writeInt32(b.getSourceX());
        writer.writeInt32(b.getSourceY());
        writer.writeInt32(b.getSourceWidth());
        writer.writeInt32(b.getSourceHeight());
        int bmiInfoHeaderSize = 0, bmiInfoWidth = 0, bmiInfoHeight = 0, bmiInfoBitCount = 0;
        // This adds the same 8 that decode subtracts, plus 24 for the six int32 fields still to be
        // written before the bitmap: the four offset and size values, color usage and start scan.
        // Example: at stream position 100, currentPos is 132. Adding or removing a field between
        // here and writeBitmap would make the written offsets wrong unless the 24 changes too.
        int currentPos = 8 + (int)writer.getBaseStream().getPosition() + 24;
        // These one-element arrays act as out-parameters; computeLayout fills index 0 of each, and
        // the next line reads the values back.
        int[] irgbOff = new int[]{0}, cbRgb = new int[]{0}, ibitsOff = new int[]{0}, cbBits = new int[]{0};
        DibRecord.computeLayout(currentPos, b.getBitmap(), irgbOff, cbRgb, ibitsOff, cbBits);
        int irgb = irgbOff[0], cbRgbValue = cbRgb[0], ibitsValue = ibitsOff[0], cbBits2 = cbBits[0];
        // The offsets and sizes must be written in the same order decode reads them: offBmi,
        // cbBmi, offBits, cbBits.
        writer.writeInt32(irgb);
        writer.writeInt32(cbRgbValue);
        writer.writeInt32(ibitsValue);
        writer.writeInt32(cbBits2);
        writer.writeInt32(b.getColorUsage());
        writer.writeInt32(b.getStartScan());

        // writeBitmap receives the offsets computed above, so the bitmap is placed where the
        // offset fields just written say it is.
        DibRecord.writeBitmap(writer, b.getBitmap(), irgb, ibitsValue);
    }
}
