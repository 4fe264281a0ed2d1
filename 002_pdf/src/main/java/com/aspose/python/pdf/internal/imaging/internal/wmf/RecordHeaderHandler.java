/*
 * Reads and writes a CreatePenIndirectOperation's pen: a style word, a width read as a 32-bit
 * point, and an RGB color. read lets the ReadOnlySerializer base read first and then fills the pen
 * from getPen(), which must not be null. write emits the three fields in the same order.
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
import com.aspose.python.pdf.internal.wmf.CreatePenIndirectOperation;

/**
 * Serializes/deserializes record header data.
 */
public class RecordHeaderHandler extends ReadOnlySerializer {
    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record record) {
        CreatePenIndirectOperation header = TypeChecks.tryCast(obj, CreatePenIndirectOperation.class);
        if (null == header) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(obj).getName()}));
        }
        super.read(obj, reader, record);

        header.getPen().setPenStyle(reader.readUInt16());
        // Reading with readPointInt32 and writing with writePoint must cover the same bytes, or
        // the color after it shifts.
        header.getPen().setWidth(reader.readPointInt32());
        header.getPen().setColor(reader.readRgbColor());
    }

    @Override
    public void write(Element2 obj, WmfWriter writer) {
        CreatePenIndirectOperation header = TypeChecks.tryCast(obj, CreatePenIndirectOperation.class);
        if (null == header) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(obj).getName()}));
        }
        writer.writeWord(header.getPen().getPenStyle());
        writer.writePoint(header.getPen().getWidth());
        // The color is written with writeInt24 as the counterpart of readRgbColor in read.
        writer.writeInt24(header.getPen().getColor());
    }
}
