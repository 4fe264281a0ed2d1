/*
 * Reads an optional matrix and then an optional image data block, sizing the block from whatever
 * length remains after the matrix.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.fileheader.PairRecord;

class ChunkReader {

    private final int _flags;
    private final int _length;

    public ChunkReader (int flags, int length) {
        _flags = flags;
        _length = length;
    }

    public final PairRecord read (BinaryReader reader) {
        long position = reader.getBaseStream().getPosition();
        PairRecord pair = new PairRecord();
        // The flag bit with value 2 controls whether a six-float matrix comes before the data.
        if ((_flags & 2) > 0)
            pair.setMatrix(MatrixReader.read(reader));

        // The size is measured rather than assumed, so it is 0 without a matrix; for example,
        // length 60 with a 24-byte matrix leaves 36, which exceeds 24 and triggers the data read.
        int matrixSize = (int) (reader.getBaseStream().getPosition() - position);
        int size = _length - matrixSize;
        if (size > 24) {
            pair.setData(new ImageDataReader(null, size, size).read(reader));
        }
        return pair;
    }
}
