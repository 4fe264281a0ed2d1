/*
 * Reads two floats, stored as offset X and angle, then a layout rectangle into a RotationParams
 * entry that replaces the base record in slot 0.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.RectReader2;
import com.aspose.python.barcode.internal.metafile2.RectangleFReader;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.RotationParams;

public class RotationParamsParser extends RecordParser {

    @Override
    public boolean parse(RecordBase[] recordBase, ByteStream byteStream) {
        RotationParams entry = new RotationParams(recordBase[0]);
        BinaryReader reader = new BinaryReader(byteStream);

        entry.setOffsetX(reader.readFloat());
        entry.setAngle(reader.readFloat());

        // isCentered picks RectReader2.readRectF, otherwise RectangleFReader.read supplies the
        // layout. Both floats are read first whatever the flag, so only the rectangle's reader
        // varies.
        if (entry.isCentered()) {
            entry.setLayout(RectReader2.readRectF(reader).copy());
        } else {
            entry.setLayout(RectangleFReader.read(reader).copy());
        }

        recordBase[0] = entry;
        return true;
    }
}
