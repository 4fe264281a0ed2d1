/*
 * Reads and writes a PolyTextOutABlock body: a bounds rectangle, a 32-bit graphics mode, two float
 * scales, an item count and that many TextRunItem entries. Each entry is read or written through
 * ImageDataCodec with a base position and the mode 1. encode handles at most one item; for more,
 * it sets the write context state to 2 and returns before writing anything.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfobjects.TextRunItem;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.ImageDataCodec;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;

import java.util.ArrayList;
import java.util.List;

public class FrameListBlockHandler1 extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        // Taken before any field is read, so the base passed to every codec is 8 bytes before the
        // body start and does not shift as items are consumed.
        long position = binaryReader.getBaseStream().getPosition() - 8;
        PolyTextOutABlock frameListBlock1 = new PolyTextOutABlock(imageBlockArr[0]);
        frameListBlock1.setBounds(RectangleSerializer.readRectangle(binaryReader));
        frameListBlock1.setGraphicsMode(binaryReader.readInt32());
        frameListBlock1.setScaleX(binaryReader.readFloat());
        frameListBlock1.setScaleY(binaryReader.readFloat());
        int frameCount = binaryReader.readInt32();
        List<TextRunItem> imageDataList = new ArrayList<TextRunItem>();
        // A fresh codec with the same base and mode is created for each item; with a count of 0
        // the loop does not run and the block gets an empty array.
        for (int i = 0; i < frameCount; i++) {
            ImageDataCodec imageDataCodec = new ImageDataCodec(position, 1);
            imageDataList.add(imageDataCodec.read(binaryReader));
        }
        frameListBlock1.setTexts(imageDataList.toArray(new TextRunItem[0]));
        imageBlockArr[0] = frameListBlock1;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        // A plain Java cast, so a block of any other type fails here with ClassCastException.
        PolyTextOutABlock frameListBlock1 = (PolyTextOutABlock) imageBlock;
        TextRunItem[] frames = frameListBlock1.getTexts();
        // this handler only writes a single frame
        if (frames.length > 1) {
            writeContext.state = 2;
            return;
        }
        // Taken before the rectangle is written, matching the base that decode computes, so both
        // sides give the codec the same reference point.
        long position = binaryWriter.getBaseStream().getPosition() - 8;
        RectangleSerializer.writeRectangle(binaryWriter, frameListBlock1.getBounds());
        binaryWriter.writeInt32(frameListBlock1.getGraphicsMode());
        binaryWriter.write(frameListBlock1.getScaleX());
        binaryWriter.write(frameListBlock1.getScaleY());
        // Because of the early return, this writes only 0 or 1.
        binaryWriter.writeInt32(frames.length);
        // One codec is shared for the loop here, while decode makes one per item; both use the
        // base position and the mode 1.
        ImageDataCodec imageDataCodec = new ImageDataCodec(position, 1);
        for (int i = 0; i < frames.length; i++) {
            imageDataCodec.write(binaryWriter, frames[i]);
        }
    }
}
