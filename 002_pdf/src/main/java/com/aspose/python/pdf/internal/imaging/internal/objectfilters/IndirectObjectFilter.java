/*
 * Reads a record body made of two floats followed by a rectangle. The rectangle is read in compact
 * or full form depending on the record, applied to a ColorBuilder, and the built result is stored
 * as the record's rectangle. The typed record then replaces records[0], and the method returns
 * true on every path that does not throw.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorBuilder;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectFReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectangleReader;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusFloatPairRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * IndirectObjectFilter filter.
 *
 */
public class IndirectObjectFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord records[], ByteStream stream) {
        EmfPlusFloatPairRecord record = new EmfPlusFloatPairRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The first and second floats are read in stream order, each consuming four bytes before
        // the rectangle begins.
        record.setFirst(reader.readFloat());
        record.setSecond(reader.readFloat());

        // A fresh builder is created per record, so no rectangle data carries over between calls.
        ColorBuilder builder = new ColorBuilder();

        // The compact flag decides which reader consumes the rectangle bytes; both readers return
        // something applied to the same builder, so the rest of the method does not depend on the
        // branch taken.
        if (record.isCompact()) {
            EmfPlusRectFReader.readShortRectangle(reader).applyTo(builder);
        } else {
            EmfPlusRectangleReader.readRectangle(reader).applyTo(builder);
        }

        // Building only after applyTo means the stored rectangle reflects whichever form was read.
        record.setRectangle(builder.build());

        records[0] = record;
        return true;
    }
}
