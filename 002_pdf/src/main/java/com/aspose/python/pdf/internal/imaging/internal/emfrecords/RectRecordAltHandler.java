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
import com.aspose.python.pdf.internal.records.RectRecordAlt;

/** <summary>
 /// Records carrying a rectangle
 /// </summary>
*/
public class RectRecordAltHandler extends SizedHandler {
    @Override
    public boolean decode (ImageBlock[] block, BinaryReader reader, ReadContext context)  {
        // A RectRecordAlt is built from the incoming block, given the rectangle read from the
        // stream, and put back into block[0] as the result.
        RectRecordAlt rectRec = new RectRecordAlt(block[0]);
        rectRec.setRectangle(RectangleSerializer.readRectangle(reader));
        block[0] = rectRec;
        return true;
    }

    @Override
    public void encode (ImageBlock block, BinaryWriter writer, WriteContext context) 
    {
        // The block is cast to RectRecordAlt, and its rectangle is written in the layout that
        // readRectangle expects.
        RectangleSerializer.writeRectangle(writer, TypeChecks.cast(block, RectRecordAlt.class).getRectangle());
    }

}
