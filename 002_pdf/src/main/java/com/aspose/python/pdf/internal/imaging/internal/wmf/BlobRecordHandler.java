package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.ExcludeClipRectOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 Reads and writes a record that holds a single rectangle.
*/
public class BlobRecordHandler extends ObjectSerializer {

    /**
     * Fills a ExcludeClipRectOperation from the stream. Any other element type throws ArgumentException before
     * anything is read, so the reader does not advance.
     */
    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record no) {
        final ExcludeClipRectOperation binaryCode = TypeChecks.tryCast(obj, ExcludeClipRectOperation.class);
        if (binaryCode == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(obj).getFullName()}));
        }
        // The rectangle is read in the flipped layout, and write uses writeRectangleReversed.
        // Change the two together so a written record reads back the same.
        binaryCode.setRectangle(reader.readFlippedRectangle().Clone());
    }

    /**
     * Throws ArgumentException, naming both types, when obj is not a ExcludeClipRectOperation.
     */
    @Override
    public void write(Element2 obj, WmfWriter writer) {
        final ExcludeClipRectOperation binaryCode = TypeChecks.tryCast(obj, ExcludeClipRectOperation.class);
        if (binaryCode == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(obj).getFullName()}));
        }
        writer.writeRectangleReversed(binaryCode.getRectangle().Clone());
    }
}
