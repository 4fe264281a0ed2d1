/*
 * Handles an EscapeOperation by reading its 16-bit kind first and then delegating the rest of the
 * body to a RecordHandler that RecordHandlerFactory creates for that kind. On read the handler
 * receives the reader and the Record; on write it receives the stored content and the writer. The
 * kind must therefore be set before the content is read, and written before it on output.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.escapehandlers.RecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.escapehandlers.RecordHandlerFactory;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;
import com.aspose.python.pdf.internal.wmf.EscapeOperation;

/**
 * Serializes a EscapeOperation as a 16-bit kind followed by content whose layout is set by the
 * RecordHandler for that kind.
 */
public class StreamSerializer extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record record) {
        EscapeOperation target = TypeChecks.as(element, EscapeOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(element).getFullName()}));
        }
        // The kind must be read first, because the factory is keyed on it and picks the handler
        // that parses the remaining bytes.
        target.setKind(reader.readInt16());
        RecordHandlerFactory.create(target.getKind());
        // The Record is passed on to the handler, and the content object is whatever that
        // handler's read returns.
        target.setContent(RecordHandlerFactory.create(target.getKind()).read(reader, record));
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        EscapeOperation target = TypeChecks.as(element, EscapeOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(element).getFullName()}));
        }
        // The handler is created from the stored kind before the kind word is written, so whatever
        // create does with that kind happens before any output.
        RecordHandler handler = RecordHandlerFactory.create(target.getKind());
        writer.writeShort(target.getKind());
        // The content is written by the handler chosen from the stored kind, so changing the kind
        // without replacing the content pairs that handler with content another kind produced.
        handler.write(target.getContent(), writer);
    }
}
