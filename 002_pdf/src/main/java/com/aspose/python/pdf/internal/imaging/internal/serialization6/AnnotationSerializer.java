/*
 * Writes an Annotation to a binary stream as a presence flag followed by a fixed sequence of
 * fields, and reads it back as an AnnotationImpl. The layer list goes through StreamList, and the
 * bounding box goes through whatever serializer the registry holds for RectangleF. The remaining
 * scalars are written directly, so deserialize must read every field in exactly the order
 * serialize writes it.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization6;

import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.castTo;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf;

import com.aspose.python.pdf.internal.collections.ItemList;
import com.aspose.python.pdf.internal.elements.Annotation;
import com.aspose.python.pdf.internal.elements.Field;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.impl.AnnotationImpl;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.StreamList;

public class AnnotationSerializer implements ObjectSerializer {
    @Override
    public final void serialize(Object value, BinaryWriter writer) {
        // A leading boolean records whether a value follows. A null annotation becomes one false
        // flag, and deserialize returns null as soon as it reads that flag.
        writer.writeBoolean(value != null);
        if (value == null) return;

        Annotation item = (Annotation) value;
        // Layers are first in the stream, and deserialize opens this list before reading anything
        // else, so this step has to stay in first place.
        StreamList.wrap(Field.class, item.getLayers(), writer);
        (SerializerRegistry.getSerializer(typeOf(RectangleF.class))).serialize(item.getBoundBox(), writer);
        writer.write(item.getFlags());
        writer.writeInt32(item.getPageNumber());
        writer.write(item.getWidth());
        writer.write(item.getHeight());
    }

    @Override
    public final Object deserialize(BinaryReader reader) {
        if (!reader.readBoolean()) return null;

        ItemList<Field> layers = StreamList.open(Field.class, reader);
        RectangleF boundBox = castTo((SerializerRegistry
                .getSerializer(typeOf(RectangleF.class))).deserialize(reader), RectangleF.class);
        // Flags come back as an unsigned 32-bit value held in a long, because values from
        // 2147483648 up to 4294967295 do not fit in an int.
        long flags = reader.readUInt32();
        int pageNumber = reader.readInt32();
        float width = reader.readFloat();
        float height = reader.readFloat();
        // The layer list is a constructor argument, while the other fields are set afterwards. The
        // bound box is read second but applied last, which does not change the stream order.
        AnnotationImpl item = new AnnotationImpl(layers);
        item.setFlags(flags);
        item.setPageNumber(pageNumber);
        item.setWidth(width);
        item.setHeight(height);
        item.setBoundBox(boundBox);
        return item;
    }
}
