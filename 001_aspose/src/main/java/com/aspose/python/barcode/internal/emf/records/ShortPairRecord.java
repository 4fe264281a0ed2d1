package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.PointRecord;
import com.aspose.python.barcode.internal.params.RecordBase;

/**
 * Parses an EMF+ record containing a pair of float coordinate values.
 */
public class ShortPairRecord extends RecordParser {
    /**
     * Parses the record, reading two float values (X, Y) from the stream.
     *
     * @param records   the record array to fill in
     * @param byteStream the stream to read from
     * @return true if parsing succeeded
     */
    @Override
    public boolean parse(RecordBase[] records, ByteStream byteStream) {
        PointRecord recordN = new PointRecord(records[0]);
        BinaryReader binaryReader = new BinaryReader(byteStream);
        // Consumes 8 bytes as two 4-byte floats, X first, then Y. Swapping the reads swaps the
        // coordinates. No range or NaN check is made.
        recordN.setX(binaryReader.readFloat());
        recordN.setY(binaryReader.readFloat());
        records[0] = recordN;
        return true;
    }
}
