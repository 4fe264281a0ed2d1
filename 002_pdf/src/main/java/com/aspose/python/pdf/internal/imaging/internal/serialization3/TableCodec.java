/*
 * Reads and writes an ItemList: an object id, a count, then records read through RecordCodec until
 * either the count or a byte budget runs out.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.ItemList;
import com.aspose.python.pdf.internal.drawing3.ObjectRef;

public final class TableCodec
{
    private TableCodec()
    {
    }

    /**
     * The stored count is one less than the number of records, so up to count+1 are read. The loop
     * also stops once the bytes used since the start, id and count included, reach size, and this
     * can end it early.
     */
    public static ItemList readTable(BinaryReader reader, int size)
    {
        final long startPosition = reader.getBaseStream().getPosition();
        final ItemList ret = new ItemList();

        ret.setPair(ObjectIdCodec.readObjectId(reader));
        final int count = reader.readInt32();

        ObjectList list = new ObjectList();

        for (int i = 0; i < count + 1; i++)
        {
            list.addItem(RecordCodec.readRecord(reader));

            if ((int) (reader.getBaseStream().getPosition() - startPosition) >= size)
            {
                break;
            }
        }

        ret.setItems((ObjectRef[]) list.toArray(new ObjectRef[0]));
        return ret;
    }

    public static void writeTable(final ItemList table, BinaryWriter writer)
    {
        ObjectIdCodec.writeObjectId(table.getPair(), writer);

        // Writing the length minus one keeps the read loop's count+1 equal to the item total, so
        // three items write 2 and read back as three.
        writer.writeInt32(table.getItems().length - 1);

        for (ObjectRef item : table.getItems())
        {
            RecordCodec.writeRecord(item, writer);
        }
    }

}
