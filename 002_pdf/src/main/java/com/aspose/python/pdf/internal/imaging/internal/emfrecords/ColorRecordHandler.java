/*
 * Reads and writes a record whose payload is a single color, and leaves the byte layout to ColorIo
 * in both directions.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ColorIo;
import com.aspose.python.pdf.internal.l69f.ColorRecord;

/** <summary>
 /// Records carrying a color
 /// </summary>
*/
public class ColorRecordHandler extends SizedHandler {
    @Override
    public boolean decode (ImageBlock[] block, BinaryReader reader, ReadContext context)  {
        // A ColorRecord is built from the incoming block, filled with the color read through
        // ColorIo, and put back into block[0]. That array slot is how decode returns its result,
        // and the returned true reports that decoding succeeded.
        ColorRecord colorRec = new ColorRecord(block[0]);
        colorRec.setColor(ColorIo.readColor(reader));
        block[0] = colorRec;
        return true;

    }

    /**
     * Mirrors decode by letting ColorIo write the color in the layout ColorIo.readColor expects.
     * block must be a ColorRecord.
     */
    @Override
    public void encode (ImageBlock block, BinaryWriter writer, WriteContext context) 
    {
        ColorIo.writeColor(writer, TypeChecks.cast(block, ColorRecord.class).getColor());
    }

}
