/*
 * Reads and writes an ObjectRef: a 32-bit index followed by a payload whose type the index
 * selects. Indices 1 to 5 hold a nested pair of records, so records form a tree that is read
 * recursively through PairCodec. Index 1<<28 holds a short-integer rectangle and (1<<28)+1 holds a
 * path stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.drawing3.Composite2;
import com.aspose.python.pdf.internal.drawing3.Contents;
import com.aspose.python.pdf.internal.drawing3.ObjectBase;
import com.aspose.python.pdf.internal.drawing3.ObjectRef;
import com.aspose.python.pdf.internal.drawing3.StateHolder;

public final class RecordCodec
{
    private RecordCodec()
    {
    }

    /**
     * Any other index leaves the target null and reads nothing after the index.
     */
    public static ObjectRef readRecord(BinaryReader reader)
    {
        final ObjectRef ret = new ObjectRef();

        ret.setIndex(reader.readInt32());

        ObjectBase target = null;

        switch (ret.getIndex())
        {
            // Each pair case passes the index minus one as the mode, so index 3 yields a
            // Composite2 with mode 2.
            case 1:
                target = PairCodec.readPair(0, reader);
                break;
            case 2:
                target = PairCodec.readPair(1, reader);
                break;
            case 3:
                target = PairCodec.readPair(2, reader);
                break;
            case 4:
                target = PairCodec.readPair(3, reader);
                break;
            case 5:
                target = PairCodec.readPair(4, reader);
                break;
            // 1<<28 equals 268435456, and the rectangle is wrapped in a StateHolder so that it can
            // be stored as the ObjectBase target.
            case 1<<28:
                StateHolder stateHolder = new StateHolder();
                stateHolder.setState(IntRectCodec.readIntRect(reader));
                target = stateHolder;
                break;
            case (1<<28) + 1:
                target = StreamCodec.readStream(reader);
                break;
        }

        ret.setTarget(target);
        return ret;
    }

    /**
     * The index decides how the target is cast, so it must agree with the target's actual type,
     * and an index not listed writes only the index itself.
     */
    public static void writeRecord(final ObjectRef node, BinaryWriter writer)
    {
        writer.writeInt32(node.getIndex());

        switch (node.getIndex())
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                PairCodec.writePair(TypeChecks.cast(node.getTarget(), Composite2.class), writer);
                break;
            case 1<<28:
                IntRectCodec.writeIntRect(TypeChecks.cast(node.getTarget(), StateHolder.class).getState(), writer);
                break;
            case (1<<28) + 1:
                StreamCodec.writeStream(TypeChecks.cast(node.getTarget(), Contents.class), writer);
                break;
        }
    }
}
