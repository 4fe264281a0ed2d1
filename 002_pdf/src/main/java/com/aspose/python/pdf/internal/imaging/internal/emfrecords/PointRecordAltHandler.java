/*
 * Reads and writes a record whose payload is one point, and leaves its byte layout to IntPointIo
 * in both directions.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.records.PointRecordAlt;

/** <summary>
 /// Records carrying a single position
 /// </summary>
*/
public class PointRecordAltHandler extends SizedHandler {
    @Override
    public boolean decode (ImageBlock[] block, BinaryReader reader, ReadContext context)  {
        // A PointRecordAlt is built from the incoming block and replaces it in block[0], which is
        // how decode returns its result.
        PointRecordAlt pntRec = new PointRecordAlt(block[0]);
        pntRec.setPoint(IntPointIo.readPoint(reader));
        block[0] = pntRec;
        return true;
    }

    @Override
    public void encode (ImageBlock block, BinaryWriter writer, WriteContext context) 
    {
        // The block is cast to PointRecordAlt, and IntPointIo writes the point in the layout that
        // readPoint expects.
        IntPointIo.writePoint(writer, TypeChecks.cast(block, PointRecordAlt.class).getPoint());
    }

}
