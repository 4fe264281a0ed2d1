/*
 * Copies the four signed 16-bit fields of a ScaleWindowExtOperation between a WMF stream and the
 * element. Both methods first narrow Element2 with TypeChecks.tryCast and reject any other type
 * with ArgumentException. read assigns the fields in a fixed sequence. write packs the same
 * fields, in the same sequence, into a four-element short array for writeInt16Array, so each value
 * comes back to the position it came from.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.ScaleWindowExtOperation;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Handles a ScaleWindowExtOperation, whose body is four signed 16-bit values stored in fixed order.
 */
public class QuadShortRecordHandler extends ObjectSerializer {

    /**
     * Throws ArgumentException, naming both types, when obj is not a ScaleWindowExtOperation. Nothing is
     * read in that case.
     */
    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record no) {
        final ScaleWindowExtOperation record2 = TypeChecks.tryCast(obj, ScaleWindowExtOperation.class);
        if (record2 == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(obj).getFullName()}));
        }
        // Four reads consume eight bytes. The order is Y denominator, Y numerator, X denominator,
        // X numerator, and moving any line swaps which field receives which stream value.
        record2.setYDenominator(reader.readInt16());
        record2.setYNumerator(reader.readInt16());
        record2.setXDenominator(reader.readInt16());
        record2.setXNumerator(reader.readInt16());
    }

    /**
     * Checks the element type before writing anything, and throws with both type names on a
     * mismatch.
     */
    @Override
    public void write(Element2 obj, WmfWriter writer) {
        final ScaleWindowExtOperation record2 = TypeChecks.tryCast(obj, ScaleWindowExtOperation.class);
        if (record2 == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(obj).getFullName()}));
        }
        // The array order must stay aligned with the setter order in read.
        writer.writeInt16Array(new short[] {record2.getYDenominator(), record2.getYNumerator(), record2.getXDenominator(), record2.getXNumerator()});
    }
}
