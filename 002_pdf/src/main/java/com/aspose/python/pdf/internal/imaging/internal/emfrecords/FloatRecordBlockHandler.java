/*
 * Reads and writes an AngleArcBlock body as a center point through IntPointIo, a 32-bit radius,
 * and then the start and sweep angles as 32-bit floats. encode writes the fields in the same order
 * that decode reads them.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class FloatRecordBlockHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        // Slot 0 holds the generic block on entry and this typed block on return; the method
        // always returns true.
        AngleArcBlock floatRecord = new AngleArcBlock(imageBlockArr[0]);
        floatRecord.setCenter(IntPointIo.readPoint(binaryReader));
        floatRecord.setRadius(binaryReader.readInt32());
        // The angles are read as singles, not ints, so the two floats after the radius must keep
        // this order: start, then sweep.
        floatRecord.setStartAngle(binaryReader.readSingle());
        floatRecord.setSweepAngle(binaryReader.readSingle());
        imageBlockArr[0] = floatRecord;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        AngleArcBlock floatRecord = TypeChecks.cast(imageBlock, AngleArcBlock.class);
        IntPointIo.writePoint(binaryWriter, floatRecord.getCenter());
        binaryWriter.writeInt32(floatRecord.getRadius());
        // The float overload of write is chosen by the getter's return type, so the angles stay
        // 32-bit floats to match readSingle in decode.
        binaryWriter.write(floatRecord.getStartAngle());
        binaryWriter.write(floatRecord.getSweepAngle());
    }
}
