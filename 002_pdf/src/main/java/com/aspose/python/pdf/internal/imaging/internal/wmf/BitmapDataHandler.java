/*
 * Reads and writes the body of a DibCreatePatternBrushOperation record: a style word, a
 * color-usage word, then a device-independent bitmap handled by DibHeaderIo. read rejects any
 * other element type with an ArgumentException, lets the ReadOnlySerializer base read run first,
 * and then fills the operation. write emits the same three parts in the same order, so the two
 * sides stay in step.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;
import com.aspose.python.pdf.internal.wmf.DibCreatePatternBrushOperation;

/**
 * Serializes/deserializes device-independent bitmap records.
 */
public class BitmapDataHandler extends ReadOnlySerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record record) {
        DibCreatePatternBrushOperation dibToDev = TypeChecks.tryCast(element, DibCreatePatternBrushOperation.class);
        if (dibToDev == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }
        // The base class read runs before the style word is taken; the fields below are read only
        // after it returns.
        super.read(element, reader, record);

        dibToDev.setStyle(reader.readUInt16()); // u16
        dibToDev.setColorUsage(reader.readUInt16()); // u16

        dibToDev.setDib(new DeviceIndependentBitmap());
        // The color usage doubles as the palette padding mode in readDibData: 0 trims the color
        // table to a multiple of four bytes, 1 to a multiple of two, and any other value reads an
        // empty table. A fresh bitmap is set first so nothing from an earlier read survives.
        DibHeaderIo.readDibData(dibToDev.getDib(), reader, dibToDev.getColorUsage(), record.getSize());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        DibCreatePatternBrushOperation dibToDev = TypeChecks.tryCast(element, DibCreatePatternBrushOperation.class);
        if (dibToDev == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }
        writer.writeWord(dibToDev.getStyle());
        writer.writeWord(dibToDev.getColorUsage());
        DibHeaderIo.writeDibData(dibToDev.getDib(), writer);
    }
}
