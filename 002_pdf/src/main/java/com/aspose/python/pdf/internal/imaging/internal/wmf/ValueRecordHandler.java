package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;
import com.aspose.python.pdf.internal.metafiles.ValueRecord;

/**
 * Serializes/deserializes associated bounds of records.
 */
public class ValueRecordHandler extends ObjectSerializer {
    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record record) {
        ValueRecord header = TypeChecks.tryCast(obj, ValueRecord.class);
        if (null == header) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(obj).getName()}));
        }
        header.setRectangle(reader.readFlippedRectangle());
    }

    @Override
    public void write(Element2 obj, WmfWriter writer) {
        ValueRecord header = TypeChecks.tryCast(obj, ValueRecord.class);
        if (null == header) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(obj).getName()}));
        }
        writer.writeInt32(header.getValue());
    }
}
