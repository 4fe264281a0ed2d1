/*
 * Reads and writes a DibStretchBltOperation: a 32-bit raster operation, then eight 16-bit values
 * giving the source rectangle and then the destination rectangle, each as height, width, y, x,
 * followed by a bitmap through DibHeaderIo. write emits the fields in exactly the order read takes
 * them, and any change to one side must be made to the other.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;
import com.aspose.python.pdf.internal.wmf.DibStretchBltOperation;

/**
 * Serializes/deserializes bitmap metadata.
 */
public class BitmapHeaderHandler extends ObjectSerializer {
    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record record) {
        DibStretchBltOperation bitmap = TypeChecks.tryCast(obj, DibStretchBltOperation.class);
        if (null == bitmap) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(obj).getName()}));
        }
        bitmap.setRasterOp(reader.readInt32());
        bitmap.setSrcHeight(reader.readInt16());

        bitmap.setSrcWidth(reader.readInt16());
        bitmap.setSrcY(reader.readInt16());

        bitmap.setSrcX(reader.readInt16());
        bitmap.setDestHeight(reader.readInt16());

        bitmap.setDestWidth(reader.readInt16());
        bitmap.setDestY(reader.readInt16());

        bitmap.setDestX(reader.readInt16());

        // Unlike the other bitmap handlers, no new bitmap is created here, so the operation must
        // already hold one from getDib(). Padding mode 0 means any color table is cut to a
        // multiple of four bytes.
        DibHeaderIo.readDibData(bitmap.getDib(), reader, 0, record.getSize());
    }

    @Override
    public void write(Element2 obj, WmfWriter writer) {
        DibStretchBltOperation bitmap = TypeChecks.tryCast(obj, DibStretchBltOperation.class);
        if (null == bitmap) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(obj).getName()}));
        }
        // Same field order as read: raster op, then source height, width, y, x, then destination
        // height, width, y, x.
        writer.writeInt32(bitmap.getRasterOp());
        writer.writeShort(bitmap.getSrcHeight());

        writer.writeShort(bitmap.getSrcWidth());
        writer.writeShort(bitmap.getSrcY());
        writer.writeShort(bitmap.getSrcX());
        writer.writeShort(bitmap.getDestHeight());
        writer.writeShort(bitmap.getDestWidth());
        writer.writeShort(bitmap.getDestY());
        writer.writeShort(bitmap.getDestX());

        DibHeaderIo.writeDibData(bitmap.getDib(), writer);
    }
}
