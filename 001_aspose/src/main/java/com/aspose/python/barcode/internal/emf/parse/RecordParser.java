package com.aspose.python.barcode.internal.emf.parse;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.emfplus3.EmfPlusRecordType;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Abstract base class for parsing EMF+ records from a byte stream.
 */
public abstract class RecordParser {
    /**
     * Parses records from the stream.
     *
     * @param records the output array to store parsed records
     * @param stream  the byte stream to parse from
     * @return true if parsing succeeded
     */
    public abstract boolean parse(RecordBase[] records, ByteStream stream);

    /**
     * Reads a single EMF+ record header from the stream.
     *
     * @param record the record to populate
     * @param stream the byte stream to read from
     * @return true if the record type is valid
     */
    public static boolean readRecord(RecordBase record, ByteStream stream) {
        // The return value only says whether the type is one EmfPlusRecordType defines; the header
        // is consumed in full either way.
        boolean ok = true;
        BinaryReader binaryReader = new BinaryReader(stream);
        // The type is checked before it is stored, so a value outside EmfPlusRecordType is never
        // set on the record.
        short rType = binaryReader.readInt16();
        if (EnumBase.isDefined(NumberUtil.typeOf(EmfPlusRecordType.class), rType)) {
            record.setRecordType(rType);
        } else {
            ok = false;
        }
        // Read even when the type was rejected, so the stream always moves past the whole 12-byte
        // header (2 + 2 + 4 + 4 bytes) and the caller can skip the rest by size.
        record.setFlags(binaryReader.readInt16());
        record.setSize(binaryReader.readInt32());
        record.setDataLength(binaryReader.readInt32());
        return ok;
    }
}
