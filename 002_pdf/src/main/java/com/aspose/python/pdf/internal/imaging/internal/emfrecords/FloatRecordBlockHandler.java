package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.blocks.FloatRecord;
import com.aspose.python.pdf.internal.blocks.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class FloatRecordBlockHandler extends SizedHandler {
    @Override
    public boolean read(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        FloatRecord floatRecord = new FloatRecord(imageBlockArr[0]);
        floatRecord.setPoint(IntPointIo.readPoint(binaryReader));
        floatRecord.setCount(binaryReader.readInt32());
        floatRecord.setScale((float) binaryReader.readInt32());
        floatRecord.setLength(binaryReader.readInt32());
        imageBlockArr[0] = floatRecord;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        FloatRecord floatRecord = TypeChecks.cast(imageBlock, FloatRecord.class);
        IntPointIo.writePoint(binaryWriter, floatRecord.getPoint());
        binaryWriter.writeInt32(floatRecord.getLength());
        binaryWriter.write(floatRecord.getX());
        binaryWriter.write(floatRecord.getY());
    }
}
