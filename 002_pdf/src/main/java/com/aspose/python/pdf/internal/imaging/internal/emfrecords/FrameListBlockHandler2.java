/*
 * Reads and writes a PolyTextOutWBlock body: a bounds rectangle, a 32-bit graphics mode, two float
 * scales, an item count and that many TextRunItem entries. Entries go through ImageDataCodec with
 * a base position and the mode 2, where the A variant uses 1. encode refuses blocks with more than
 * one item by setting the write context state to 2 and returning before any write.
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

public class FrameListBlockHandler2 extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        // Captured before the first field is read, so every codec gets the same base, 8 bytes
        // before the body, however many items follow.
        long position = binaryReader.getBaseStream().getPosition() - 8;
        PolyTextOutWBlock frameListBlock2 = new PolyTextOutWBlock(imageBlockArr[0]);
        frameListBlock2.setBounds(RectangleSerializer.readRectangle(binaryReader));
        frameListBlock2.setGraphicsMode(binaryReader.readInt32());
        frameListBlock2.setScaleX(binaryReader.readFloat());
        frameListBlock2.setScaleY(binaryReader.readFloat());
        int frameCount = binaryReader.readInt32();
        List<TextRunItem> imageDataList = new ArrayList<TextRunItem>();
        // Each item is read by a new codec with the same base and mode; a count of 0 gives an
        // empty array.
        for (int i = 0; i < frameCount; i++) {
            ImageDataCodec imageDataCodec = new ImageDataCodec(position, 2);
            imageDataList.add(imageDataCodec.read(binaryReader));
        }
        frameListBlock2.setTexts(imageDataList.toArray(new TextRunItem[0]));
        imageBlockArr[0] = frameListBlock2;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        // A direct cast, so a block of any other type throws ClassCastException here.
        PolyTextOutWBlock frameListBlock2 = (PolyTextOutWBlock) imageBlock;
        TextRunItem[] frames = frameListBlock2.getTexts();
        // this handler only writes a single frame
        if (frames.length > 1) {
            writeContext.state = 2;
            return;
        }
        // Taken before the body is written, so the base matches the one decode takes from the
        // reader.
        long position = binaryWriter.getBaseStream().getPosition() - 8;
        RectangleSerializer.writeRectangle(binaryWriter, frameListBlock2.getBounds());
        binaryWriter.writeInt32(frameListBlock2.getGraphicsMode());
        binaryWriter.write(frameListBlock2.getScaleX());
        binaryWriter.write(frameListBlock2.getScaleY());
        // After the early return only 0 or 1 can be written here.
        binaryWriter.writeInt32(frames.length);
        // encode reuses one codec for all items, while decode creates one per item; the arguments
        // are the same.
        ImageDataCodec imageDataCodec = new ImageDataCodec(position, 2);
        for (int i = 0; i < frames.length; i++) {
            imageDataCodec.write(binaryWriter, frames[i]);
        }
    }
}
