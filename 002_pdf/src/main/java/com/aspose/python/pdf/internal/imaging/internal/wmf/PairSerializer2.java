/*
 * Carries the two indices of a FillRegionOperation between stream and object, each as an unsigned
 * 16-bit word. Both are read and written in one fixed order, with no dependence on the Record.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.FillRegionOperation;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializes a FillRegionOperation as two unsigned 16-bit values, region index then brush index.
 */
public class PairSerializer2 extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record record) {
        // The element's type is checked before any read, so a mismatched element leaves the reader
        // position unchanged.
        FillRegionOperation target = TypeChecks.as(element, FillRegionOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(element).getFullName()}));
        }
        // The first word goes to the region index and the second to the brush index; swapping
        // either the reads or the writes would exchange the two indices on a round trip.
        target.setRegionIndex(reader.readUInt16());
        target.setBrushIndex(reader.readUInt16());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        FillRegionOperation target = TypeChecks.as(element, FillRegionOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(element).getFullName()}));
        }
        // The write order matches the read order above, region first and then brush.
        writer.writeWord(target.getRegionIndex());
        writer.writeWord(target.getBrushIndex());
    }
}
