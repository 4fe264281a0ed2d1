package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.blocks.FrameListBlock1;
import com.aspose.python.pdf.internal.blocks.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.ImageData;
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
    public boolean read(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        long position = binaryReader.getBaseStream().getPosition() - 8;
        FrameListBlock1 frameListBlock1 = new FrameListBlock1(imageBlockArr[0]);
        frameListBlock1.setRectangle(RectangleSerializer.readRectangle(binaryReader));
        frameListBlock1.setFlags(binaryReader.readInt32());
        frameListBlock1.setOffsetX(binaryReader.readFloat());
        frameListBlock1.setOffsetY(binaryReader.readFloat());
        int frameCount = binaryReader.readInt32();
        List<ImageData> imageDataList = new ArrayList<ImageData>();
        for (int i = 0; i < frameCount; i++) {
            ImageDataCodec imageDataCodec = new ImageDataCodec(position, 1);
            imageDataList.add(imageDataCodec.read(binaryReader));
        }
        frameListBlock1.setFrames(imageDataList.toArray(new ImageData[0]));
        imageBlockArr[0] = frameListBlock1;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        FrameListBlock1 frameListBlock1 = (FrameListBlock1) imageBlock;
        ImageData[] frames = frameListBlock1.getFrames();
        // this handler only writes a single frame
        if (frames.length > 1) {
            writeContext.state = 2;
            return;
        }
        long position = binaryWriter.getBaseStream().getPosition() - 8;
        RectangleSerializer.writeRectangle(binaryWriter, frameListBlock1.getRectangle());
        binaryWriter.writeInt32(frameListBlock1.getFlags());
        binaryWriter.write(frameListBlock1.getOffsetX());
        binaryWriter.write(frameListBlock1.getOffsetY());
        binaryWriter.writeInt32(frames.length);
        ImageDataCodec imageDataCodec = new ImageDataCodec(position, 1);
        for (int i = 0; i < frames.length; i++) {
            imageDataCodec.write(binaryWriter, frames[i]);
        }
    }
}
