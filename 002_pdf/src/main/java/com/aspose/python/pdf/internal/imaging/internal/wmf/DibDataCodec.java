/*
 * Reads and writes a text-output record for a TextOutOperation. The record holds a 16-bit string
 * length, the ANSI text with a pad byte, and then the output position as a point. The pad byte
 * captured on read is handed back on write, so the padded layout is reproduced. Elements of
 * another type raise an ArgumentException.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.TextOutOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

public class DibDataCodec extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader stream, Record context) {
        TextOutOperation dibData = TypeChecks.tryCast(element,  TextOutOperation.class);
        if (dibData == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }

        int i = 0;
        dibData.stringLength(stream.readInt16());
        // The one-element array serves as an out parameter: readAnsiString fills slot 0, which is
        // then stored as padByte.
        byte[] colorCount = new byte[1];
        dibData.text(stream.readAnsiString(dibData.stringLength(), colorCount));
        dibData.padByte(colorCount[0]);

        dibData.position(stream.readPointInt16().Clone());
    }

    @Override
    public void write(Element2 element, WmfWriter stream) {
        TextOutOperation dibData = TypeChecks.tryCast(element,  TextOutOperation.class);

        if (dibData == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }

        // The stored stringLength is written as it is, not recomputed from text, so it must agree
        // with text for the record to read back the same way.
        stream.writeShort(dibData.stringLength());
        stream.writeStringPadded(dibData.text(), dibData.padByte());
        stream.writePointYX(dibData.position().Clone());
    }
}
