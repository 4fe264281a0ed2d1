/*
 * Reads and writes a record whose payload is one size, and leaves the byte layout to
 * SizeSerializer in both directions.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.SizeSerializer;
import com.aspose.python.pdf.internal.records.SizeRecordAlt;

/** <summary>
 /// Records carrying one size
 /// </summary>
*/
public class SizeRecordAltHandler extends SizedHandler {
    @Override
    public boolean decode (ImageBlock[] block, BinaryReader reader, ReadContext context)  {
        // A SizeRecordAlt is built from the incoming block, given the size read from the stream,
        // and put back into block[0] as the result.
        SizeRecordAlt sizeRec = new SizeRecordAlt(block[0]);
        sizeRec.setSize(SizeSerializer.readSize(reader));
        block[0] = sizeRec;
        return true;
    }
    @Override
    public void encode (ImageBlock block, BinaryWriter writer, WriteContext context) 
    {
        // The block is cast to SizeRecordAlt, and its size is written in the layout that readSize
        // expects.
        SizeSerializer.writeSize(writer, TypeChecks.cast(block, SizeRecordAlt.class).getSize());
    }

}
