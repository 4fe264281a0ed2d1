/*
 * Reads and writes a FrameRegionOperation as four 16-bit words: region index, brush index, width,
 * then height. write mirrors read field for field, so the four calls in each method must keep the
 * same order. Any other element type is refused with an ArgumentException before reading or
 * writing begins.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.FrameRegionOperation;
import com.aspose.python.pdf.internal.wmf.Record;

public class QuadSerializer extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record record) {
        // TypeChecks.as returns null for a non-FrameRegionOperation, and that case throws before
        // the reader moves.
        FrameRegionOperation target = TypeChecks.as(element, FrameRegionOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(element).getFullName()}));
        }
        // The region and brush indices are read unsigned (0..65535) while width and height are signed, so negative
        // sizes survive a round trip.
        target.setRegionIndex(reader.readUInt16());
        target.setBrushIndex(reader.readUInt16());
        target.setWidth(reader.readInt16());
        target.setHeight(reader.readInt16());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        FrameRegionOperation target = TypeChecks.as(element, FrameRegionOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(element).getFullName()}));
        }
        // writeWord pairs with readUInt16 for the indices, and writeShort pairs with readInt16 for
        // the sizes, matching the signedness chosen on read.
        writer.writeWord(target.getRegionIndex());
        writer.writeWord(target.getBrushIndex());
        writer.writeShort(target.getWidth());
        writer.writeShort(target.getHeight());
    }
}
