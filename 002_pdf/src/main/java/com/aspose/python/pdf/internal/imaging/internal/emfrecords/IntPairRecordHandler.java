/*
 * Reads and writes a record whose payload is two int32 values, first then second, in the same
 * order in both directions.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.records.IntPairRecord;

/** <summary>
 /// Records carrying two integer values
 /// </summary>
*/
public class IntPairRecordHandler extends SizedHandler {
    @Override
    public boolean decode (ImageBlock[] block, BinaryReader reader, ReadContext context)  {
        IntPairRecord idxRec = new IntPairRecord(block[0]);
        // Both values are read in stream order before being stored, and encode writes them back
        // first then second.
        int idx1 = reader.readInt32();
        int idx2 = reader.readInt32();
        idxRec.setFirst(idx1);
        idxRec.setSecond(idx2);
        // The new record replaces the incoming block in block[0], which is how decode returns it.
        block[0] = idxRec;
        return true;

    }

    @Override
    public void encode (ImageBlock block, BinaryWriter writer, WriteContext context) 
    {
        IntPairRecord idxRec = TypeChecks.cast(block, IntPairRecord.class);
        writer.writeInt32(idxRec.getFirst());
        writer.writeInt32(idxRec.getSecond());
    }

}
