package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.MatrixReader;
import com.aspose.python.barcode.internal.params.BrushRecord;
import com.aspose.python.barcode.internal.params.RecordBase;

/**
 * Parses an EMF+ record containing a transformation matrix brush.
 */
public class ProcessedDataRecord extends RecordParser {
    /**
     * Parses the record, reading the transform matrix from the stream.
     *
     * @param records   the record array to fill in
     * @param byteStream the stream to read from
     * @return true if parsing succeeded
     */
    @Override
    public boolean parse(RecordBase[] records, ByteStream byteStream) {
        BrushRecord recordN = new BrushRecord(records[0]);
        BinaryReader binaryReader = new BinaryReader(byteStream);
        // MatrixReader decides how many bytes are consumed. If it reads past the record size,
        // RecordStreamReader throws; if it reads fewer, the shortfall is skipped.
        recordN.setBrush(MatrixReader.read(binaryReader));
        records[0] = recordN;
        return true;
    }
}
