/*
 * Converts a generic record into a GammaRecord whose single field is a matrix read by MatrixReader
 * from the current stream position.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.MatrixReader;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.GammaRecord;

public class GammaFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        GammaRecord target = new GammaRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The matrix reader shares this BinaryReader, so the stream is left right after the matrix
        // bytes, however many MatrixReader consumes.
        target.setMatrix(MatrixReader.read(reader));
        record[0] = target;
        return true;
    }
}
