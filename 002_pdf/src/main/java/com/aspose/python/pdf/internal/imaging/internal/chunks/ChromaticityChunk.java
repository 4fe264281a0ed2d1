/*
 * Reads a chunk body of eight consecutive 32-bit integers as four coordinate pairs, in the order
 * white point, red, green, blue.
 */
package com.aspose.python.pdf.internal.imaging.internal.chunks;

import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChromaticityData;
import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChunkBody;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.Point2;
import com.aspose.python.pdf.internal.imaging.internal.png2.PngDataStream;

class ChromaticityChunk extends PngChunk {
    @Override
    public int getTypeCode() {
        return 1665684045;
    }

    @Override
    protected ChunkBody parseBody(PngDataStream stream) {
        ChromaticityData chromaticity = new ChromaticityData();
        // Java evaluates arguments left to right, so the first integer read becomes the first
        // Point2 coordinate and the second becomes the second.
        chromaticity.setWhitePoint(new Point2(stream.readInt32(), stream.readInt32()));
        chromaticity.setRedPoint(new Point2(stream.readInt32(), stream.readInt32()));
        chromaticity.setGreenPoint(new Point2(stream.readInt32(), stream.readInt32()));
        chromaticity.setBluePoint(new Point2(stream.readInt32(), stream.readInt32()));
        return chromaticity;
    }
}
