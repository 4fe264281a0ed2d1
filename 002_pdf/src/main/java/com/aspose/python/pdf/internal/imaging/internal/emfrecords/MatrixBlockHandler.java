package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.blocks.ImageBlock;
import com.aspose.python.pdf.internal.blocks.MatrixBlock;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.reader2.StreamArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class MatrixBlockHandler extends SizedHandler {
    @Override
    public boolean read(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        MatrixBlock matrixBlock = new MatrixBlock(imageBlockArr[0]);
        matrixBlock.setRectangle(RectangleSerializer.readRectangle(binaryReader));
        int readInt32 = binaryReader.readInt32();
        // total point count, skipped on read; it is recomputed when encoding
        binaryReader.readInt32();
        matrixBlock.setPoints(IntPointIo.readPointGrid(StreamArrayUtils.readIntArray(readInt32, binaryReader), binaryReader));
        imageBlockArr[0] = matrixBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        MatrixBlock matrixBlock = TypeChecks.cast(imageBlock, MatrixBlock.class);
        RectangleSerializer.writeRectangle(binaryWriter, matrixBlock.getRectangle());
        Point2[][] points = matrixBlock.getPoints();
        binaryWriter.writeInt32(points.length);
        binaryWriter.writeInt32(StreamArrayUtils.countPoints(matrixBlock.getPoints()));
        StreamArrayUtils.writePointCounts(binaryWriter, matrixBlock.getPoints());
        IntPointIo.writePointGrid(binaryWriter, points);
    }
}
