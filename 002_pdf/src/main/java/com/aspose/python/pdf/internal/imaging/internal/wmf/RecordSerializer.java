/*
 * Reads and writes a FloodFillOperation as an RGB color followed by two signed 16-bit values, code
 * and flags. Both paths use that fixed order. Like the other serializers, it rejects any element
 * that is not its target type with an ArgumentException.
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
import com.aspose.python.pdf.internal.wmf.FloodFillOperation;

public class RecordSerializer extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record record) {
        FloodFillOperation target = TypeChecks.as(element, FloodFillOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(element).getFullName()}));
        }
        // The color comes first here, unlike ExtFloodFillOperation, whose serializer reads a width
        // before the color.
        target.setColor(reader.readRgbColor());
        target.setCode(reader.readInt16());
        target.setFlags(reader.readInt16());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        FloodFillOperation target = TypeChecks.as(element, FloodFillOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(element).getFullName()}));
        }
        // writeInt24 is the counterpart of readRgbColor in these serializers, and the two shorts
        // follow in read order.
        writer.writeInt24(target.getColor());
        writer.writeShort(target.getCode());
        writer.writeShort(target.getFlags());
    }
}
