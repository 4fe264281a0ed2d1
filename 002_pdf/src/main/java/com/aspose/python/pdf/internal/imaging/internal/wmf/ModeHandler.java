/*
 * Reads a SetBkModeOperation's mode as a signed 16-bit word, followed by an unsigned reserved word
 * when the record size exceeds 4. write emits the mode word alone. Each method checks the element
 * type before touching the stream and throws an ArgumentException naming both classes on a
 * mismatch.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SetBkModeOperation;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Handles a SetBkModeOperation: a 16-bit mode, optionally followed by a reserved word.
 */
public class ModeHandler extends ObjectSerializer {
    @Override
    public void read(Element2 object, BinaryStreamReader reader, Record data) {
        SetBkModeOperation modeObject = TypeChecks.safeCast(object, SetBkModeOperation.class);
        if (modeObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // The mode has to be read before the size test, because the test only decides whether a
        // second word follows. For example, size 4 reads one word, and size 6 reads the mode and
        // then the reserved word.
        modeObject.setMode(reader.readInt16());
        // The second word is only present in longer records
        if (data.getSize() > 4) {
            modeObject.setReserved(reader.readUInt16());
        }
    }

    @Override
    public void write(Element2 object, WmfWriter writer) {
        SetBkModeOperation modeObject = TypeChecks.safeCast(object, SetBkModeOperation.class);
        if (modeObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // Only the mode is written, so a reserved value captured during reading does not appear in
        // the output.
        writer.writeShort(modeObject.getMode());
    }
}
