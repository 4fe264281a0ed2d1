/*
 * Handles a ReadOnlyElement on read by giving it an identifier taken from the reader. No field is
 * read from the record body.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.ReadOnlyElement;
import com.aspose.python.pdf.internal.wmf.Record;

public class ReadOnlySerializer extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record record) {
        // A wrong element type raises an ArgumentException before any identifier is allocated.
        ReadOnlyElement target = TypeChecks.as(element, ReadOnlyElement.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(element).getFullName()}));
        }
        // Only allocateId is called on the reader and the Record is not used, so the identifier
        // depends on the reader's state at the moment this element is read.
        target.setId(reader.allocateId());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        throw new NotImplementedException();
    }
}
