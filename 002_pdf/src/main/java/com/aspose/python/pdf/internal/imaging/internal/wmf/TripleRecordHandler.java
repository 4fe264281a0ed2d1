package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;
import com.aspose.python.pdf.internal.wmf.RoundRectOperation;

/** 
 Reads and writes a record holding two short values followed by a rectangle.
*/
public class TripleRecordHandler extends ObjectSerializer {

    /**
     * Throws ArgumentException, naming both types, when obj is not a RoundRectOperation. Nothing is read
     * in that case.
     */
    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record no) {
        final RoundRectOperation binaryCode = TypeChecks.tryCast(obj, RoundRectOperation.class);
        if (binaryCode == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(obj).getFullName()}));
        }
        // Field order is cornerHeight, cornerWidth, rectangle, and write keeps the same order. Reordering
        // either side misaligns every later field.
        binaryCode.setCornerHeight(reader.readInt16());
        binaryCode.setCornerWidth(reader.readInt16());
        binaryCode.setRectangle(reader.readFlippedRectangle().Clone());
    }

    @Override
    public void write(Element2 obj, WmfWriter writer) {
        final RoundRectOperation binaryCode = TypeChecks.tryCast(obj, RoundRectOperation.class);
        if (binaryCode == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(obj).getFullName()}));
        }
        // Both shorts go out before the rectangle, which is written reversed to match
        // readFlippedRectangle.
        writer.writeShort(binaryCode.getCornerHeight());
        writer.writeShort(binaryCode.getCornerWidth());
        writer.writeRectangleReversed(binaryCode.getRectangle().Clone());
    }
}
