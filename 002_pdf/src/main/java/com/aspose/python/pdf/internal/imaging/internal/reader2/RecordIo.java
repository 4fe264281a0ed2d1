/*
 * Reads and writes a logical color space record. The fixed fields come first, then an optional
 * file name whose length is derived from the record's declared size.
 */
package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.records.LogColorSpace;

public final class RecordIo
{
    private RecordIo()
    {
    }

    public static LogColorSpace readRecord(BinaryReader reader)
    {
        // The reader must already be 8 bytes past the record start, since those bytes count toward
        // the declared size.
        long recordStart = reader.getBaseStream().getPosition() - 8L;
        LogColorSpace record = new LogColorSpace();
        record.setSignature(reader.readInt32());
        record.setVersion(reader.readInt32());
        record.setSize(reader.readInt32());
        record.setColorSpaceType(reader.readInt32());
        record.setEndpoints(MatrixIo.readMatrix(reader));
        record.setGammaRed(reader.readInt32());
        record.setGammaGreen(reader.readInt32());
        record.setGammaBlue(reader.readInt32());
        // Fixed part measured from recordStart: 8 + 16 + 36 (endpoints) + 12 = 72 bytes.
        int headerSize = (int)(reader.getBaseStream().getPosition() - recordStart);
        // The name fills whatever the declared size leaves. For example, a size of 332 gives 260
        // name bytes, while a size of 72 or less reads no name at all.
        int nameSize = record.getSize() - headerSize;
        if(nameSize > 0)
        {
            byte[] bytes = reader.readBytes(nameSize);
            // Name bytes are decoded with the default code page.
            record.setFileName(CodePageEncoding.getDefault().getString(bytes));
        }

        return record;
    }

    public static void writeRecord(BinaryWriter writer, LogColorSpace record)
    {
        writer.writeInt32(record.getSignature());
        writer.writeInt32(record.getVersion());
        // The stored size is written as is, not recomputed from the name length.
        writer.writeInt32(record.getSize());
        writer.writeInt32(record.getColorSpaceType());
        MatrixIo.writeMatrix(writer, record.getEndpoints());
        writer.writeInt32(record.getGammaRed());
        writer.writeInt32(record.getGammaGreen());
        writer.writeInt32(record.getGammaBlue());
        // The name is written only when encoding returns bytes, and it is not padded to the
        // declared size.
        byte[] bytes = CodePageEncoding.getDefault().getBytes(record.getFileName());
        if(bytes != null)
        {
            writer.writeBytes(bytes, 0, bytes.length);
        }

    }
}
