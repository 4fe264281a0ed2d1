/*
 * Reads and writes an ExtFloodFillOperation as a fixed sequence: an unsigned 16-bit width, an RGB
 * color, then a signed 16-bit height and flags. write emits the same fields in the same order as
 * read, so the two methods must change together to keep a round trip aligned. Any other element
 * type is rejected with an ArgumentException before the stream is touched.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.ExtFloodFillOperation;
import com.aspose.python.pdf.internal.wmf.Record;

public class ImageHeaderSerializer extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record record) {
        ExtFloodFillOperation target = TypeChecks.as(element, ExtFloodFillOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(element).getFullName()}));
        }
        target.setWidth(reader.readUInt16());
        // The color sits between width and height in the stream, so reordering these calls would
        // shift every later field.
        target.setColor(reader.readRgbColor());
        target.setHeight(reader.readInt16());
        target.setFlags(reader.readInt16());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        ExtFloodFillOperation target = TypeChecks.as(element, ExtFloodFillOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(element).getFullName()}));
        }
        // The writes mirror the reads one for one: writeWord for the unsigned width, writeInt24
        // for the color and writeShort for the signed values.
        writer.writeWord(target.getWidth());
        writer.writeInt24(target.getColor());
        writer.writeShort(target.getHeight());
        writer.writeShort(target.getFlags());
    }
}
