package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;
import com.aspose.python.pdf.internal.metafiles.RecordHeaderElement;

/**
 * Serializes/deserializes record header data.
 */
public class RecordHeaderHandler extends ReadOnlySerializer {
    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record record) {
        RecordHeaderElement header = TypeChecks.tryCast(obj, RecordHeaderElement.class);
        if (null == header) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(obj).getName()}));
        }
        super.read(obj, reader, record);

        header.getHeader().setFlags(reader.readUInt16());
        header.getHeader().setOrigin(reader.readPointInt32());
        header.getHeader().setColor(reader.readRgbColor());
    }

    @Override
    public void write(Element2 obj, WmfWriter writer) {
        RecordHeaderElement header = TypeChecks.tryCast(obj, RecordHeaderElement.class);
        if (null == header) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(obj).getName()}));
        }
        writer.writeWord(header.getHeader().getFlags());
        writer.writeInt32(header.getHeader().getLength());
        writer.writeInt24(header.getHeader().getColor());
    }
}
