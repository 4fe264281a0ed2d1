/*
 * Captures the body of a record without parsing it, storing everything past the three header units
 * as an Int32 list in a DefaultOperation. Write emits nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;
import com.aspose.python.pdf.internal.wmf.DefaultOperation;

public class SkipBytesCodec extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader stream, Record context) {
        DefaultOperation skipBytes = TypeChecks.tryCast(element, DefaultOperation.class);
        if (skipBytes == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }

        // Size minus the three header units gives the body length: a size of 5 leaves 2 to read,
        // and a size of 3 or less reads nothing and leaves data unset.
        long toSkip = context.getSize() - 3;
        if (toSkip > 0) {
            skipBytes.data(stream.readInt32List(toSkip));
        }
    }

    /**
     * No body bytes are emitted, so data captured on read is not written back by this codec.
     */
    @Override
    public void write(Element2 element, WmfWriter stream) /* Nothing to write */ {
    }
}
