/*
 * Reads and writes a PolyPolylineBlock body: bounds, the number of polylines, a further int, one
 * count per polyline, and then all points as a grid through IntPointIo. decode discards that
 * further int, so only the per-polyline counts shape the grid it builds.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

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
    public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        PolyPolylineBlock matrixBlock = new PolyPolylineBlock(imageBlockArr[0]);
        matrixBlock.setBounds(RectangleSerializer.readRectangle(binaryReader));
        int polylineCount = binaryReader.readInt32();
        // total point count, skipped on read; it is recomputed when encoding
        binaryReader.readInt32();
        // readIntArray runs first as an argument, consuming polylineCount ints, and then
        // readPointGrid reads the points grouped by those counts.
        matrixBlock.setPoints(IntPointIo.readPointGrid(StreamArrayUtils.readIntArray(polylineCount, binaryReader), binaryReader));
        imageBlockArr[0] = matrixBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        PolyPolylineBlock matrixBlock = TypeChecks.cast(imageBlock, PolyPolylineBlock.class);
        RectangleSerializer.writeRectangle(binaryWriter, matrixBlock.getBounds());
        Point2[][] points = matrixBlock.getPoints();
        binaryWriter.writeInt32(points.length);
        // The int written here is the one decode skips, so its value does not affect how the block
        // is read back.
        binaryWriter.writeInt32(StreamArrayUtils.countPoints(matrixBlock.getPoints()));
        // Must follow the two ints above, because decode reads exactly points.length per-polyline
        // counts right after them.
        StreamArrayUtils.writePointCounts(binaryWriter, matrixBlock.getPoints());
        IntPointIo.writePointGrid(binaryWriter, points);
    }
}
