/*
 * Decodes and encodes an ExtCreateFontBlock: an int32 index followed by a font description, either
 * a plain LogFont or a LogFontExDv. When reading, the record size alone picks between
 * BitmapInfoCodec and ExtendedColorSerializer. When writing, the runtime type of the stored font
 * picks the serializer instead.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.metafileobjects.LogFont;
import com.aspose.python.pdf.internal.metafileobjects.LogFontExDv;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.BitmapInfoCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.ExtendedColorSerializer;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;

/**
 * Handler for ExtCreateFontBlock — records with variable-size bitmap info.
 * Structure: int32 value, then bitmap info (LogFont or LogFontExDv,
 * chosen by the record size).
 */
public class SizeSwitchedHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        ExtCreateFontBlock block = new ExtCreateFontBlock(refBlock[0]);
        block.setIndex(reader.readInt32());
        LogFont bmiInfo;
        // Example: a size of 332 gives 320 and takes the BitmapInfoCodec path, while 333 gives 321
        // and takes ExtendedColorSerializer. No bytes are peeked to make this choice.
        if (block.getSize() - 12 <= 320)
            bmiInfo = BitmapInfoCodec.readBitmapInfo(reader);
        else
            bmiInfo = ExtendedColorSerializer.read(reader);
        // The font is stored as the base LogFont type, whichever reader produced it.
        block.setFont(bmiInfo);
        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        // This is a plain cast rather than castAs, so a block of any other type throws
        // ClassCastException here.
        ExtCreateFontBlock b = (ExtCreateFontBlock) block;
        writer.writeInt32(b.getIndex());
        LogFont bmiInfo = b.getFont();
        // Extended bitmap info check
        if (bmiInfo instanceof LogFontExDv) {
            ExtendedColorSerializer.write(writer, (LogFontExDv) bmiInfo);
        }
        else {
            BitmapInfoCodec.writeBitmapInfo(writer, bmiInfo);
        }
    }
}
