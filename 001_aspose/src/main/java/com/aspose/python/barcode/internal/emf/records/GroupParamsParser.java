/*
 * Reads a count and then that many points into a GroupParams label, choosing among three point
 * readers by the entry's flags. The entry replaces the base record in slot 0.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.PointFReader;
import com.aspose.python.barcode.internal.metafile2.PointReader;
import com.aspose.python.barcode.internal.metafile2.ShortPointReader;
import com.aspose.python.barcode.internal.params.GroupParams;
import com.aspose.python.barcode.internal.params.RecordBase;

public class GroupParamsParser extends RecordParser {

    @Override
    public boolean parse(RecordBase[] recordBase, ByteStream byteStream) {
        GroupParams entry = new GroupParams(recordBase[0]);
        BinaryReader reader = new BinaryReader(byteStream);

        entry.setCount(reader.readInt32());

        // isShowText is tested before isCentered, so PointReader wins when both are set.
        // ShortPointReader is used only when isCentered is set alone, and PointFReader when
        // neither is set. With a count of 5, the chosen reader reads five elements.
        if (entry.isShowText()) {
            entry.setLabel(SystemArray.wrap((Object) PointReader.readArray(entry.getCount(), reader)));
        } else if (entry.isCentered()) {
            entry.setLabel(SystemArray.wrap((Object) ShortPointReader.readArray(entry.getCount(), reader)));
        } else {
            entry.setLabel(SystemArray.wrap((Object) PointFReader.readArray(entry.getCount(), reader)));
        }

        recordBase[0] = entry;
        return true;
    }
}
