/*
 * Defines the contract for record body parsers, plus the shared routine that reads the fixed
 * 12-byte header (two 16-bit fields, then two 32-bit fields) at the start of every record.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplusreaders;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusenums.EmfPlusRecordType;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public abstract class EmfPlusRecordHandler
{
    /**
     * The record arrives in a one-element array so a handler can put a different record object in
     * slot 0; the caller reads it back from there.
     */
    public abstract boolean ReadRecord(EmfPlusRecord[] records, ByteStream stream);
    public static boolean ReadRecordHeader(EmfPlusRecord record, ByteStream stream)
    {
        boolean result = true;
        BinaryReader reader = new BinaryReader(stream);
        short recordType = reader.readInt16();
        if (EnumBase.isDefined(TypeChecks.asType(EmfPlusRecordType.class), recordType))
        {
            record.setType(recordType);
        } 
        else
        {
            // An undefined type still lets the flags and sizes be read, so the stream always moves
            // 12 bytes; only the type keeps its earlier value.
            result = false;
        } 
        record.setFlags(reader.readInt16());
        record.setSize(reader.readInt32());
        record.setDataSize(reader.readInt32());
        return result;
    } 
}
