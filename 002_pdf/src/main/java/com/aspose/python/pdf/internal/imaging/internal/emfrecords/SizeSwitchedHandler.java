package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfmodel.BitmapInfoRecord;
import com.aspose.python.pdf.internal.emfmodel.ImageBlock;
import com.aspose.python.pdf.internal.emfobjects.BitmapInfo;
import com.aspose.python.pdf.internal.emfobjects.ExtendedBitmapInfo;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.BitmapInfoCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.ExtendedColorSerializer;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;

/**
 * Handler for BitmapInfoRecord — records with variable-size bitmap info.
 * Structure: int32 value, then bitmap info (BitmapInfo or ExtendedBitmapInfo,
 * chosen by the record size).
 */
public class SizeSwitchedHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        BitmapInfoRecord block = new BitmapInfoRecord(refBlock[0]);
        block.setValue(reader.readInt32());
        BitmapInfo bmiInfo;
        if (block.getSize() - 12 <= 320)
            bmiInfo = BitmapInfoCodec.readBitmapInfo(reader);
        else
            bmiInfo = ExtendedColorSerializer.read(reader);
        block.setBitmapInfo(bmiInfo);
        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        BitmapInfoRecord b = (BitmapInfoRecord) block;
        writer.writeInt32(b.getValue());
        BitmapInfo bmiInfo = b.getBitmapInfo();
        // Extended bitmap info check
        if (bmiInfo instanceof ExtendedBitmapInfo) {
            ExtendedColorSerializer.write(writer, (ExtendedBitmapInfo) bmiInfo);
        }
        else {
            BitmapInfoCodec.writeBitmapInfo(writer, bmiInfo);
        }
    }
}
