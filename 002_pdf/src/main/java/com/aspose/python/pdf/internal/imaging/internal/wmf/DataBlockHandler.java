/*
 * Moves the single color of a SetBkColorOperation: read decodes it with the reader's RGB color
 * method, and write emits it as a 24-bit integer. The type check in each method comes before any
 * stream access, so a mismatched element throws without advancing the reader or the writer.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.SetBkColorOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Reads and writes the single color of a SetBkColorOperation. Any other element type is rejected with an
 * ArgumentException that names both classes.
 */
public class DataBlockHandler extends ObjectSerializer {
    @Override
    public void read(Element2 record, BinaryStreamReader reader, Record data) {
        SetBkColorOperation colorObject = TypeChecks.safeCast(record, SetBkColorOperation.class);
        if (colorObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
                    ObjectHelper.getType(record).getName()}));
        }
        // The record size is not checked, so exactly what readRgbColor consumes is taken from the
        // stream.
        colorObject.setColor(reader.readRgbColor());
    }

    @Override
    public void write(Element2 object, WmfWriter writer) {
        SetBkColorOperation colorObject = TypeChecks.safeCast(object, SetBkColorOperation.class);
        if (colorObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // Only 24 bits of the color go out. For a round trip to keep the color, this layout has to
        // match what readRgbColor expects on input.
        writer.writeInt24(colorObject.getColor());
    }
}
