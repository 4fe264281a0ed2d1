package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.blocks.ImageBlock;
import com.aspose.python.pdf.internal.blocks.PairRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ColorIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class PairRecordBlockHandler extends SizedHandler {
    @Override
    public boolean read(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        PairRecord pairRecord = new PairRecord(imageBlockArr[0]);
        pairRecord.setPoint(IntPointIo.readPoint(binaryReader));
        pairRecord.setColor(ColorIo.readColor(binaryReader));
        imageBlockArr[0] = pairRecord;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        PairRecord pairRecord = TypeChecks.cast(imageBlock, PairRecord.class);
        IntPointIo.writePoint(binaryWriter, pairRecord.getPoint());
        ColorIo.writeColor(binaryWriter, pairRecord.getColor());
    }
}
