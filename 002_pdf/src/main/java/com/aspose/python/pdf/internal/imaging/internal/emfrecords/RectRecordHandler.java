/*
 * Reads and writes a record whose payload is one rectangle, and leaves the byte layout to
 * RectangleSerializer in both directions.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.records.RectRecord;

/** <summary>
 /// Handler for a Record carrying a rectangle
 /// </summary>
*/
public class RectRecordHandler extends SizedHandler {
    @Override
    public boolean decode (ImageBlock[] block, BinaryReader reader, ReadContext context)  {
        // A RectRecord is built from the incoming block, given the rectangle read from the stream,
        // and put back into block[0] as the result.
        RectRecord rectRec = new RectRecord(block[0]);
        rectRec.setRectangle(RectangleSerializer.readRectangle(reader));
        block[0] = rectRec;
        return true;
    }

    @Override
    public void encode (ImageBlock block, BinaryWriter writer, WriteContext context) 
    {
        // The block is cast to RectRecord, and its rectangle is written in the layout that
        // readRectangle expects.
        RectangleSerializer.writeRectangle(writer, TypeChecks.cast(block, RectRecord.class).getRectangle());
    }

}
