/*
 * Reads and writes a DibBitBltOperation in one of two forms. read compares the record size with a
 * fixed size derived from its function number: a matching record carries a source width and no
 * bitmap, while any other size omits the source width and carries a bitmap. write picks the form
 * from whether getDib() is null, so the two sides agree only while that stays tied to the presence
 * of a bitmap.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.DibBitBltOperation;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializes/Deserializes bitmap.
 */
public class DibBitmapHandler extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record record) {
        DibBitBltOperation bitBlt = TypeChecks.tryCast(element, DibBitBltOperation.class);
        if (bitBlt == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }

        // a record longer than its fixed part carries a bitmap
        boolean extraData = (record.getSize() != (3 + (record.getFunction() >> 8)));
        bitBlt.setRasterOp(reader.readInt32());
        bitBlt.setSrcPoint(reader.readPointInt16());
        // Source width exists only in the plain form, between the source point and the height.
        if (!extraData) {
            bitBlt.setSrcWidth(reader.readInt16());
        }
        bitBlt.setHeight(reader.readInt16());
        bitBlt.setWidth(reader.readInt16());
        bitBlt.setDestPoint(reader.readPointInt16());

        if (extraData) {
            // Only the form with a bitmap gets one; the write side tells the two forms apart by it.
            bitBlt.setDib(new DeviceIndependentBitmap());
            DibHeaderIo.readDibData(bitBlt.getDib(), reader, 0, record.getSize());
        }
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        DibBitBltOperation bitBlt = TypeChecks.tryCast(element, DibBitBltOperation.class);
        if (bitBlt == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }

        writer.writeInt32(bitBlt.getRasterOp());
        writer.writePointYX(bitBlt.getSrcPoint());
        // A null bitmap selects the plain form, mirroring the size test in read.
        if (bitBlt.getDib() == null) {
            writer.writeShort(bitBlt.getSrcWidth());
        }
        writer.writeShort(bitBlt.getHeight());
        writer.writeShort(bitBlt.getWidth());
        writer.writePointYX(bitBlt.getDestPoint());

        if (bitBlt.getDib() != null) {
            DibHeaderIo.writeDibData(bitBlt.getDib(), writer);
        }
    }
}
