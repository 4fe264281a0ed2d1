/*
 * Reads a run of Instruction items whose total byte length comes from a leading 16-bit value.
 * Writing emits the summed item sizes followed by the items. Two lists compare equal item by item,
 * in order.
 */
package com.aspose.python.pdf.internal.fileheader;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import java.util.ArrayList;
import java.util.List;

public class ItemList extends XmlElementBase {
    private List<Instruction> items = new ArrayList<>();

    public List<Instruction> getItems() {
        return items;
    }

    @Override
    protected void writeContent(BinaryReader streamReader) {
        int length = BitConverter.readUInt16(streamReader);

        // The loop ends once the stream position reaches the start plus the length. A zero length
        // gives an empty list, and an item that crosses the boundary is still read in full.
        long separationPoint = streamReader.getBaseStream().getPosition() + length;
        while (streamReader.getBaseStream().getPosition() < separationPoint) {
            Instruction item = new Instruction();
            item.write(streamReader);

            getItems().add(item);
        }
    }

    @Override
    protected void writeContent(BinaryWriter streamWriter) {
        int count = 0;

        for (Instruction item : items) {
            // The prefix is the sum of the Instruction sizes, which must match the bytes each item
            // writes so that the reader's position-based loop stops at the same place.
            count += item.getSize();
        }

        BitConverter.write(streamWriter, count);

        for (Instruction item : items) {
            item.write(streamWriter);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not an ItemList, including null, is unequal. Two lists are equal only
        // if they have the same length and equal items at each position.
        ItemList item = TypeHelper.as(obj, ItemList.class);
        if (item == null) {
            return false;
        }

        if (getItems().size() != item.getItems().size()) {
            return false;
        }

        for (int i = 0; i < getItems().size(); i++) {
            if (!getItems().get(i).equals(item.getItems().get(i))) {
                return false;
            }
        }

        return true;
    }
}
