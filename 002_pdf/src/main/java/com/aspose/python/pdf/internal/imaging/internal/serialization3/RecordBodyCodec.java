/*
 * Reads and writes a Metrics record body: an object id, a fixed run of 32-bit integers and floats,
 * then a variable tail that ExtrasCodec handles. The write order mirrors the read order field for
 * field, so any field added or moved must change both methods together.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ShortConverter;
import com.aspose.python.pdf.internal.drawing3.Metrics;

public final class RecordBodyCodec
{
    private RecordBodyCodec()
    {
    }

    /**
     * Order and End are read last before the tail because ExtrasCodec uses them as its counts, and
     * reading the extras earlier would find them unset.
     */
    public static Metrics readRecordBody(BinaryReader reader)
    {
        final Metrics ret = new Metrics();

        ret.setPair(ObjectIdCodec.readObjectId(reader));
        ret.setStamp(reader.readInt32());
        // Depth and kind take full 32-bit slots in the stream but are narrowed to short through
        // ShortConverter, and writeRecordBody widens them back to 32 bits.
        ret.setDepth(ShortConverter.toShort(reader.readInt32()));
        ret.setLength(reader.readInt32());
        ret.setStart(reader.readInt32());
        ret.setWidth(reader.readInt32());
        ret.setKind(ShortConverter.toShort(reader.readInt32()));
        ret.setRatio(reader.readFloat());
        ret.setOffset(reader.readInt32());
        ret.setWeight(reader.readFloat());
        ret.setBias(reader.readFloat());
        ret.setGain(reader.readFloat());
        ret.setLimit(reader.readInt32());
        ret.setOrder(reader.readInt32());
        ret.setEnd(reader.readInt32());

        ret.setValues(ExtrasCodec.readExtras(ret, reader));

        return ret;
    }

    public static void writeRecordBody(final Metrics body, BinaryWriter writer)
    {
        ObjectIdCodec.writeObjectId(body.getPair(), writer);

        // The stamp is cast to int so that it fills the same 32-bit slot it was read from.
        writer.writeInt32((int) body.getStamp());
        writer.writeInt32(body.getDepth());
        writer.writeInt32(body.getLength());
        writer.writeInt32(body.getStart());
        writer.writeInt32(body.getWidth());
        writer.writeInt32(body.getKind());
        writer.write(body.getRatio());
        writer.writeInt32(body.getOffset());

        writer.write(body.getWeight());
        writer.write(body.getBias());
        writer.write(body.getGain());

        writer.writeInt32(body.getLimit());
        writer.writeInt32(body.getOrder());
        writer.writeInt32(body.getEnd());

        // Passes body itself so that ExtrasCodec can take the weight and element counts from
        // getOrder and getEnd.
        ExtrasCodec.writeExtras(body.getValues(), body, writer);
    }

}
