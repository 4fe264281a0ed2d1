/*
 * Reads a margin value and uses it as the element count of a rectangle array stored as the
 * LabelParams label. isCentered selects RectReader2.readRectArray over RectangleFReader.readArray.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.RectReader2;
import com.aspose.python.barcode.internal.metafile2.RectangleFReader;
import com.aspose.python.barcode.internal.params.LabelParams;
import com.aspose.python.barcode.internal.params.RecordBase;

public class LabelParamsParser extends RecordParser {

    @Override
    public boolean parse(RecordBase[] recordBase, ByteStream byteStream) {
        LabelParams entry = new LabelParams(recordBase[0]);
        BinaryReader reader = new BinaryReader(byteStream);

        // getMargin is the array length below, so a margin of 3 reads three rectangles. The value
        // is used as read, with no range check in this method.
        entry.setMargin(reader.readInt32());

        if (entry.isCentered()) {
            entry.setLabel(SystemArray.wrap((Object) RectReader2.readRectArray(entry.getMargin(), reader)));
        } else {
            entry.setLabel(SystemArray.wrap((Object) RectangleFReader.readArray(entry.getMargin(), reader)));
        }

        recordBase[0] = entry;
        return true;
    }
}
