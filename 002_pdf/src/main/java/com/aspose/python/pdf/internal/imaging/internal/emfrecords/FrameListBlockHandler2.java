package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.blocks.FrameListBlock2;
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

public class FrameListBlockHandler2 extends SizedHandler {
    @Override
    public boolean read(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        long position = binaryReader.getBaseStream().getPosition() - 8;
        FrameListBlock2 frameListBlock2 = new FrameListBlock2(imageBlockArr[0]);
        frameListBlock2.setRectangle(RectangleSerializer.readRectangle(binaryReader));
        frameListBlock2.setFlags(binaryReader.readInt32());
        frameListBlock2.setOffsetX(binaryReader.readFloat());
        frameListBlock2.setOffsetY(binaryReader.readFloat());
        int frameCount = binaryReader.readInt32();
        List<ImageData> imageDataList = new ArrayList<ImageData>();
        for (int i = 0; i < frameCount; i++) {
            ImageDataCodec imageDataCodec = new ImageDataCodec(position, 2);
            imageDataList.add(imageDataCodec.read(binaryReader));
        }
        frameListBlock2.setFrames(imageDataList.toArray(new ImageData[0]));
        imageBlockArr[0] = frameListBlock2;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        FrameListBlock2 frameListBlock2 = (FrameListBlock2) imageBlock;
        ImageData[] frames = frameListBlock2.getFrames();
        // this handler only writes a single frame
        if (frames.length > 1) {
            writeContext.state = 2;
            return;
        }
        long position = binaryWriter.getBaseStream().getPosition() - 8;
        RectangleSerializer.writeRectangle(binaryWriter, frameListBlock2.getRectangle());
        binaryWriter.writeInt32(frameListBlock2.getFlags());
        binaryWriter.write(frameListBlock2.getOffsetX());
        binaryWriter.write(frameListBlock2.getOffsetY());
        binaryWriter.writeInt32(frames.length);
        ImageDataCodec imageDataCodec = new ImageDataCodec(position, 2);
        for (int i = 0; i < frames.length; i++) {
            imageDataCodec.write(binaryWriter, frames[i]);
        }
    }
}
