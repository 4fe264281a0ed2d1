/*
 * Reads and writes a DeleteObjectOperation as one unsigned 16-bit value. Reading also passes that
 * value to the reader's releaseId, so the reader's id bookkeeping changes each time such a record
 * is read. Writing emits only the word.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.DeleteObjectOperation;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializes/deserializes data coded in WMF record.
 */
public class IntegerRecordHandler extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record wmfRecord) {
        DeleteObjectOperation integer = TypeChecks.tryCast(element, DeleteObjectOperation.class);
        if (null == integer) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }
        integer.setValue(reader.readUInt16());
        // The release happens after the value is stored, and reading the same record twice
        // releases the same id twice.
        reader.releaseId(integer.getValue());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        DeleteObjectOperation integer = TypeChecks.tryCast(element, DeleteObjectOperation.class);
        if (null == integer) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }
        // No id is released or claimed on the writing side.
        writer.writeWord(integer.getValue());
    }
}
