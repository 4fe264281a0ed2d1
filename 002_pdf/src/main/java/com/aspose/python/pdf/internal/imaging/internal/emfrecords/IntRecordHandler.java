/*
 * Reads and writes a record whose payload is a single int32 value. decode wraps the incoming block
 * in an IntRecord and puts it back into block[0].
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.records.IntRecord;

/** <summary>
 /// Records carrying a single integer value
 /// </summary>
*/
public class IntRecordHandler extends SizedHandler {
    @Override
    public boolean decode (ImageBlock[] block, BinaryReader reader, ReadContext context)  {
        IntRecord idxRec = new IntRecord(block[0]);
        idxRec.setValue(reader.readInt32());
        block[0] = idxRec;
        return true;

    }

    @Override
    public void encode (ImageBlock block, BinaryWriter writer, WriteContext context) 
    {
        // The block must be an IntRecord, because TypeChecks.cast is applied before the value is
        // read.
        writer.writeInt32(TypeChecks.cast(block, IntRecord.class).getValue());
    }

}
