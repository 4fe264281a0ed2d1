/*
 * Reads a Slot from a stream: a 32-bit index first, then its owner through SectionReader, in that
 * order.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Slot;

class GroupReader {

    public static Slot read(BinaryReader groupDataStream) {
        Slot group = new Slot();
        group.setIndex(groupDataStream.readInt32());
        group.setOwner(SectionReader.read(groupDataStream));

        return group;
    }

}
