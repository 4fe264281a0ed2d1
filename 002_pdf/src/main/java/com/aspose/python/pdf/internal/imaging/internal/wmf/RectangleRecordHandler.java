/*
 * Parses a SetDibToDevOperation: three unsigned words, a point, two unsigned words and a second
 * point, then hands the rest of the record to DibHeaderIo to read the bitmap into the element's
 * DIB. The write side emits the same fields in the same order, then asks DibHeaderIo to write the
 * bitmap. Since every field is positional, any change to the order in one method must be made in
 * the other as well.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.SetDibToDevOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Handles a SetDibToDevOperation: seven fixed fields followed by device-independent bitmap data.
 */
public class RectangleRecordHandler extends ObjectSerializer {
    @Override
    public void read(Element2 object, BinaryStreamReader reader, Record data) {
        SetDibToDevOperation dibRecordObject = TypeChecks.safeCast(object, SetDibToDevOperation.class);
        if (dibRecordObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // Field order on read: color usage, scan count, start scan, DIB point, height, width,
        // destination point. Each of these steps consumes the bytes directly after the previous
        // one.
        dibRecordObject.setColorUsage(reader.readUInt16());
        dibRecordObject.setScanCount(reader.readUInt16());
        dibRecordObject.setStartScan(reader.readUInt16());
        dibRecordObject.setDibPoint(reader.readPointInt16().Clone());
        dibRecordObject.setHeight(reader.readUInt16());
        dibRecordObject.setWidth(reader.readUInt16());
        dibRecordObject.setDestPoint(reader.readPointInt16().Clone());
        // The color usage is fetched back from the element, so setColorUsage must run before this
        // call. The record size is also passed so the bitmap reader knows the size of the record.
        DibHeaderIo.readDibData(dibRecordObject.getDib(), reader, dibRecordObject.getColorUsage(), data.getSize());
    }

    @Override
    public void write(Element2 object, WmfWriter writer) {
        SetDibToDevOperation dibRecordObject = TypeChecks.safeCast(object, SetDibToDevOperation.class);
        if (dibRecordObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // Writes the fields in the exact order read used. Color usage, counts and sizes go out as
        // unsigned words, and points go out through the YX writer.
        writer.writeWord(dibRecordObject.getColorUsage());
        writer.writeWord(dibRecordObject.getScanCount());
        writer.writeWord(dibRecordObject.getStartScan());
        writer.writePointYX(dibRecordObject.getDibPoint().Clone());
        writer.writeWord(dibRecordObject.getHeight());
        writer.writeWord(dibRecordObject.getWidth());
        writer.writePointYX(dibRecordObject.getDestPoint().Clone());
        // Unlike the read side, no record size is passed here; only the DIB and the writer are
        // given.
        DibHeaderIo.writeDibData(dibRecordObject.getDib(), writer);
    }
}
