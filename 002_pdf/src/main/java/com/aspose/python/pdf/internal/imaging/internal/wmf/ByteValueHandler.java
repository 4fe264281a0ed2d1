/*
 * Moves one signed 32-bit integer between the stream and an ImageObject, using the same width in
 * both directions, so a value that is read and then written keeps all 32 bits. Both methods reject
 * any other element type with an ArgumentException.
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
import com.aspose.python.pdf.internal.wmf.ImageObject;

/**
 * Handles a ImageObject that carries one 32-bit integer, not a byte sequence.
 */
public class ByteValueHandler extends ObjectSerializer {
    @Override
    public void read(Element2 object, BinaryStreamReader reader, Record data) {
        // The cast yields null for an element of another type, and the check below turns that null
        // into an ArgumentException before the stream is touched.
        ImageObject byteArrayObject = TypeChecks.safeCast(object, ImageObject.class);
        if (byteArrayObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // Four bytes are always read here; the Record argument is not consulted, so the record
        // size has no effect on how much is consumed.
        byteArrayObject.setValue(reader.readInt32());
    }

    @Override
    public void write(Element2 object, WmfWriter writer) {
        ImageObject byteArrayObject = TypeChecks.safeCast(object, ImageObject.class);
        if (byteArrayObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ",
                    ObjectHelper.getType(object).getName()}));
        }
        writer.writeInt32(byteArrayObject.getValue());
    }
}
